/*
 * Holds the immutable filter and sort parameters for a paginated search. The constructor maps a
 * search-type code onto three flag fields and derives the sort direction from the chosen order
 * key. The two preset negative codes set flags to "1". Any positive code is carried as its decimal
 * string in kermentazonosito. Every other code leaves all three flags null. The order key is
 * stored as given and also passed through getOrderBy, so callers pick an ORDER_* key and never set
 * the direction themselves.
 */
package com.obbevex.randivonal.bo.request.search;

import com.obbevex.randivonal.bo.request.PaginationRequest;

/**
 * Search request parameters.
 */
public class SearchRequest extends PaginationRequest {


	/**
	 * TYPE_ALL, TYPE_ADVANCED_SEARCH and TYPE_SEARCH_RECOMMENDED have no branch of their own in
	 * the constructor, so all three leave every flag field null.
	 */
	public static final int TYPE_ALL = -2;
	public static final int TYPE_ADVANCED_SEARCH = -1;

	public static final int TYPE_SEARCH_SEARCHING_FOR = -3;
	public static final int TYPE_SEARCH_SEARCHING_EACH_OTHER = -4;
	public static final int TYPE_SEARCH_RECOMMENDED = -5;

	public static final String ORDER_BY_ASC = "asc";
	public static final String ORDER_BY_DESC = "desc";

	/**
	 * Of these keys, only ORDER_NAME, ORDER_DISTANCE and ORDER_AGE give an ascending direction.
	 * Every other string, known or not, gives descending.
	 */
	public static final String ORDER_NEW_MEMBERS = "regtime";
	public static final String ORDER_NEW_FAV = "kedvencem";
	public static final String ORDER_DISTANCE = "tavolsag";
	public static final String ORDER_LAST_FAV = "kedvelnek";
	public static final String ORDER_MESSAGING = "leveleztunk";
	public static final String ORDER_AGE = "kor";
	public static final String ORDER_NAME = "kereszt";
	public static final String ORDER_RANDOM = "rand";
	public static final String ORDER_SEEN_ME = "latott";
	public static final String ORDER_SEEN_BY_ME = "lattam";
	public static final String ORDER_MESSAGE_BY_ME = "irtam";
	public static final String ORDER_BLOCKED = "letiltottam";
	public static final String ORDER_HIDDEN = "elrejtettem";


	/**
	 * A null flag means that filter is not sent. Each branch of the constructor assigns all three
	 * flags exactly once.
	 */
	public final String megfelelek;
	public final String megfelelneked;
	public final String kermentazonosito;
	public final String orderby;
	public final String order;

	public SearchRequest(int searchType, int pagination, String order) {
		super(pagination);

		if (searchType == TYPE_SEARCH_SEARCHING_FOR) {
			megfelelek = null;
			megfelelneked = "1";
			kermentazonosito = null;
		} else if (searchType == TYPE_SEARCH_SEARCHING_EACH_OTHER) {
			megfelelek = "1";
			megfelelneked = "1";
			kermentazonosito = null;
		} else {
			// Example: searchType 42 gives kermentazonosito "42". Codes 0, -1, -2 and -5 fall
			// through to the all-null branch.
			if (searchType > 0) {
				megfelelek = null;
				megfelelneked = null;
				kermentazonosito = String.valueOf(searchType);
			} else {
				megfelelek = null;
				megfelelneked = null;
				kermentazonosito = null;
			}
		}
		this.order = order;
		orderby = getOrderBy(order);
	}

	private String getOrderBy(String order) {
		// A switch on a String throws NullPointerException for a null argument, so constructing
		// with a null order fails.
		switch (order) {
			case ORDER_NAME:
			case ORDER_DISTANCE:
			case ORDER_AGE:
				return ORDER_BY_ASC;
			default:
				return ORDER_BY_DESC;
		}
	}
}
