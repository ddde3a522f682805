/*
 * Holds a user's profile and partner-preference data as the server sends it, mostly in public
 * fields. Several texts can arrive under two names, one with the users_ prefix and one without.
 * Each getter prefers the prefixed value and falls back to the plain one when the prefixed value
 * is null. getMateSex derives a fallback from nem when kit is absent, and isSubscribed only checks
 * whether csomag is present.
 */
package com.obbevex.randivonal.bo.response;

public class Userparams {
	public int statusz;
	public String emil;
	public Integer regio;
	public String varos;
	public Integer orszag;
	public String pkortol;
	public String pkorig;
	public String pmagastol;
	public String pmagasig;
	public String psulytol;
	public String psulyig;
	public int plakhely;
	public String pdohanyzas;
	public int pregio;
	public String pvaros;
	public int porszag;
	public String magassag;
	public String suly;
	public int vallas;
	public int vallas_gyak;
	public int hajsz;
	public int szemsz;
	public int[] sport;
	public int sportgyak;
	public int ptavolsag;
	public int sfoglalkozas;
	public String sfoglalkozasterulet;
	public Integer svegzettseg;
	public String svegzettsegterulet;
	public int etkezes;
	public Integer dohanyzas;
	public int diplomas;
	public long kod;
	public int kor;
	public Integer nem;
	public String datum;
	public PayInfo csomag;
	public int ital;
	public Integer allapot_2011;
	public int ptagyermek_2011[];
	public int ptalkat_2011[];
	public int ptallapot_2011[];
	public int[] f_hobby_t;
	public int f_ihely_2011;
	public int[] f_zene_t_2011;
	public int[] f_haziall_t_2011;
	public int ptetkezes[];
	public int[] ptsport;
	public int[] ptsportgyak;
	public int[] pthajsz;
	public int[] ptszemsz;
	public int[] ptvegzettseg;
	public int[] ptjegy;
	public int[] ptvallas;
	public int[] ptvallas_gyak;
	public int[] ptfoglalkozas;
	public int[] ptjovedelem_2011;
	public int[] ptital;
	public int sjovedelem_2011;
	public Integer gyermek_2011;
	public int[] ptgyermek_2011;
	public Integer nyelv_2011;
	public Integer[] nyelv2_2011;
	public Integer alkat_2011;
	public int[] ptnyelv2_2011;
	public int[] ptnyelv_2011;

	public int f_munka_cs_2011;
	public int f_zene_cs_2011;
	public int f_tarsasag_cs_2011;
	public int f_humor_cs_2011;
	public int f_kivelutazol_cs_2011;
	public int f_moziban_cs_2011;
	public int f_konyha_cs_2011;
	public int f_penz_cs_2011;
	public int f_haziall_cs_2011;
	public int f_eljossz_cs_2011;
	public int f_oltozkodes_cs_2011;
	public int f_talalkozo_cs_2011;
	public int f_estenkent_cs_2011;
	public int f_nyaralas_cs_2011;
	public int f_idobeosztas_cs_2011;
	public Integer agyermek_2011;
	public int f_eljossz_2011;
	/**
	 * The four users_-prefixed fields take precedence over the matching plain fields below in
	 * every getter.
	 */
	private String users_bemutatkozasf;
	private String users_bemutatkozas;
	private String users_pelkepzeles;
	private String users_kereszt;

	private String kereszt;
	private String bemutatkozas;
	private String bemutatkozasf;
	private String pelkepzeles;
	private Integer kit;

	public String getName() {
		// For example, a null users_kereszt with kereszt "A" gives "A", and when both are null the
		// result is null.
		return users_kereszt != null ? users_kereszt : kereszt;
	}

	public String getAbout() {
		return users_bemutatkozas != null ? users_bemutatkozas : bemutatkozas;
	}

	public String getMotto() {
		return users_bemutatkozasf != null ? users_bemutatkozasf : bemutatkozasf;
	}

	public String getMate() {
		return users_pelkepzeles != null ? users_pelkepzeles : pelkepzeles;
	}

	public int getMateSex() {
		// The expression groups as kit != null ? kit : (nem == 2 ? 1 : 2). Without kit, a nem of 2
		// yields 1 and any other nem yields 2. When kit and nem are both null, unboxing nem for
		// the comparison throws NullPointerException.
		return kit != null ? kit : nem == 2? 1 : 2;
	}

	public boolean isSubscribed() {
		// Only the presence of csomag decides the result; its contents are not inspected.
		return csomag != null;
	}
}
