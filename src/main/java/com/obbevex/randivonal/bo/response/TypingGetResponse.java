/*
 * Reports typing as true only when eredmeny is exactly 1.
 */
package com.obbevex.randivonal.bo.response;

public class TypingGetResponse extends BasicResponse {

	private int eredmeny;

	public boolean isTyping() {
		return eredmeny == 1;
	}
}
