package com.obbevex.randivonal.ui.search;

import com.obbevex.randivonal.bo.response.SearchUser;

import g.a.a.a_2;

import java.util.List;

/**
 * Callbacks the presenter uses to push results and state to the fragment.
 */
interface SearchView extends a_2.a_3 {
	void showUsers(List<SearchUser> users);
	void showDefaultEmpty();
	void showMessage(int stringRes);
	void onSearchDeleted();
	void showEmptyState(String title, String message, String buttonLabel);
	void restoreState(SearchSnapshot snapshot);
}
