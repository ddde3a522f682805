/*
 * Carries the outcome of starting a payment: two numeric values, a nested parameter item, terms to
 * show, and an error text.
 */
package com.obbevex.randivonal.bo.response;

public class StartPaymentResponse extends BasicResponse {

	private Integer cvid;
	private Integer siker;
	private StartPaymentItem parameterek;
	private StartPaymentTerms terms;
	private String hiba;

	public Integer getCvid() {
		return cvid;
	}

	public Integer getSucces() {
		return siker;
	}

	public StartPaymentItem getParams() {
		return parameterek;
	}

	/**
	 * Overrides the inherited error message so that it comes from this response's own hiba field.
	 */
	@Override
	public String getErrorMessage() {
		return hiba;
	}

	public StartPaymentTerms getTerms() {
		return terms;
	}

}
