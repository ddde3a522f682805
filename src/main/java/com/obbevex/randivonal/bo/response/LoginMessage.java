/*
 * Holds a title and text pair, read through plain getters.
 */
package com.obbevex.randivonal.bo.response;

public class LoginMessage {


	private String text;
	private String title;

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}
}
