package com.obbevex.randivonal.bo.response;

public class BasicSearchResponse extends BasicResponse {

	private String eredmeny;

	/**
	 * Ellenőrzi, hogy van-e eredmény.
	 * @return hasResult
	 */
	public boolean hasResult() {
		return eredmeny != null;
	}

	/**
	 * Ellenőrzi, hogy az eredmény tartalmazza-e az "ok"-t.
	 * @return true vagy false
	 */
	public boolean isOk() {
		// Call only after hasResult returns true, since a null eredmeny throws here. "ok" may
		// appear anywhere in the string.
		return eredmeny.contains("ok");
	}

	public String getResult() {
		return eredmeny;
	}
}
