/*
 * Describes one package at one duration, with up to four payment-method prices. It derives a
 * monthly price from the cheapest of those prices. The per-method getters return -1 when that
 * method's price object is null.
 */
package com.obbevex.randivonal.bo.response;

public class AllSubscriptionType {


	private SubscriptionPrice bank;
	private String displaylejarat;
	private String haviarkedvezmeny;
	private int lejarat;
	private SubscriptionPrice mv;
	private SubscriptionPrice paypal;
	private SubscriptionPrice sms;
	private int tipus;
	private String tipusnev;


	/**
	 * Folds the four prices starting from Integer.MAX_VALUE and skips null methods. If all four
	 * are null, the result stays Integer.MAX_VALUE.
	 */
	private int getMinimumPrice() {
		int min = getMinimumPrice(bank, Integer.MAX_VALUE);
		min = getMinimumPrice(sms, min);
		min = getMinimumPrice(mv, min);
		min = getMinimumPrice(paypal, min);

		return min;
	}

	private int getMinimumPrice(SubscriptionPrice subscriptionPrice, int currentMinimum) {
		if (subscriptionPrice!= null && subscriptionPrice.getPrice() < currentMinimum) {
			return subscriptionPrice.getPrice();
		}

		return currentMinimum;
	}

	public int getBankPrice() {
		return bank != null ? bank.getPrice() : -1;
	}

	public String getDiscount() {
		return haviarkedvezmeny;
	}

	public String getDisplayDuration() {
		return displaylejarat;
	}

	public int getDuration() {
		return lejarat;
	}

	public String getHaviarkedvezmeny() {
		return haviarkedvezmeny;
	}

	public int getMobilePrice() {
		return mv != null ? mv.getPrice() : -1;
	}

	/**
	 * Uses integer division of the cheapest price by lejarat, e.g. 9000 / 3 = 3000 and 1000 / 3 =
	 * 333. A lejarat of 0 throws ArithmeticException.
	 */
	public int getMontlyPrice() {
		return getMinimumPrice() / lejarat;
	}

	public String getName() {
		return tipusnev;
	}

	public int getPaypalPrice() {
		return paypal != null ? paypal.getPrice() : -1;
	}

	public int getSmsPrice() {
		return sms != null ? sms.getPrice() : -1;
	}

	public int getType() {
		return tipus;
	}
}
