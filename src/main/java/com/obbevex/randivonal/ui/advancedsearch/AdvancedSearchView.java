package com.obbevex.randivonal.ui.advancedsearch;

import com.obbevex.randivonal.bo.request.search.FullSearchRequest;

/**
 * Receives the id from a save response and the request of a loaded search.
 */
interface AdvancedSearchView extends g.a.a.a_2.a_3 {
    void onSearchSaved(int id);

    void onSearchLoaded(FullSearchRequest request);
}
