/*
 * Holds the search screen state between saveState and attachView: the loaded users, the mode and
 * type settings, the sort order, the paging offset, the full request and the title. All fields are
 * final.
 */
package com.obbevex.randivonal.ui.search;

import com.obbevex.randivonal.bo.request.search.FullSearchRequest;
import com.obbevex.randivonal.bo.response.SearchUser;

import java.util.ArrayList;
import java.util.List;

public class SearchSnapshot {
    public final List<SearchUser> users;
    public final int searchMode;
    public final int searchType;
    public final int previousSearchType;
    public final String order;
    public final int offset;
    public final FullSearchRequest request;
    public final String title;

    public SearchSnapshot(List<SearchUser> users, int searchMode, int searchType, int previousSearchType,
                          String order, int offset, FullSearchRequest request, String title) {
        // Copies the list, so later changes to the caller's list do not alter the snapshot; a null
        // users list throws here. The request is kept by reference, and searchWithRequest changes
        // it through setFrom.
        this.users = new ArrayList<>(users);
        this.searchMode = searchMode;
        this.searchType = searchType;
        this.previousSearchType = previousSearchType;
        this.order = order;
        this.offset = offset;
        this.request = request;
        this.title = title;
    }
}
