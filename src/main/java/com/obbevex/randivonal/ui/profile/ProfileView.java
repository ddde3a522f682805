package com.obbevex.randivonal.ui.profile;

import com.obbevex.randivonal.bo.response.ProfileResponse;

import g.a.a.a_2;

public interface ProfileView extends a_2.a_3 {
	void showProfile(ProfileResponse profile);

	/**
	 * text is a string resource id, not literal text.
	 */
	void showMessage(int text);

	/**
	 * message is text supplied by the server.
	 */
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
