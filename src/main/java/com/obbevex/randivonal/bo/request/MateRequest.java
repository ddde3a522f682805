/*
 * Collects the optional filters of a partner search on top of the inherited token, holds each as a
 * nullable String, and carries them across an Android Parcel. Setters that take a List<Integer>
 * join the values into comma-separated text, the int setters store the number's decimal text, and
 * the String setters store the value as given. isNotOnlyToken tells callers whether any filter has
 * been set at all. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order, and CREATOR links that constructor to the Parcelable machinery.
 */
package com.obbevex.randivonal.bo.request;

import timber.log.Timber;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;


import java.util.List;

public class MateRequest
    extends OnlyTokenRequest
    implements Parcelable {

    /**
     * Every filter starts as null, meaning unset, and stays null until its setter runs; an empty
     * string is not null, so it counts as set.
     */
    private String pthajsz = null;
    private String ptszemsz = null;
    private String ptalkat_2011 = null;
    private String ptfoglalkozas = null;
    private String diplomas = null;
    private String ptvegzettseg = null;
    private String ptallapot_2011 = null;
    private String ptgyermek_2011 = null;
    private String ptagyermek_2011 = null;
    private String ptnyelv_2011 = null;
    private String ptnyelv2_2011 = null;
    private String ptjovedelem_2011 = null;
    private String ptvallas = null;
    private String ptvallas_gyak = null;
    private String ptdohanyzas = null;
    /**
     * pkortol and pkorig are written independently by setAgeFrom and setAgeTo, and nothing in this
     * class compares the two bounds.
     */
    private String pkortol = null;
    private String pkorig = null;
    private String pmagastol = null;
    private String pmagasig = null;
    private String plakhely = null;
    private String porszag = null;
    private String pregio = null;
    private String pvaros = null;
    private String ptavolsag = null;
    private String ptjegy = null;
    /**
     * psulytol and psulyig are only ever written together, by setWeight.
     */
    private String psulytol = null;
    private String psulyig = null;
    private String ptsport = null;
    private String ptsportgyak = null;
    private String ptital = null;
    private String ptetkezes = null;
    private String kit = null;

    /**
     * Builds comma-separated text from the list in iteration order, for example [3, 5, 7] gives
     * "3,5,7" and [4] gives "4"; an empty list gives "" rather than null, and a null list throws
     * NullPointerException in the for-each loop.
     */
    private String toString(List<Integer> valuesList) {

        String result = "";

        for (int item : valuesList) {
            // Only the first item is written without a separator, so the result never starts or
            // ends with a comma.
            if (result.isEmpty()) {
                result = String.valueOf(item);
            } else {
                result += "," + item;
            }
        }
        return result;

    }

    /**
     * Returns true at the first non-null filter field, so the order of the checks does not change
     * the result; it is false only when nothing but the token would be carried.
     */
    public boolean isNotOnlyToken() {

        if (pthajsz != null) {

            return true;

        }

        if (ptszemsz != null) {

            return true;

        }

        if (ptalkat_2011 != null) {

            return true;

        }

        if (ptfoglalkozas != null) {

            return true;

        }

        if (diplomas != null) {

            return true;

        }

        if (ptvegzettseg != null) {

            return true;

        }

        if (ptallapot_2011 != null) {

            return true;

        }

        if (ptgyermek_2011 != null) {

            return true;

        }

        if (ptagyermek_2011 != null) {

            return true;

        }

        if (ptnyelv_2011 != null) {

            return true;

        }

        if (ptnyelv2_2011 != null) {

            return true;

        }

        if (ptjovedelem_2011 != null) {

            return true;

        }

        if (ptvallas != null) {

            return true;

        }

        if (ptvallas_gyak != null) {

            return true;

        }

        if (ptdohanyzas != null) {

            return true;

        }

        if (pkortol != null) {

            return true;

        }

        if (pkorig != null) {

            return true;

        }

        if (pmagastol != null) {

            return true;

        }

        if (pmagasig != null) {

            return true;

        }

        if (plakhely != null) {

            return true;

        }

        if (porszag != null) {

            return true;

        }

        if (pregio != null) {

            return true;

        }

        if (pvaros != null) {

            return true;

        }

        if (ptavolsag != null) {

            return true;

        }

        if (ptjegy != null) {

            return true;

        }

        if (psulytol != null) {

            return true;

        }

        if (psulyig != null) {

            return true;

        }

        if (ptsport != null) {

            return true;

        }

        if (ptsportgyak != null) {

            return true;

        }

        if (ptital != null) {

            return true;

        }

        if (ptetkezes != null) {

            return true;

        }

        if (kit != null) {

            return true;

        }

        // Reached only when all thirty-two filter fields are still null.
        return false;

    }

    public void setAgeFrom(String age) {

        pkortol = age;

    }

    public void setAgeTo(String age) {

        pkorig = age;

    }

    public void setAlcohol(String value) {

        ptital = value;

    }

    /**
     * Each List overload replaces any earlier value of the same field, whether that came from the
     * String or the List form; the last call wins.
     */
    public void setAlcohol(List<Integer> values) {

        ptital = toString(values);

    }

    public void setBodytype(String value) {

        ptalkat_2011 = value;

    }

    public void setBodytype(List<Integer> values) {

        ptalkat_2011 = toString(values);

    }

    public void setChild(String value) {

        ptgyermek_2011 = value;

    }

    public void setChild(List<Integer> values) {

        ptgyermek_2011 = toString(values);

    }

    public void setCity(String value) {

        this.pvaros = value;

    }

    /**
     * The int setters store decimal text, so setCountry(36) stores "36"; they cannot leave their
     * field null once called.
     */
    public void setCountry(int value) {

        porszag = String.valueOf(value);

    }

    public void setDiploma(String value) {

        diplomas = value;

    }

    public void setDistance(String value) {

        ptavolsag = value;

    }

    public void setEducation(String section) {

        ptvegzettseg = section;

    }

    public void setEducation(List<Integer> values) {

        ptvegzettseg = toString(values);

    }

    public void setEye(String section) {

        ptszemsz = section;

    }

    public void setEye(List<Integer> values) {

        ptszemsz = toString(values);

    }

    public void setFood(String foodType) {

        ptetkezes = foodType;

    }

    public void setFood(List<Integer> values) {

        ptetkezes = toString(values);

    }

    public void setHair(String target) {

        pthajsz = target;

    }

    public void setHair(List<Integer> values) {

        pthajsz = toString(values);

    }

    public void setHeightFrom(String target) {

        pmagastol = target;

    }

    public void setHeightTo(String target) {

        pmagasig = target;

    }

    public void setHoroscope(String value) {

        ptjegy = value;

    }

    public void setHoroscope(List<Integer> values) {

        ptjegy = toString(values);

    }

    /**
     * Despite its name, this setter writes plakhely, not ptavolsag; setDistance is the one that
     * writes ptavolsag.
     */
    public void setIsDistance(int value) {

        plakhely = String.valueOf(value);

    }

    public void setJob(String jobCategory) {

        ptfoglalkozas = jobCategory;

    }

    public void setJob(List<Integer> values) {

        ptfoglalkozas = toString(values);

    }

    /**
     * setLanguage writes ptnyelv2_2011, while setMotherLanguage writes ptnyelv_2011; swapping them
     * would send the values in each other's slot.
     */
    public void setLanguage(String target) {

        ptnyelv2_2011 = target;

    }

    public void setLanguage(List<Integer> values) {

        ptnyelv2_2011 = toString(values);

    }

    public void setMarriage(String value) {

        ptallapot_2011 = value;

    }

    public void setMarriage(List<Integer> values) {

        ptallapot_2011 = toString(values);

    }

    public void setMotherLanguage(String target) {

        ptnyelv_2011 = target;

    }

    public void setMotherLanguage(List<Integer> values) {

        ptnyelv_2011 = toString(values);

    }

    public void setRegion(int value) {

        pregio = String.valueOf(value);

    }

    public void setReligion(String targetOfFaith) {

        ptvallas = targetOfFaith;

    }

    public void setReligion(List<Integer> values) {

        ptvallas = toString(values);

    }

    public void setReligionPractice(String targetOfFaith) {

        ptvallas_gyak = targetOfFaith;

    }

    public void setReligionPractice(List<Integer> values) {

        ptvallas_gyak = toString(values);

    }

    public void setSex(int value) {

        kit = String.valueOf(value);

    }

    public void setSport(String active) {

        ptsport = active;

    }

    public void setSport(List<Integer> values) {

        ptsport = toString(values);

    }

    public void setSportPractice(String target) {

        ptsportgyak = target;

    }

    public void setSportPractice(List<Integer> values) {

        ptsportgyak = toString(values);

    }

    public void setWage(String target) {

        ptjovedelem_2011 = target;

    }

    public void setWage(List<Integer> values) {

        ptjovedelem_2011 = toString(values);

    }

    public void setWantChild(String target) {

        ptagyermek_2011 = target;

    }

    public void setWantChild(List<Integer> values) {

        ptagyermek_2011 = toString(values);

    }

    /**
     * Sets both bounds in one call, for example (60, 80) stores "60" and "80"; there is no way to
     * set only one of them.
     */
    public void setWeight(int fromWeight, int toWeight) {

        psulytol = String.valueOf(fromWeight);
        psulyig = String.valueOf(toWeight);

    }

    /**
     * Gives the same comma-separated format as the private toString, for example [2, 4] becomes
     * "2,4", and shares ptdohanyzas with updateMainSmokeValue, so whichever runs last decides the
     * stored value.
     */
    public void updateExtraSmokeValues(List<Integer> values) {

        ptdohanyzas = TextUtils.join(",", values);

    }

    /**
     * Accepts only 0 or 1, stored as "0" or "1"; any other number leaves the previous value of
     * ptdohanyzas untouched.
     */
    public void updateMainSmokeValue(int value) {

        if ((value == 0) || (value == 1)) {

            ptdohanyzas = String.valueOf(value);

        } else {

            // The rejected value is only logged at debug level under this class's name; the caller
            // gets no error.
            Timber.tag(getClass().getName()).d("Invalid main smoke value: %d", value);

        }

    }

    /**
     * Returns 0 because the parcelled content is plain strings with no file descriptors.
     */
    @Override
    public int describeContents() {

        return 0;

    }

    /**
     * Writes the thirty-two filter fields, nulls included, in a fixed order that the Parcel
     * constructor reads back one for one; the token is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(pthajsz);
        dest.writeString(ptszemsz);
        dest.writeString(ptalkat_2011);
        dest.writeString(ptfoglalkozas);
        dest.writeString(diplomas);
        dest.writeString(ptvegzettseg);
        dest.writeString(ptallapot_2011);
        dest.writeString(ptgyermek_2011);
        dest.writeString(ptagyermek_2011);
        dest.writeString(ptnyelv_2011);
        dest.writeString(ptnyelv2_2011);
        dest.writeString(ptjovedelem_2011);
        dest.writeString(ptvallas);
        dest.writeString(ptvallas_gyak);
        dest.writeString(ptdohanyzas);
        dest.writeString(pkortol);
        dest.writeString(pkorig);
        dest.writeString(pmagastol);
        dest.writeString(pmagasig);
        dest.writeString(plakhely);
        dest.writeString(porszag);
        dest.writeString(pregio);
        dest.writeString(pvaros);
        dest.writeString(ptavolsag);
        dest.writeString(ptjegy);
        dest.writeString(psulytol);
        dest.writeString(psulyig);
        dest.writeString(ptsport);
        dest.writeString(ptsportgyak);
        dest.writeString(ptital);
        dest.writeString(ptetkezes);
        dest.writeString(kit);

    }

    /**
     * Leaves every filter null; the implicit super() call reads the token from AppPreferences.
     */
    public MateRequest() {

    }

    /**
     * Reads the fields in the same order writeToParcel wrote them, so inserting or moving a field
     * in one method but not the other shifts every later value; the token comes from the implicit
     * super() call at read time, not from the Parcel.
     */
    protected MateRequest(Parcel in) {

        pthajsz = in.readString();
        ptszemsz = in.readString();
        ptalkat_2011 = in.readString();
        ptfoglalkozas = in.readString();
        diplomas = in.readString();
        ptvegzettseg = in.readString();
        ptallapot_2011 = in.readString();
        ptgyermek_2011 = in.readString();
        ptagyermek_2011 = in.readString();
        ptnyelv_2011 = in.readString();
        ptnyelv2_2011 = in.readString();
        ptjovedelem_2011 = in.readString();
        ptvallas = in.readString();
        ptvallas_gyak = in.readString();
        ptdohanyzas = in.readString();
        pkortol = in.readString();
        pkorig = in.readString();
        pmagastol = in.readString();
        pmagasig = in.readString();
        plakhely = in.readString();
        porszag = in.readString();
        pregio = in.readString();
        pvaros = in.readString();
        ptavolsag = in.readString();
        ptjegy = in.readString();
        psulytol = in.readString();
        psulyig = in.readString();
        ptsport = in.readString();
        ptsportgyak = in.readString();
        ptital = in.readString();
        ptetkezes = in.readString();
        kit = in.readString();

    }

    /**
     * The Parcelable Creator, which rebuilds a request from a Parcel through the protected
     * constructor and makes typed arrays of a given size.
     */
    public static final Creator<MateRequest> CREATOR = new Creator<MateRequest>() {

        @Override
        public MateRequest createFromParcel(Parcel source) {

            return new MateRequest(source);

        }

        @Override
        public MateRequest[] newArray(int size) {

            return new MateRequest[size];

        }

    };

}
