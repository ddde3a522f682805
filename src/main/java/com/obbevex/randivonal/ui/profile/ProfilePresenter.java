/*
 * Declares the profile screen's presenter: load one user's profile by id, and block, unblock,
 * hide, unhide, report or favourite a user.
 */
package com.obbevex.randivonal.ui.profile;

import lib.mvp.base.MvpPresenter;

public interface ProfilePresenter extends MvpPresenter<ProfileView> {
	void setUserId(long id);

	void blockUser(long userId);

	void reportUser(long userId, boolean mail, int reason, String description);

	void hideUser(long userId);

	void setFavourite(long userId, boolean favourite);

	void unblockUser(long userId);

	void unhideUser(long userId);
}
