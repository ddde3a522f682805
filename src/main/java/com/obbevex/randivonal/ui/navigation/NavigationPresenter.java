package com.obbevex.randivonal.ui.navigation;

/**
 * stop() ends the polling that checkUpdates() starts.
 */
public interface NavigationPresenter extends g.a.a.a_2<NavigationView> {
	void stop();

	void checkUpdates();
}
