/*
 * Holds one page of search users together with the count ossz. The only constructor always sets
 * requestRating to false.
 */
package com.obbevex.randivonal.bo.response;

import java.util.List;

public class SearchResponse extends EmptyResponse {

	public final List<SearchUser> felhasznalok;
	public final int ossz;

	public final boolean requestRating;

	public SearchResponse(List<SearchUser> felhasznalok, int ossz) {
		this.felhasznalok = felhasznalok;
		this.ossz = ossz;
		requestRating = false;
	}
}
