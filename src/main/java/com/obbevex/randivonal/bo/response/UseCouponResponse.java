/*
 * Returns a coupon message and whether the coupon is doubled.
 */
package com.obbevex.randivonal.bo.response;

public class UseCouponResponse extends BasicResponse {

	private String szoveg;
	private Integer kupondupla;

	public String getMessage() {
		return szoveg;
	}

	@Override
	public String getErrorMessage() {
		return errmessage;
	}

	public boolean isDouble() {
		// A null kupondupla counts as false; the null check runs first, so unboxing cannot throw.
		return kupondupla != null && kupondupla == 1;
	}

}
