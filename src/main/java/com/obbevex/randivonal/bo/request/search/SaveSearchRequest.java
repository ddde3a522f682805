/*
 * Stores a set of search filters and converts between the values a form works with and their
 * stored form. Yes/no filters are held as 1 or null and numeric filters as Integer, with null
 * meaning unset. Multi-choice filters are comma-separated strings: the List setters build them
 * with toString and the List getters parse them back with getField. Range getters fall back to
 * fixed bounds when a value is unset or out of range. writeToParcel turns nulls into 0, and the
 * Parcel constructor reads the fields in the same order and turns most zeros back into null.
 */
package com.obbevex.randivonal.bo.request.search;

import timber.log.Timber;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.obbevex.randivonal.bo.request.ConnectionParams;
import com.obbevex.randivonal.bo.response.BasicResponse;


import java.util.ArrayList;
import java.util.List;

public class SaveSearchRequest extends BasicResponse implements Parcelable{

    /**
     * megfelelek, megfelelneked, diplomas, keppublikus, szazalek and online act as flags: their
     * setters store 1 or null, and their is-getters treat only 1 as true.
     */
    private Integer megfelelek;
    private Integer megfelelneked;
    private Integer kortol;
    private Integer korig;
    private Integer magastol;
    private Integer magasig;
    private Integer diplomas;
    private Integer keppublikus;
    private Integer szazalek;
    private Integer online;
    private Integer tavolsag;
    private Integer lakhely;
    private String varos;
    private Integer regio;
    private Integer orszag;
    private String nyelv_2011;
    private String nyelv2_2011;
    private String svegzettseg;
    private String sfoglalkozas;
    private String sjovedelem_2011;
    private String allapot_2011;
    private String gyermek_2011;
    private String agyermek_2011;
    private String vallas;
    private String vallas_gyak;
    private String jegy;
    private Integer sulytol;
    private Integer sulyig;
    private String alkat_2011;
    private String hajsz;
    private String szemsz;
    /**
     * Holds either a single main value "0", "1" or "2" from updateMainSmokeValue or a comma list
     * from updateExtraSmokeValues; whichever setter runs last wins.
     */
    private String ptdohanyzas;
    private String ital;
    private String etkezes;
    private String sportgyak;
    private String sport;

    private ConnectionParams kap;


    /**
     * Parses a comma list back into integers and gives an empty list for null or "". For "3,5,7"
     * it returns [3, 5, 7]. A part that is not a plain integer, including the empty part in
     * "3,,7", makes Integer.valueOf throw NumberFormatException.
     */
    private List<Integer> getField(String data) {
        if(data == null || data.isEmpty()) {
            return new ArrayList<>();
        }
        String[] parts = data.split(",");
        List<Integer> output = new ArrayList<>(parts.length);
        for(String part : parts) {
            output.add(Integer.valueOf(part));
        }
        return output;
    }


    /**
     * Joins the values with commas and no spaces, so [3, 5, 7] becomes "3,5,7" and an empty list
     * becomes "", which getField reads back as an empty list. Each element is unboxed to int, so a
     * null element throws.
     */
    private String toString(List<Integer> data) {
        String output = "";
        for (int t : data) {
            if (output.isEmpty()) {
                output = String.valueOf(t);
            } else {
                output = output + "," + t;
            }
        }
        return output;
    }


    public SaveSearchRequest(){
    }


    /**
     * Copies every field by assignment. Strings and Integers are immutable, but kap ends up as the
     * same ConnectionParams object in both requests, so a change made through one getConnection
     * shows in the other.
     */
    public SaveSearchRequest(SaveSearchRequest data){
        megfelelek = data.megfelelek;
        megfelelneked = data.megfelelneked;
        kortol = data.kortol;
        korig =  data.korig;
        magastol =  data.magastol;
        magasig = data.magasig;
        diplomas = data.diplomas;
        keppublikus =  data.keppublikus;
        szazalek =  data.szazalek;
        online =  data.online;
        tavolsag =  data.tavolsag;
        lakhely =  data.lakhely;
        varos =  data.varos;
        regio =  data.regio;
        orszag =  data.orszag;
        nyelv_2011 = data.nyelv_2011;
        nyelv2_2011 =  data.nyelv2_2011;
        svegzettseg =  data.svegzettseg;
        sfoglalkozas =  data.sfoglalkozas;
        sjovedelem_2011 =  data.sjovedelem_2011;
        allapot_2011 =  data.allapot_2011;
        gyermek_2011 =  data.gyermek_2011;
        agyermek_2011 =  data.agyermek_2011;
        vallas =  data.vallas;
        vallas_gyak =  data.vallas_gyak;
        jegy =  data.jegy;
        sulytol =  data.sulytol;
        sulyig =  data.sulyig;
        alkat_2011 =  data.alkat_2011;
        hajsz =  data.hajsz;
        szemsz =  data.szemsz;
        ptdohanyzas =  data.ptdohanyzas;
        ital =  data.ital;
        etkezes =  data.etkezes;
        sportgyak =  data.sportgyak;
        sport =  data.sport;
        kap =  data.kap;
    }


