package com.obbevex.randivonal.bo.response;

/**
 * Wraps a single SmsItem; because sms is public, getSms only returns that same field.
 */
public class SmsResponse extends BasicResponse {
	public SmsItem sms;

	public SmsItem getSms() {
		return sms;
	}
}
