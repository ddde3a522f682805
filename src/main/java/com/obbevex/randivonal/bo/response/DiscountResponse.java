/*
 * Carries a discount offer's texts, prices and package identifiers. Each per-method price getter
 * returns -1 when that payment method is missing.
 */
package com.obbevex.randivonal.bo.response;

public class DiscountResponse extends BasicResponse {


	private String arjeloles;
	private SubscriptionPrice bank;
	private String bevezeto;
	private String csomagnev;
	private String kiegszoveg;
	private String kiemeltUSP;
	private int lejarat;
	private SubscriptionPrice mv;
	private SubscriptionPrice paypal;

	private String regiar;

	private String ujar;

	/**
	 * Unlike the other methods, sms is an SmsItem rather than a SubscriptionPrice, and getSms also
	 * exposes it whole.
	 */
	private SmsItem sms;

	private int tipus;

	public int getBankPrice() {
		return bank != null ? bank.getPrice() : -1;
	}

	public String getCurrency() {
		return arjeloles;
	}

	/**
	 * Milyen hosszú az előfizetés.
	 * @return duration
	 */
	public int getDuration() {
		return lejarat;
	}

	public String getEmphasided() {
		return kiemeltUSP;
	}

	public String getExtraText() {
		return kiegszoveg;
	}

	public String getIntroduction() {
		return bevezeto;
	}

	/**
	 * Mobiltelefonos fizetés ára.
	 * @return price, vagy -1, ha nincs
	 */
	public int getMobilePrice() {
		return mv != null ? mv.getPrice() : -1;
	}

	public String getNewPrice() {
		return ujar;
	}

	public String getOldPrice() {
		return regiar;
	}

	public int getPaypalPrice() {
		return paypal != null ? paypal.getPrice() : -1;
	}

	public SmsItem getSms() {
		return sms;
	}

	public int getSmsPrice() {
		// SMS differs from the other methods: a present item with price 0 also maps to -1, so
		// callers only need to test for -1.
		return sms != null && sms.getPrice() != 0 ? sms.getPrice() : -1;
	}

	public String getType() {
		return csomagnev;
	}

	public int getTypeId() {
		return tipus;
	}
}