    /**
     * Creates the ConnectionParams on first use, so callers always get a non-null object they can
     * modify in place.
     */
    public ConnectionParams getConnection() {
        if (kap == null) {
            kap = new ConnectionParams();
        }
        return kap;
    }


    /**
     * Zero means no country and is stored as null, which matches getCountry returning 0 for null.
     */
    public void setCountry(int value) {
        if (value == 0) {
            this.orszag = null;
        } else {
            this.orszag = value;
        }
    }


    /**
     * Zero clears both the distance and lakhely through setIsDistance(0). Any other value sets
     * lakhely to 1 and stores the distance, so the two are set or cleared together.
     */
    public void setDistance(int value) {
        if (value == 0) {
            tavolsag = null;
            setIsDistance(0);
        } else {
            setIsDistance(1);
            tavolsag = value;
        }
    }


    /**
     * Same zero-to-null rule as setCountry; getRegion maps null back to 0.
     */
    public void setRegion(int value) {
        if (value == 0) {
            this.regio = null;
        } else {
            this.regio = value;
        }
    }


    /**
     * Height and age setters store the value unchecked, including 0; the matching getters clamp it
     * when it is read.
     */
    public void setHeightTo(int value) {
        magasig = value;
    }


    public void setHeightFrom(int value) {
        magastol = value;
    }


    public void setCity(String varos) {
        this.varos = varos;
    }


    /**
     * Zero is stored as null, and any other value, not only 1, is kept as given; isDistanceEnabled
     * treats only null, 0 and 1 as enabled.
     */
    public void setIsDistance(int data) {
        if (data == 0) {
            lakhely = null;
        } else {
            lakhely = data;
        }
    }


    public void setAgeFrom(int value) {
        this.kortol = value;
    }


    public void setAgeTo(int value) {
        this.korig = value;
    }


    /**
     * Passing false stores null rather than 0, so writeToParcel writes 0 and the Parcel
     * constructor restores null.
     */
    public void setFitForHim(boolean value) {
        megfelelek = value ? 1 : null;
    }


    public void setFitForMe(boolean value) {
        megfelelneked  = value ? 1 : null;
    }


    public void setDiploma(boolean value) {
        this.diplomas = value ? 1 : null;
    }


    public void setPublicPhoto(boolean value) {
        keppublikus = value ? 1 : null;
    }


    public void setCompleteProfile(boolean value) {
        szazalek = value ? 1 : null;
    }


    public void setOnline(boolean value) {
        online = value ? 1 : null;
    }


    /**
     * The List setters store the comma form from toString; an empty list stores "", which getField
     * treats like null.
     */
    public void setMotherLanguage(List<Integer> data) {
        nyelv_2011 = toString(data);
    }


    public void setLanguage(List<Integer> data) {
        nyelv2_2011 = toString(data);
    }


    public void setJob(List<Integer> data) {
        sfoglalkozas = toString(data);
    }


    public void setWage(List<Integer> data) {
        sjovedelem_2011 = toString(data);
    }


    public void setMarriage(List<Integer> data) {
        allapot_2011 = toString(data);
    }


    public void setChild(List<Integer> data) {
        gyermek_2011 = toString(data);
    }


    public void setWantChild(List<Integer> data) {
        agyermek_2011 = toString(data);
    }


    public void setReligion(List<Integer> data) {
        vallas = toString(data);
    }


    public void setReligionPractice(List<Integer> data) {
        vallas_gyak = toString(data);
    }


    public void setHoroscope(List<Integer> data) {
        jegy = toString(data);
    }


    public void setWeight(int from, int to) {
        sulytol = from;
        sulyig = to;
    }


    public void setBodytype(List<Integer> data) {
        alkat_2011 = toString(data);
    }


    public void setHair(List<Integer> data) {
        hajsz = toString(data);
    }


    public void setEye(List<Integer> data)
    {
        this.szemsz = toString(data);
    }


