/*
 * Returns the text map's values as a list, kept in the map's insertion order.
 */
package com.obbevex.randivonal.bo.response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class WelcomeTextResponse extends BasicResponse {

	private LinkedHashMap<Integer, String> cimlapszoveg;

	public List<String> getTexts() {
		if (cimlapszoveg != null) {
			// Copies the values into a new ArrayList so callers can change it freely. With no map,
			// the immutable empty list is returned instead.
			return new ArrayList<>(cimlapszoveg.values());
		}
		return Collections.emptyList();
	}
}
