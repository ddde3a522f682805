/*
 * Wraps a price that is stored as the decimal text of an int.
 */
package com.obbevex.randivonal.bo.response;

public class SubscriptionPrice {

	public static final int NOT_AVAILABLE = -1;

	private final String ar;

	public SubscriptionPrice(int i) {
		this.ar = String.valueOf(i);
	}

	public int getPrice() {
		// Strips spaces before parsing, so for 1500 the text "1500" parses back to 1500.
		return Integer.parseInt(ar.replace(" ", ""));
	}
}