    /**
     * Only 0, 1 or 2 replace ptdohanyzas. Any other value is logged at debug level and the
     * previous value stays.
     */
    public void updateMainSmokeValue(int data) {
        if (data == 0 || data == 1 || data == 2) {
            ptdohanyzas = String.valueOf(data);
        } else {
            Timber.tag(getClass().getName()).d("Invalid main smoke value: %d", data);
        }
    }


    /**
     * Overwrites any main value with the comma-joined list, so [1, 3] becomes "1,3" and an empty
     * list stores "".
     */
    public void updateExtraSmokeValues(List<Integer> data) {
        ptdohanyzas = TextUtils.join(",", data);
    }


    public void setEducation(List<Integer> data) {
        svegzettseg = toString(data);
    }


    public void setFood(List<Integer> data) {
        etkezes = toString(data);
    }


    public void setAlcohol(List<Integer> data) {
        ital = toString(data);
    }


    public void setSportPractice(List<Integer> data) {
        sportgyak = toString(data);
    }


    public void setSport(List<Integer> data) {
        sport = toString(data);
    }


    /**
     * The String overloads store an already joined value as given, without the checks getField
     * applies later, so a malformed value only fails when the matching List getter parses it.
     */
    public void setAlcohol(String ital) {
        this.ital = ital;
    }


    public void setBodytype(String alkat_2011) {
        this.alkat_2011 = alkat_2011;
    }


    public void setChild(String gyermek_2011) {
        this.gyermek_2011 = gyermek_2011;
    }


    public void setEducation(String svegzettseg) {
        this.svegzettseg = svegzettseg;
    }


    public void setEye(String szemsz) {
        this.szemsz = szemsz;
    }


    public void setFood(String etkezes) {
        this.etkezes = etkezes;
    }


    public void setHair(String hajsz) {
        this.hajsz = hajsz;
    }


    public void setHoroscope(String jegy) {
        this.jegy = jegy;
    }


    public void setJob(String sfoglalkozas) {
        this.sfoglalkozas = sfoglalkozas;
    }


    public void setLanguage(String nyelv2_2011) {
        this.nyelv2_2011 = nyelv2_2011;
    }


    public void setMarriage(String allapot_2011) {
        this.allapot_2011 = allapot_2011;
    }


    public void setMotherLanguage(String nyelv_2011) {
        this.nyelv_2011 = nyelv_2011;
    }


    public void setReligion(String vallas) {
        this.vallas = vallas;
    }


    public void setReligionPractice(String vallas_gyak) {
        this.vallas_gyak = vallas_gyak;
    }


    public void setSport(String sport) {
        this.sport = sport;
    }


    public void setSportPractice(String sportgyak) {
        this.sportgyak = sportgyak;
    }


    public void setWage(String sjovedelem_2011) {
        this.sjovedelem_2011 = sjovedelem_2011;
    }


    public void setWantChild(String agyermek_2011) {
        this.agyermek_2011 = agyermek_2011;
    }


    public String getCity() {
        return varos;
    }


    public int getCountry() {
        return orszag == null ? 0 : orszag;
    }


    public int getRegion() {
        return regio == null ? 0 : regio;
    }


    /**
     * Returns 501 when the distance is unset or 0, and otherwise the stored value; after
     * setDistance(0) the result is 501.
     */
    public int getDistance() {
        int tav = 501;
        if (tavolsag != null && tavolsag != 0) {
            tav = tavolsag;
        }
        return tav;
    }


    /**
     * True for null, 0 or 1, so only some other value stored through setIsDistance makes it false.
     */
    public boolean isDistanceEnabled() {
        return lakhely == null || lakhely == 0 || lakhely == 1;
    }


    /**
     * Uses kortol only when it is at least 17: an unset value or 15 gives 17, and 25 gives 25.
     */
    public int getAgeFrom() {
        int tol = 17;
        if (kortol != null && kortol >= tol) {
            tol = kortol;
        }
        return tol;
    }


    /**
     * Uses korig only when it is non-zero and at most 71: 80, 0 or an unset value give 71, and 40
     * gives 40.
     */
    public int getAgeTo() {
        int ig = 71;
        if (korig != null && korig <= ig && korig != 0) {
            ig = korig;
        }
        return ig;
    }


    /**
     * Same rule as getAgeFrom with a floor of 139: 120 gives 139 and 170 gives 170.
     */
    public int getHeightFrom() {
        int tol = 139;
        if (magastol != null && magastol >= tol) {
            tol = magastol;
        }
        return tol;
    }


