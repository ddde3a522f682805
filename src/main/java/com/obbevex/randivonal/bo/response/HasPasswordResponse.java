/*
 * Only a siker value of exactly 1 counts as having a password.
 */
package com.obbevex.randivonal.bo.response;

public class HasPasswordResponse {


	private int siker = 0;

	public boolean hasPassword() {
		return siker == 1;
	}
}
