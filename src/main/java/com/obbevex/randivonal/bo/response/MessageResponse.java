package com.obbevex.randivonal.bo.response;

public class MessageResponse extends BasicResponse {

	private String siker; //null, ha nem sikerült

	/**
	 * Success depends only on siker and ignores errmessage.
	 */
	@Override
	public boolean isSuccessful() {
		return siker != null;
	}
}