    /**
     * Same rule as getAgeTo with a ceiling of 211: 0 or 230 give 211 and 190 gives 190.
     */
    public int getHeightTo() {
        int ig = 211;
        if (magasig != null && magasig <= ig && magasig != 0) {
            ig = magasig;
        }
        return ig;
    }


    public boolean isFitForHim() {
        return megfelelek != null && megfelelek == 1;
    }


    public boolean isFitForMe() {
        return megfelelneked != null && megfelelneked == 1;
    }


    public boolean isPhotoPublic() {
        return keppublikus != null && keppublikus == 1;
    }


    public boolean isProfileComplete() {
        return szazalek != null && szazalek == 1;
    }


    public boolean isOnline() {
        return online != null && online == 1;
    }


    public boolean hasDiploma() {
        return diplomas != null && diplomas == 1;
    }


    /**
     * Returns the raw flag, so callers see 1 or null rather than a boolean.
     */
    public Integer getDiploma() {
        return diplomas;
    }


    public List<Integer> getMotherLanguage() {
        return getField(nyelv_2011);
    }


    public List<Integer> getLanguage() {
        return getField(nyelv2_2011);
    }


    public List<Integer> getJob() {
        return getField(sfoglalkozas);
    }


    public List<Integer> getWage() {
        return getField(sjovedelem_2011);
    }


    public List<Integer> getMarriage() {
        return getField(allapot_2011);
    }


    public List<Integer> getChild() {
        return getField(gyermek_2011);
    }


    public List<Integer> getWantChild() {
        return getField(agyermek_2011);
    }


    public List<Integer> getReligion() {
        return getField(vallas);
    }


    public List<Integer> getReligionPractice() {
        return getField(vallas_gyak);
    }


    public List<Integer> getHoroscope() {
        return getField(jegy);
    }


    /**
     * Unset weight bounds read as 0, unlike the age and height bounds, which fall back to fixed
     * limits.
     */
    public int getWeightFrom() {
        return sulytol == null ? 0 : sulytol;
    }


    public int getWeightTo() {
        return sulyig == null ? 0 : sulyig;
    }


    /**
     * && binds tighter than ||, so this is true when either bound is non-null and non-zero; with
     * only sulyig set to 80 it gives true.
     */
    public boolean isWeightSet() {
        return sulyig != null && sulyig !=0 || sulytol != null && sulytol !=0;
    }


    public List<Integer> getBodytype() {
        return getField(alkat_2011);
    }


    public List<Integer> getHair() {
        return getField(hajsz);
    }


    public List<Integer> getEye() {
        return getField(szemsz);
    }


    /**
     * Splits ptdohanyzas whether it holds one main value or a list, so "2" gives [2] and "1,3"
     * gives [1, 3]; a non-numeric part makes Integer.parseInt throw.
     */
    public List<Integer> getSmokeValueList() {
        List<Integer> data = new ArrayList<>();

        if(ptdohanyzas != null && !ptdohanyzas.isEmpty()) {
            String[] tmt = ptdohanyzas.split(",");
            for(String dt : tmt) {
                data.add(Integer.parseInt(dt));
            }
        }

        return data;
    }


    /**
     * Compares the whole string. A value of 2 checks for exactly "2" and any other value checks
     * for exactly "1", so a list such as "1,2" matches neither, and a null field gives false.
     */
    public boolean isMainSmokeValueTrue(int value){
        boolean ok = false;

        if (ptdohanyzas != null) {
            if (value == 2) {
                ok = ptdohanyzas.equals("2");
            } else {
                ok = ptdohanyzas.equals("1");
            }
        }
        return ok;
    }


    public List<Integer> getEducation() {
        return getField(svegzettseg);
    }


    public List<Integer> getFood() {
        return getField(etkezes);
    }


    public List<Integer> getAlcohol() {
        return getField(ital);
    }


    public List<Integer> getSportPractice() {
        return getField(sportgyak);
    }


    public List<Integer> getSport() {
        return getField(sport);
    }


    /**
     * Returns false whatever kap or any other field holds.
     */
    public boolean isConnection() {
        return false;
    }


