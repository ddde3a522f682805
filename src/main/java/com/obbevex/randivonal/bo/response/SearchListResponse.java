/*
 * Carries a map of integer keys to strings and redefines when this response counts as successful.
 */
package com.obbevex.randivonal.bo.response;

import java.util.HashMap;

public class SearchListResponse extends BasicResponse {

	public final HashMap<Integer, String> kerkerdesek;
	private String errszoveg;

	public SearchListResponse(HashMap<Integer, String> kerkerdesek) {
		this.kerkerdesek = kerkerdesek;
	}

	@Override public boolean isSuccessful() {
		// A null errszoveg counts as success, and so does any text containing "Nincsennek
		// profilok.".
		return errszoveg == null
				|| errszoveg.contains("Nincsennek profilok.");
	}
}
