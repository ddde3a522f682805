/*
 * Carries a header, a description and a button text, exposed through plain getters.
 */
package com.obbevex.randivonal.bo.response;

public class EmptyResponse extends BasicResponse {

	private String button;
	private String h1;
	private String text;

	public String getButtonText() {
		return button;
	}

	public String getDescription() {
		return text;
	}

	public String getHeader() {
		return h1;
	}
}
