/*
 * Base response: a null errmessage means success. errcode marks specific failures, such as the
 * token-expired code. Both fields are final, and the no-argument constructor leaves both null.
 */
package com.obbevex.randivonal.bo.response;

public class BasicResponse {

	public static final String ERROR_TOKEN_EXPIRED = "login1";

	public final String errmessage; //null, ha sikeres volt
	public final String errcode; //pl. token lejáratakor

	public BasicResponse(String errmessage, String errcode) {
		this.errmessage = errmessage;
		this.errcode = errcode;
	}

	public BasicResponse() {
		this(null, null);
	}

	public String getErrorMessage() {
		return errmessage;
	}

	public boolean isSuccessful() {
		return errmessage == null;
	}

	/**
	 * Ellenőrzi, hogy lejárt-e a token.
	 */
	public boolean isTokenExpired() {
		return errcode != null && ERROR_TOKEN_EXPIRED.equals(errcode);
	}
}
