/*
 * The callbacks the profile presenter drives: showing the profile or messages, confirming block,
 * unblock, hide, unhide and report, and showing favourite state with its two flags.
 */
package com.obbevex.randivonal.ui.profile;

import com.obbevex.randivonal.bo.response.ProfileResponse;

import lib.mvp.base.MvpPresenter;

public interface ProfileView extends MvpPresenter.MvpView {
	void showProfile(ProfileResponse profile);

	void showMessage(int text);

	void showReportSent(String message);

	void showError(String message);

	void onUserBlocked();

	void onUserUnblocked();

	void onUserHidden();

	void onUserUnhidden();

	void showFavourite(boolean isFavouritedByMe, boolean isFavouritedMe);

	void showFavouriteError();

	void onFavouriteRemoved();
}
