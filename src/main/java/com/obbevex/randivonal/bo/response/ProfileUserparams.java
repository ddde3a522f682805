/*
 * Flat holder of profile values, mostly public ints and strings, plus private int arrays. Boolean
 * getters compare int flags with fixed values. Each array getter joins its array into a
 * comma-separated string with toString and splits it back into a List<Integer> with getField.
 * getSmoke skips the join because pdohanyzas is already a string, and getHobbies, getMusicStyles
 * and getPets copy their arrays directly. getPhotos copies the values of the fotok map into a new
 * list.
 */
package com.obbevex.randivonal.bo.response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfileUserparams {

    public int is_highlighted;
    public int nem;
    private int plakhely;
    public int regio;
    public int orszag;
    public int porszag;
    public int pregio;
    public String magassag;
    public String suly;
    public String pkortol;
    public String pkorig;
    public String pmagastol;
    public String pmagasig;
    public String psulytol;
    public String psulyig;
    public String varos;
    public String pvaros;
    public int kor;
    public int vallas;
    public int vallas_gyak;
    public String bemutatkozas;
    public String bemutatkozasf;
    public int sfoglalkozas;
    public String sfoglalkozasterulet;
    public int svegzettseg;
    public String svegzettsegterulet;
    public String lastlogin;
    public String foto;
    public String fotohomalyos;
    public String regtime;
    public String pelkepzeles;
    public String kereszt;
    public int kod;
    public String tavolsag;
    public String ptavolsag;
    public String error_message;
    public HashMap<Integer, PersonalImage> jellemkepek;
    public int szazalek;
    public int gyermek_2011;
    public int agyermek_2011;
    public int sjovedelem_2011;
    public int dohanyzas;
    public int[] sport;
    public int sportgyak;
    public int kit;
    public int alkat_2011;
    public int hajsz;
    public int szemsz;
    public int ital;
    public int jegy;
    public int etkezes;
    public int allapot_2011;
    public int nyelv_2011;
    public HashMap<String, ProfileLabel> cimkek;
    public HashMap<Integer, ProfilePhoto> fotok;
    public ProfileFitResponse megfelelek;
    public ProfileFitResponse megfelelsz;
    public int sending_allowed;

    public int levelvaltasokszama;
    public int olvasatlanlevelekszama;

    public int f_eljossz_2011;
    public int f_ihely_2011;
    public int f_estenkent_cs_2011;
    public int f_idobeosztas_cs_2011;
    public int f_penz_cs_2011;
    public int f_humor_cs_2011;
    public int f_kivelutazol_cs_2011;
    public int f_nyaralas_cs_2011;
    public int f_munka_cs_2011;
    public int f_oltozkodes_cs_2011;
    public int f_zene_cs_2011;
    public int f_moziban_cs_2011;
    public int f_konyha_cs_2011;
    public int f_tarsasag_cs_2011;
    public int f_talalkozo_cs_2011;
    public int f_haziall_cs_2011;
    public int f_eljossz_cs_2011;

    public int[] f_hobby_t;
    public int[] f_zene_t_2011;
    public int[] f_haziall_t_2011;

    public int online;
    private int fotopublikus;

    /**
     * Each private field from here on is read through exactly one list getter below. A null or
     * empty value gives an empty list.
     */
    private int[] ptgyermek_2011;
    private int[] pthajsz;
    private int[] ptszemsz;
    private int[] ptital;
    private int[] ptjovedelem_2011;
    private int[] ptjegy;
    private int[] ptetkezes;
    private int[] ptfoglalkozas;
    private int[] ptsport;
    private int[] ptagyermek_2011;
    private int[] ptvallas;
    private int[] ptnyelv_2011;
    private int[] ptnyelv2_2011;
    private int[] ptallapot_2011;
    private int[] ptalkat_2011;
    private int[] ptvegzettseg;
    private int[] ptvallas_gyak;
    private int[] ptsportgyak;
    private String pdohanyzas;

    /**
     * Read by getLanguage; ptnyelv2_2011 is a separate array read by getMateLanguage.
     */
    private int[] nyelv2_2011;
    private int elofizetes;

    /**
     * Any non-zero value allows sending, whereas isPrivate, isDistance and isPremium compare with
     * one exact value.
     */
    public boolean isSendingAllowed() {
        return sending_allowed != 0;
    }

    /**
     * Only a fotopublikus of 0 counts as private; every other value does not.
     */
    public boolean isPrivate() {
        return fotopublikus == 0;
    }

    public boolean isDistance() {
        return plakhely == 1;
    }

    /**
     * Parses a comma-separated list of integers, and null or empty input gives a new empty list.
     * Each piece goes through Integer.valueOf, so spaces or non-numeric text throw
     * NumberFormatException: "1,2" gives [1, 2] but "1, 2" fails.
     */
    private List<Integer> getField(String rawString) {
        if (rawString == null || rawString.isEmpty()) {
            return new ArrayList<>();
        }
        String[] data = rawString.split(",");
        List<Integer> output = new ArrayList<>(data.length);
        for (String s : data) {
            output.add(Integer.valueOf(s));
        }
        return output;
    }

    /**
     * Overloads rather than overrides Object.toString. Joins with commas and no spaces, e.g. {4,
     * 7} gives "4,7", and a null or empty array gives null, which getField maps to an empty list.
     * Output built from ints always parses back in getField.
     */
    private String toString(int[] data) {
        String result = null;
        if (data != null) {
            for (int i : data) {
                if (result == null) {
                    result = String.valueOf(i);
                } else {
                    result += "," + i;
                }
            }
        }
        return result;
    }

    public List<Integer> getAlcohol() {
        return getField(toString(ptital));
    }

    public List<Integer> getEye() {
        return getField(toString(ptszemsz));
    }

    public List<Integer> getHair() {
        return getField(toString(pthajsz));
    }

    public List<Integer> getBodyType() {
        return getField(toString(ptalkat_2011));
    }

    public List<Integer> getFood() {
        return getField(toString(ptetkezes));
    }

    public List<Integer> getWantChild() {
        return getField(toString(ptagyermek_2011));
    }

    /**
     * Reads the public sport array, while getMateSport reads the private ptsport.
     */
    public List<Integer> getSport() {
        return getField(toString(sport));
    }

    public List<Integer> getSportPractice() {
        return getField(toString(ptsportgyak));
    }

    public List<Integer> getReligion() {
        return getField(toString(ptvallas));
    }

    public List<Integer> getReligionPractice() {
        return getField(toString(ptvallas_gyak));
    }

    public List<Integer> getJob() {
        return getField(toString(ptfoglalkozas));
    }

    public List<Integer> getEducation() {
        return getField(toString(ptvegzettseg));
    }

    public List<Integer> getHoroscope() {
        return getField(toString(ptjegy));
    }

    /**
     * pdohanyzas is already a comma-separated string, so it goes straight to getField; its text
     * must be digits separated by commas.
     */
    public List<Integer> getSmoke() {
        return getField(pdohanyzas);
    }

    public List<Integer> getChild() {
        return getField(toString(ptgyermek_2011));
    }

    public List<Integer> getMarriage() {
        return getField(toString(ptallapot_2011));
    }

    public List<Integer> getWage() {
        return getField(toString(ptjovedelem_2011));
    }

    public List<Integer> getLanguage() {
        return getField(toString(nyelv2_2011));
    }

    /**
     * Copies the array without the string round trip. f_hobby_t must be non-null because its
     * length is read directly; an empty array gives an empty list.
     */
    public List<Integer> getHobbies() {
        List<Integer> output = new ArrayList<>(f_hobby_t.length);
        for (int i : f_hobby_t) {
            output.add(i);
        }
        return output;
    }

    /**
     * Same copy as getHobbies; f_zene_t_2011 must be non-null.
     */
    public List<Integer> getMusicStyles() {
        List<Integer> output = new ArrayList<>(f_zene_t_2011.length);
        for (int i : f_zene_t_2011) {
            output.add(i);
        }
        return output;
    }

    /**
     * Same copy as getHobbies; f_haziall_t_2011 must be non-null.
     */
    public List<Integer> getPets() {
        List<Integer> output = new ArrayList<>(f_haziall_t_2011.length);
        for (int i : f_haziall_t_2011) {
            output.add(i);
        }
        return output;
    }

    public List<Integer> getMateLanguage() {
        return getField(toString(ptnyelv2_2011));
    }

    public List<Integer> getMotherLanguage() {
        return getField(toString(ptnyelv_2011));
    }

    public List<Integer> getMateSport() {
        return getField(toString(ptsport));
    }

    /**
     * Only an elofizetes of exactly 1 counts.
     */
    public boolean isPremium() {
        return elofizetes == 1;
    }

    /**
     * Always returns a new list, empty when fotok is null or empty. Its order follows HashMap
     * value iteration, not a sort by key.
     */
    public ArrayList<ProfilePhoto> getPhotos() {
        if (fotok != null && !fotok.isEmpty()) {
            return new ArrayList<>(fotok.values());
        }
        return new ArrayList<>();
    }
}
