/*
 * Presenter contract for saving a named search request and loading a stored search by id, bound to
 * an AdvancedSearchView.
 */
package com.obbevex.randivonal.ui.advancedsearch;

import com.obbevex.randivonal.bo.request.search.SaveSearchRequest;

interface AdvancedSearchPresenter extends lib.mvp.base.MvpPresenter<AdvancedSearchView> {
    void saveSearch(String name, SaveSearchRequest request);

    void loadSearch(int id);
}