    /*
     * usual Parcelable methods
     */


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is the parcel layout: the Parcel constructor must read the same
        // types in the same order, and FullSearchRequest appends its own fields after this call.
        // Each flag goes out as 0 or 1.
        dest.writeInt(megfelelek == null ? 0 : 1);
        dest.writeInt(megfelelneked == null ? 0 : 1);
        // Unset numeric filters are written as 0, so a stored 0 and a null look the same after a
        // round trip.
        dest.writeInt(kortol == null ? 0 : kortol);
        dest.writeInt(korig == null ? 0 : korig);
        dest.writeInt(magastol == null ? 0 : magastol);
        dest.writeInt(magasig == null ? 0 : magasig);
        dest.writeInt(diplomas == null ? 0 : 1);
        dest.writeInt(keppublikus == null ? 0 : 1);
        dest.writeInt(szazalek == null ? 0 : 1);
        dest.writeInt(online == null ? 0 : 1);
        dest.writeInt(tavolsag == null ? 0 : tavolsag);
        dest.writeInt(lakhely == null ? 0 : lakhely);
        dest.writeString(varos);
        dest.writeInt(regio == null ? 0 : regio);
        dest.writeInt(orszag == null ? 0 : orszag);
        dest.writeString(nyelv_2011);
        dest.writeString(nyelv2_2011);
        dest.writeString(svegzettseg);
        dest.writeString(sfoglalkozas);
        dest.writeString(sjovedelem_2011);
        dest.writeString(allapot_2011);
        dest.writeString(gyermek_2011);
        dest.writeString(agyermek_2011);
        dest.writeString(vallas);
        dest.writeString(vallas_gyak);
        dest.writeString(jegy);
        dest.writeInt(sulytol == null ? 0 : sulytol);
        dest.writeInt(sulyig == null ? 0 : sulyig);
        dest.writeString(alkat_2011);
        dest.writeString(hajsz);
        dest.writeString(szemsz);
        dest.writeString(ptdohanyzas);
        dest.writeString(ital);
        dest.writeString(etkezes);
        dest.writeString(sportgyak);
        dest.writeString(sport);
        // A null kap is written as null and read back as null, which leaves getConnection to
        // create one later.
        dest.writeParcelable(kap, flags);
    }


    public SaveSearchRequest(Parcel in) {
        // A flag read as 0 becomes null and anything else becomes 1, which reverses the 0/1
        // writes.
        megfelelek = in.readInt() == 0 ? null : 1;
        megfelelneked = in.readInt() == 0 ? null : 1;
        kortol = in.readInt();
        korig = in.readInt();
        magastol = in.readInt();
        magasig = in.readInt();
        diplomas = in.readInt() == 0 ? null : 1;
        keppublikus = in.readInt() == 0 ? null : 1;
        szazalek = in.readInt() == 0 ? null : 1;
        online = in.readInt() == 0 ? null : 1;
        tavolsag = in.readInt();
        lakhely = in.readInt();
        varos = in.readString();
        regio = in.readInt();
        orszag = in.readInt();
        nyelv_2011 = in.readString();
        nyelv2_2011 = in.readString();
        svegzettseg = in.readString();
        sfoglalkozas = in.readString();
        sjovedelem_2011 = in.readString();
        allapot_2011 = in.readString();
        gyermek_2011 = in.readString();
        agyermek_2011 = in.readString();
        vallas = in.readString();
        vallas_gyak = in.readString();
        jegy = in.readString();
        sulytol = in.readInt();
        sulyig = in.readInt();
        alkat_2011 = in.readString();
        hajsz = in.readString();
        szemsz = in.readString();
        ptdohanyzas = in.readString();
        ital = in.readString();
        etkezes = in.readString();
        sportgyak = in.readString();
        sport = in.readString();
        // Passes the ConnectionParams class loader so the nested Parcelable can be instantiated.
        kap = in.readParcelable(ConnectionParams.class.getClassLoader());
        // zero was written for unset values
        kortol = kortol == 0 ? null : kortol;
        korig = korig == 0 ? null : korig;
        magastol = magastol == 0 ? null : magastol;
        magasig = magasig == 0 ? null : magasig;
        sulytol = sulytol == 0 ? null : sulytol;
        sulyig = sulyig == 0 ? null : sulyig;
        regio = regio == 0 ? null : regio;
        orszag = orszag == 0 ? null : orszag;
        // lakhely is not converted here, so a null lakhely comes back as 0, which
        // isDistanceEnabled treats the same as null.
        tavolsag = tavolsag == 0 ? null : tavolsag;
    }


    /**
     * FullSearchRequest declares its own CREATOR, so unparceling through this one always yields a
     * plain SaveSearchRequest.
     */
    public static final Creator<SaveSearchRequest> CREATOR = new Creator<SaveSearchRequest>() {
        @Override
        public SaveSearchRequest createFromParcel(Parcel in) {
            return new SaveSearchRequest(in);
        }

        @Override
        public SaveSearchRequest[] newArray(int size) {
            return new SaveSearchRequest[size];
        }
    };
}
