/*
 * Success requires a non-null errarray whose ok is set; errmessage is not consulted.
 */
package com.obbevex.randivonal.bo.response;

public class ModifyResponse extends RegisterResponse {

	public ModifyResponse(String errmessage, ErrorArray errarray) {
		super(errmessage, errarray);
	}

	@Override
	public boolean isSuccessful() {
		return errarray != null && errarray.ok != null;
	}
}
