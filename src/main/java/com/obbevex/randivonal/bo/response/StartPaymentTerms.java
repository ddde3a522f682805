/*
 * Holds the terms shown before a payment: a title, body text, a checkbox label and an error
 * message, all read-only.
 */
package com.obbevex.randivonal.bo.response;

public class StartPaymentTerms {

	private String title;
	private String text;
	private String checkboxLabel;
	private String errorMessage;

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getCheckboxLabel() {
		return checkboxLabel;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

}
