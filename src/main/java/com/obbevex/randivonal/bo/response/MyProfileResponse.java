/*
 * Wraps the session's Userparams and answers two questions about it: whether the account is still
 * unactivated, and whether every required profile field is filled. Both checks dereference
 * userparams, so it must be non-null before either is called.
 */
package com.obbevex.randivonal.bo.response;

/**
 * Contains the current user properties of the session.
 */
public class MyProfileResponse extends BasicResponse {

	private Userparams userparams;


	public Userparams getUserparams() {
		return userparams;
	}

	/**
	 * Uses the same codes as LoginResponse.isActivated: status 1, 101 or 102 means not activated.
	 */
	public boolean isNotActivated() {
		return userparams.statusz == 101
				|| userparams.statusz == 1
				|| userparams.statusz == 102;
	}

	/**
	 * Returns false at the first missing field. Fields also checked with isEmpty treat "" as
	 * missing; the others count as missing only when null.
	 */
	public boolean isRequiredFieldsFilled() {
		//az összes kötelező mező ellenőrzése
		if (userparams.getName() == null || userparams.getName().isEmpty()) {
			return false;
		}

		if (userparams.datum == null || userparams.datum.isEmpty()) {
			return false;
		}

		if (userparams.nem == null) {
			return false;
		}

		if (userparams.orszag == null) {
			return false;
		}

		if (userparams.regio == null) {
			return false;
		}

		if (userparams.varos == null || userparams.varos.isEmpty()) {
			return false;
		}

		//allapot, gyerek:
		if (userparams.allapot_2011 == null) {
			return false;
		}

		if (userparams.gyermek_2011 == null) {
			return false;
		}

		if (userparams.agyermek_2011 == null) {
			return false;
		}

		if (userparams.alkat_2011 == null) {
			return false;
		}

		if (userparams.svegzettseg == null) {
			return false;
		}

		if (userparams.magassag == null || userparams.magassag.isEmpty()) {
			return false;
		}

		return true;
	}
}
