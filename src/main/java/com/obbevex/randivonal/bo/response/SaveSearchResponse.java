/*
 * Exposes the saved search's id, parsed from the inherited result string.
 */
package com.obbevex.randivonal.bo.response;

public class SaveSearchResponse extends BasicSearchResponse {

	public int getId() {
		// Returns -1 when there is no result. A non-numeric result makes parseInt throw
		// NumberFormatException.
		return hasResult() ? Integer.parseInt(getResult()) : -1;
	}

}
