/*
 * Describes the user's subscription and decides whether it is active from the error text, the type
 * and the expiry date. A subscription counts only when hiba is null, tipus is non-empty and
 * lejarat is not in the past.
 */
package com.obbevex.randivonal.bo.response;

import timber.log.Timber;


import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SubscriptionTypeResponse extends BasicResponse {

	public static final int RENEW_STATE_OFF = 0;
	public static final int RENEW_STATE_ON = 1;
	public static final int RENEW_STATE_IN_PROGRESS = 2;
	public static final int RENEW_STATE_NOT_AVAILABLE = 3;
	public static final int RENEW_STATE_CANNOT_BE_SET = 4;

	public String tipus;
	public String lejarat;
	public String fizmod;
	public String hiba;
	public String datum;
	public String osszeg;
	public Integer megujul;

	public boolean haveSubscription() {
		// An error text overrides everything else. With no error, a null or empty tipus also means
		// no subscription.
		if (hiba != null) return false;
		return !expired() && (tipus != null && !tipus.isEmpty());
	}

	private long getDate() throws ParseException {
		// The pattern has minutes but no seconds and no zone, so lejarat is read in the device's
		// default time zone. A null lejarat makes parse throw NullPointerException rather than
		// ParseException.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = formatter.parse(lejarat);
		return date.getTime();
	}

	// An unparseable expiry date is treated as not expired.
	private boolean expired() {
		try {
			return getDate() < System.currentTimeMillis();
		} catch (ParseException e) {
			Timber.e(e, "Date parse error");
		}
		return false;
	}

}
