/*
 * Callbacks the navigation presenter uses for update counts and errors.
 */
package com.obbevex.randivonal.ui.navigation;

public interface NavigationView extends lib.mvp.base.MvpPresenter.MvpView {
	void showUpdateCounts(int newNotificationCount, int newMessageCount);
	void showError(int message);
}
