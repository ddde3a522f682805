/*
 * Carries the profile fields a user may change, each as a public nullable String that callers
 * assign directly; null means the field is left out. isNotOnlyToken tells whether any field has
 * been assigned, so a caller can tell a real change apart from a request holding only the token.
 */
package com.obbevex.randivonal.bo.request;

public class ModifyDataRequest
    extends OnlyTokenRequest {

    /**
     * No constructor sets these, so every field starts as null; callers fill in just the ones they
     * want to change.
     */
    public String nem;
    public String datum;
    public String gps_hosszusag;
    public String gps_szelesseg;
    public String orszag;
    public String regio;
    public String varos;
    public String allapot_2011;
    public String gyermek_2011;
    public String agyermek_2011;
    public String svegzettseg;
    public String svegzettsegterulet;
    public String nyelv_2011;
    public String nyelv2_2011;
    public String sfoglalkozas;
    public String sfoglalkozasterulet;
    public String sjovedelem_2011;
    public String vallas;
    public String vallas_gyak;
    public String sportgyak;
    public String sport;
    public String etkezes;
    public String dohanyzas;
    public String ital;
    public String magassag;
    public String suly;
    public String alkat_2011;
    public String hajsz;
    public String szemsz;

    /**
     * Returns true at the first non-null field, so the order of checks does not matter; an empty
     * string counts as assigned because only null is tested.
     */
    public boolean isNotOnlyToken() {

        if (nem != null) {

            return true;

        }

        if (datum != null) {

            return true;

        }

        // gps_hosszusag and gps_szelesseg are checked separately, so either one alone is enough to
        // return true.
        if (gps_hosszusag != null) {

            return true;

        }

        if (gps_szelesseg != null) {

            return true;

        }

        if (orszag != null) {

            return true;

        }

        if (regio != null) {

            return true;

        }

        if (varos != null) {

            return true;

        }

        if (allapot_2011 != null) {

            return true;

        }

        if (gyermek_2011 != null) {

            return true;

        }

        if (agyermek_2011 != null) {

            return true;

        }

        if (svegzettseg != null) {

            return true;

        }

        if (svegzettsegterulet != null) {

            return true;

        }

        if (nyelv_2011 != null) {

            return true;

        }

        if (nyelv2_2011 != null) {

            return true;

        }

        if (sfoglalkozas != null) {

            return true;

        }

        if (sfoglalkozasterulet != null) {

            return true;

        }

        if (sjovedelem_2011 != null) {

            return true;

        }

        if (vallas != null) {

            return true;

        }

        if (vallas_gyak != null) {

            return true;

        }

        if (sportgyak != null) {

            return true;

        }

        if (sport != null) {

            return true;

        }

        if (etkezes != null) {

            return true;

        }

        if (dohanyzas != null) {

            return true;

        }

        if (ital != null) {

            return true;

        }

        if (magassag != null) {

            return true;

        }

        if (suly != null) {

            return true;

        }

        if (alkat_2011 != null) {

            return true;

        }

        if (hajsz != null) {

            return true;

        }

        if (szemsz != null) {

            return true;

        }

        // Reached only when all twenty-nine fields are null, meaning the request would carry
        // nothing but the token.
        return false;

    }

}
