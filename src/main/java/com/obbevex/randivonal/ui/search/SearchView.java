/*
 * Callbacks the search presenter uses to hand results, empty states, messages and saved state back
 * to the screen.
 */
package com.obbevex.randivonal.ui.search;

import com.obbevex.randivonal.bo.response.SearchUser;

import lib.mvp.base.MvpPresenter;

import java.util.List;

interface SearchView extends MvpPresenter.MvpView {
	void showUsers(List<SearchUser> users);
	void showDefaultEmpty();
	void showMessage(int stringRes);
	void onSearchDeleted();
	void showEmptyState(String title, String message, String buttonLabel);
	void restoreState(SearchSnapshot snapshot);
}
