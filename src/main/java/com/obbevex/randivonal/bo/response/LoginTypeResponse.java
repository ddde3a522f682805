/*
 * Only a tipus of exactly "normal" counts as a normal login; null does not.
 */
package com.obbevex.randivonal.bo.response;

public class LoginTypeResponse {

	private String tipus;

	public boolean isNormalLogin() {
		return "normal".equals(tipus);
	}
}
