package com.obbevex.randivonal.ui.welcome;

/**
 * The activity calls loadPages from every onStart.
 */
public interface WelcomePresenter extends g.a.a.a_2<WelcomeView> {
  void loadPages();
}
