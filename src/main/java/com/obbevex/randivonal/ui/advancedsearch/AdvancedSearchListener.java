/*
 * Callback contract for reporting a saved search id or a loaded full search request.
 */
package com.obbevex.randivonal.ui.advancedsearch;

import com.obbevex.randivonal.bo.request.search.FullSearchRequest;

public interface AdvancedSearchListener {
    void onSearchSaved(int id);

    void onSearchLoaded(FullSearchRequest request);
}
