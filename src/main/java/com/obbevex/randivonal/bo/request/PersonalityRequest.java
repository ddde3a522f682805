/*
 * Collects optional personality answers on top of the inherited token, each held in a private
 * nullable String that starts as null. Each setter stores its argument unchanged into one field,
 * with no List overloads, and isNotOnlyToken reports whether any answer has been set, so a caller
 * can tell an empty request from a real change. Unlike MateRequest, this class is not Parcelable,
 * so its values are not carried across a Parcel.
 */
package com.obbevex.randivonal.bo.request;

public class PersonalityRequest
    extends OnlyTokenRequest {

    /**
     * Null means the answer was not given; setting a field back to null through its setter makes
     * it count as unset again.
     */
    private String f_talalkozo_cs_2011 = null;
    private String f_humor_cs_2011 = null;
    private String f_penz_cs_2011 = null;
    private String f_oltozkodes_cs_2011 = null;
    private String f_tarsasag_cs_2011 = null;
    private String f_idobeosztas_cs_2011 = null;
    private String f_munka_cs_2011 = null;
    private String f_ihely_2011 = null;
    private String f_eljossz_2011 = null;
    private String f_eljossz_cs_2011 = null;
    private String f_konyha_cs_2011 = null;
    private String f_haziall_cs_2011 = null;
    private String f_haziall_t_2011 = null;
    private String f_zene_t_2011 = null;
    private String f_zene_cs_2011 = null;
    private String f_hobby_t = null;
    private String f_nyaralas_cs_2011 = null;
    private String f_kivelutazol_cs_2011 = null;
    private String f_moziban_cs_2011 = null;
    private String f_estenkent_cs_2011 = null;

    /**
     * Returns true at the first non-null field; the checks run in a different order from the field
     * declarations, which does not change the result.
     */
    public boolean isNotOnlyToken() {

        // An empty string passes this check, because only null counts as unset.
        if (f_humor_cs_2011 != null) {

            return true;

        }

        if (f_talalkozo_cs_2011 != null) {

            return true;

        }

        if (f_penz_cs_2011 != null) {

            return true;

        }

        if (f_oltozkodes_cs_2011 != null) {

            return true;

        }

        if (f_tarsasag_cs_2011 != null) {

            return true;

        }

        if (f_idobeosztas_cs_2011 != null) {

            return true;

        }

        if (f_munka_cs_2011 != null) {

            return true;

        }

        if (f_ihely_2011 != null) {

            return true;

        }

        if (f_eljossz_2011 != null) {

            return true;

        }

        if (f_eljossz_cs_2011 != null) {

            return true;

        }

        if (f_konyha_cs_2011 != null) {

            return true;

        }

        if (f_haziall_cs_2011 != null) {

            return true;

        }

        if (f_haziall_t_2011 != null) {

            return true;

        }

        if (f_zene_t_2011 != null) {

            return true;

        }

        if (f_zene_cs_2011 != null) {

            return true;

        }

        if (f_hobby_t != null) {

            return true;

        }

        if (f_nyaralas_cs_2011 != null) {

            return true;

        }

        if (f_kivelutazol_cs_2011 != null) {

            return true;

        }

        if (f_moziban_cs_2011 != null) {

            return true;

        }

        if (f_estenkent_cs_2011 != null) {

            return true;

        }

        // Reached only when all twenty fields are null.
        return false;

    }

    public void setCinema(String cinema) {

        f_moziban_cs_2011 = cinema;

    }

    public void setClothing(String clothing) {

        f_oltozkodes_cs_2011 = clothing;

    }

    public void setCompany(String company) {

        f_tarsasag_cs_2011 = company;

    }

    public void setHobby(String hobby) {

        f_hobby_t = hobby;

    }

    /**
     * setHome writes f_eljossz_cs_2011 and setHomeStyle writes f_eljossz_2011; the two must not be
     * swapped.
     */
    public void setHome(String home) {

        f_eljossz_cs_2011 = home;

    }

    public void setHomeStyle(String homeStyle) {

        f_eljossz_2011 = homeStyle;

    }

    public void setHumor(String humor) {

        f_humor_cs_2011 = humor;

    }

    public void setKitchen(String kitchen) {

        f_konyha_cs_2011 = kitchen;

    }

    public void setMoney(String money) {

        f_penz_cs_2011 = money;

    }

    /**
     * setMusic writes f_zene_cs_2011, while setMusicStyles writes the separate field
     * f_zene_t_2011.
     */
    public void setMusic(String music) {

        f_zene_cs_2011 = music;

    }

    public void setMusicStyles(String musicStyles) {

        f_zene_t_2011 = musicStyles;

    }

    public void setNight(String night) {

        f_estenkent_cs_2011 = night;

    }

    /**
     * setPet writes f_haziall_cs_2011 and setPets writes f_haziall_t_2011, so the two setters fill
     * different fields despite their similar names.
     */
    public void setPet(String pet) {

        f_haziall_cs_2011 = pet;

    }

    public void setPets(String pets) {

        f_haziall_t_2011 = pets;

    }

    /**
     * setPunctual writes f_talalkozo_cs_2011; the setter names do not follow the field names, so
     * check this list before adding a field.
     */
    public void setPunctual(String punctual) {

        f_talalkozo_cs_2011 = punctual;

    }

    public void setSchedule(String schedule) {

        f_idobeosztas_cs_2011 = schedule;

    }

    public void setTravel(String travel) {

        f_kivelutazol_cs_2011 = travel;

    }

    public void setVacation(String vacation) {

        f_nyaralas_cs_2011 = vacation;

    }

    /**
     * setWantToLive stores its place argument in f_ihely_2011.
     */
    public void setWantToLive(String place) {

        f_ihely_2011 = place;

    }

    public void setWork(String work) {

        f_munka_cs_2011 = work;

    }

}
