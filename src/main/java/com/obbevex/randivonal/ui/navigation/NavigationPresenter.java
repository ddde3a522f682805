/*
 * Presenter contract for the navigation screen, adding update polling and stopping.
 */
package com.obbevex.randivonal.ui.navigation;

public interface NavigationPresenter extends lib.mvp.base.MvpPresenter<NavigationView> {
	void stop();

	void checkUpdates();
}
