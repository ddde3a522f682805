package com.obbevex.randivonal.ui.search;

import com.obbevex.randivonal.bo.request.search.FullSearchRequest;
import com.obbevex.randivonal.bo.response.SearchUser;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the search screen, held by SearchPresenterImpl until a view attaches and restores it.
 */
public class SearchSnapshot {
    public final List<SearchUser> users;
    public final int offset;
    public final int total;
    public final int pageSize;
    public final String query;
    public final int sortOrder;
    public final FullSearchRequest request;
    public final String label;

    public SearchSnapshot(List<SearchUser> users, int offset, int total, int pageSize,
                          String query, int sortOrder, FullSearchRequest request, String label) {
        // Copies users so later changes to the caller's list do not reach the snapshot; a null
        // list throws. The request is kept by reference.
        this.users = new ArrayList<>(users);
        this.offset = offset;
        this.total = total;
        this.pageSize = pageSize;
        this.query = query;
        this.sortOrder = sortOrder;
        this.request = request;
        this.label = label;
    }
}
