/*
 * View contract the presenter calls back with a saved search id or a loaded request.
 */
package com.obbevex.randivonal.ui.advancedsearch;

import com.obbevex.randivonal.bo.request.search.FullSearchRequest;

interface AdvancedSearchView extends lib.mvp.base.MvpPresenter.MvpView {
    void onSearchSaved(int id);

    void onSearchLoaded(FullSearchRequest request);
}
