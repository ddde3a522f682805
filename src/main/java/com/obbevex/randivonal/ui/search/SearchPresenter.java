/*
 * Actions the search screen asks for: page loads by type, request or recommendation, saved search
 * listing and deletion, and keeping a state snapshot; results return through SearchView.
 */
package com.obbevex.randivonal.ui.search;

import com.obbevex.randivonal.bo.request.search.FullSearchRequest;
import com.obbevex.randivonal.condition.IdLabel;

import lib.mvp.base.MvpPresenter;

import java.util.List;

interface SearchPresenter extends MvpPresenter<SearchView> {
	void searchUsers(int type, int offset, String order);

	void refreshSearches();

	List<IdLabel> getSavedSearches();

	void loadRecommended(int searchOffset);

	void searchWithRequest(FullSearchRequest fullSearchRequest, int offset);

	void saveState(SearchSnapshot state);

	void deleteSavedSearch(int id);
}
