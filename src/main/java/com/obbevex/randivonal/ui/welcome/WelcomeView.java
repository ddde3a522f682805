/*
 * Callbacks the welcome screen implements for page texts and index changes.
 */
package com.obbevex.randivonal.ui.welcome;

import java.util.List;

public interface WelcomeView extends lib.mvp.base.MvpPresenter.MvpView {

  void updatePages(List<String> texts);

  void onIndexChanged(int index);
}
