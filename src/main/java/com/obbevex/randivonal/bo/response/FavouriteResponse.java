/*
 * isFavouritedByMe is the exact negation of isRemoved, so a null eredmeny counts as favourited.
 */
package com.obbevex.randivonal.bo.response;

public class FavouriteResponse extends BasicResponse {

	private String eredmeny;

	/** "igen", ha én is kedvence vagyok. */
	private String kedvencevagy;

	public boolean isFavouritedByMe() {
		return !"torolve".equals(eredmeny);
	}

	public boolean isFavouritedMe() {
		return kedvencevagy != null && "igen".equals(kedvencevagy);
	}

	public boolean isRemoved() {
		return "torolve".equals(eredmeny);
	}
}
