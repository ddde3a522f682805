package com.obbevex.randivonal.bo.response;

/**
 * Specific tag to fill up possible errors.
 */
public class ErrorArray {

	/**
	 * ModifyResponse counts a non-null ok as success.
	 */
	public final String ok;
	public final String[] emil;

	public ErrorArray(String ok, String[] emil) {
		this.ok = ok;
		this.emil = emil;
	}
}
