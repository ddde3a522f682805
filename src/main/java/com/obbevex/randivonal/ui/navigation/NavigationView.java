package com.obbevex.randivonal.ui.navigation;

public interface NavigationView extends g.a.a.a_2.a_3 {
	/**
	 * Receives the two counts from each poll. showError takes a string resource id.
	 */
	void showUpdateCounts(int newNotificationCount, int newDonatorLevelNotification);
	void showError(int message);
}
