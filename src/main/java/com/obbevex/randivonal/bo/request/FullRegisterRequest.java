/*
 * Flattens a RegisterData into the field set of a full registration request and pairs it with a
 * token passed in separately. Every value is copied once in the constructor, so later changes to
 * the RegisterData do not reach the request. The elfogad, elfogadadatv and elfogadkul fields are
 * fixed at 1 for every instance.
 */
package com.obbevex.randivonal.bo.request;

import com.obbevex.randivonal.condition.RegisterData;

public class FullRegisterRequest {
    private final int nem;
    private final String datum;
    private final int orszag;
    private final int regio;
    private final int dohanyzas;
    private final int magassag;
    private final int nyelv_2011;
    private final String nyelv2_2011;
    private final int svegzettseg;
    private final int allapot_2011;
    private final int gyermek_2011;
    private final int agyermek_2011;
    private final String token;
    private final String kereszt;
    private final int alkat_2011;
    private final int elfogad = 1;
    private final int elfogadadatv = 1;
    private final int elfogadkul = 1;
    private final double gps_hosszusag;
    private final double gps_szelesseg;
    private final String varos;
    private final String bemutatkozas;
    private final String bemutatkozasf;
    private int elfogadhirlevel;

    public FullRegisterRequest(String token, RegisterData registerData) {
        this.token = token;
        nem = registerData.getSex();
        kereszt = registerData.getFirstName();
        datum = registerData.getBirthDateString();
        // Longitude goes to gps_hosszusag and latitude to gps_szelesseg. Swapping these two
        // assignments would put the user at the wrong position.
        gps_hosszusag = registerData.getLongitude();
        gps_szelesseg = registerData.getLatitude();
        orszag = registerData.getCountry();
        regio = registerData.getRegion();
        varos = registerData.getCity();
        dohanyzas = registerData.getSmoking();
        alkat_2011 = registerData.getBodytype();
        magassag = registerData.getHeight();
        // Empty about or motto text becomes null here. getAbout and getMotto must not return null,
        // since isEmpty is called on their results.
        bemutatkozas = registerData.getAbout().isEmpty() ? null:registerData.getAbout();
        bemutatkozasf = registerData.getMotto().isEmpty() ? null:registerData.getMotto();
        nyelv_2011 = registerData.getMotherLanguage();
        // nyelv2_2011 is filled from getHobbyIdsCsv as a single comma-separated string, not as an
        // integer like the other fields.
        nyelv2_2011 = registerData.getHobbyIdsCsv();
        svegzettseg = registerData.getDrinking();
        allapot_2011 = registerData.getMarriage();
        gyermek_2011 = registerData.getChild();
        agyermek_2011 = registerData.getWantChild();
        elfogadhirlevel = registerData.getNotifications();
    }

}
