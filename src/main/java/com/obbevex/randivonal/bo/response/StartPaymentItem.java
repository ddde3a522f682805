/*
 * Holds a transaction id and a card payment link, both readable only through the two getters.
 */
package com.obbevex.randivonal.bo.response;

public class StartPaymentItem {

	private String trid;
	private String otpstartlink;

	public String getTrid() {
		return trid;
	}

	public String getCardPaymentLink() {
		return otpstartlink;
	}

}
