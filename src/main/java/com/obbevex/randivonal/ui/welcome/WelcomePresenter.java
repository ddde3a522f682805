/*
 * Presenter contract; the activity calls loadPages on each start.
 */
package com.obbevex.randivonal.ui.welcome;

public interface WelcomePresenter extends lib.mvp.base.MvpPresenter<WelcomeView> {
  void loadPages();
}
