/*
 * Login result carrying tokens, a discount code, an optional message, an activation status code
 * and a pricing group.
 */
package com.obbevex.randivonal.bo.response;

public class LoginResponse extends BasicResponse {

	/**
	 * Belépéskori üzenet - akár null
	 */
	private LoginMessage message;

	private int statusz;

	private String randijoyautologin;

	private String kedvezmenykod;

	private String token;

	/**
	 * "a": kontrollcsoport, "b": tesztcsoport
	 */
	private String pricing_group;

	public String getAutologinToken() {
		return randijoyautologin;
	}

	public String getDiscountCode() {
		return kedvezmenykod;
	}

	/** null, ha nem volt LoginMessage */
	public String getLoginMessageText() {
		return message != null ? message.getText() : null;
	}

	/** null, ha nem volt LoginMessage */
	public String getLoginMessageTitle() {
		return message != null ? message.getTitle() : null;
	}

	public String getToken() {
		return token;
	}

	public boolean isActivated() {
		// Status 1, 101 or 102 means not activated. Any other value, including the default 0,
		// counts as activated.
		return statusz != 1 && statusz != 101 && statusz != 102;
	}

	/**
	 * A null or unknown pricing_group makes both isControlGroup and isTestGroup false.
	 */
	public boolean isControlGroup() {
		return "a".equals(pricing_group);
	}

	public boolean isTestGroup() {
		return "b".equals(pricing_group);
	}
}
