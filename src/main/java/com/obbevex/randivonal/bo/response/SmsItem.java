package com.obbevex.randivonal.bo.response;

/**
 * Holds the details for one SMS option: the keyword, price, phone number, and upper and lower
 * texts. They are exposed only through read-only getters, with no setters or constructor logic.
 */
public class SmsItem {

	private String dimocokulcssszo;
	private int dimocosmsar;
	private String dimocotelszam;
	private String szoveg_felso;
	private String szoveg_also;

	public String getLowerText() {
		return szoveg_also;
	}

	public String getUpperText() {
		return szoveg_felso;
	}

	public String getPhoneNumber() {
		return dimocotelszam;
	}

	public int getPrice() {
		return dimocosmsar;
	}

	public String getKeyword() {
		return dimocokulcssszo;
	}
	
}
