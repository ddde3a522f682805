/*
 * Holds the user's partner-search preferences as one ORMLite row in table "mate", keyed by the id
 * taken from Userparams. Multi-choice criteria are stored as comma-separated id strings: list
 * setters build them with joinIds, updateFromUserparams builds them from int arrays with
 * joinIntArray, and list getters parse them back with parseIds, treating null and empty alike as
 * no selection. Numeric bounds are stored raw, and most are clamped by their getters. Callers fill
 * it from the server with updateFromUserparams, read it back with loadFirst, pass it between
 * components as a Parcelable, and persist edits with save.
 */
package com.obbevex.randivonal.bo.database;

import timber.log.Timber;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.obbevex.randivonal.logic.DataBaseConnector;
import com.obbevex.randivonal.logic.DaoHelper;
import com.obbevex.randivonal.bo.response.Userparams;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "mate")
public class Mate implements Parcelable {
    /**
     * The primary key is supplied from outside rather than generated by the database;
     * updateFromUserparams assigns it from params.kod before saving.
     */
    @DatabaseField(id = true, generatedId = false)
    private long id;
    /**
     * Comma-separated id list such as "3,7,12"; null and "" both mean nothing is selected, and the
     * same format is used by every String list field below.
     */
    @DatabaseField
    private String motherlanguage;
    @DatabaseField
    private String language;
    /**
     * Holds either a single code written by setSmokeValue (0, 1 or 2) or a comma-separated list
     * written by setSmoke; matchesSmoke compares the whole string, so only the single-code form
     * can match there.
     */
    @DatabaseField
    private String smoke;
    @DatabaseField
    private String child;
    @DatabaseField
    private String wantchild;
    @DatabaseField
    private String marriage;
    @DatabaseField
    private String religion;
    @DatabaseField
    private String religionPractice;
    @DatabaseField
    private String education;
    /**
     * Raw lower age bound; 0 means unset, and getAgeFrom lifts anything below 17 to 17 without
     * changing this value.
     */
    @DatabaseField
    private int ageFrom;
    @DatabaseField
    private int ageTo;
    @DatabaseField
    private String job;
    @DatabaseField
    private String wage;
    @DatabaseField
    private int heightFrom;
    @DatabaseField
    private int heightTo;
    @DatabaseField
    private String bodytype;
    @DatabaseField
    private String eye;
    @DatabaseField
    private String hair;
    @DatabaseField
    private int country;
    @DatabaseField
    private int region;
    @DatabaseField
    private String city;
    /**
     * Only 1 is read as true by isDiploma; setDiploma writes 1 or 0.
     */
    @DatabaseField
    private int diploma;
    @DatabaseField
    private int distance;
    /**
     * 1 is written by setDistanceSet, 2 by setDistanceUnset, 0 is the default of a new object, and
     * updateFromUserparams copies params.plakhely unchanged; only 1 reads as true in
     * isDistanceFlag and isDistanceChecked.
     */
    @DatabaseField
    private int isDistance;
    @DatabaseField
    private int sex;
    @DatabaseField
    private String horoscope;
    @DatabaseField
    private int weightFrom;
    @DatabaseField
    private int weightTo;
    @DatabaseField
    private String food;
    @DatabaseField
    private String alcohol;
    @DatabaseField
    private String sport;
    @DatabaseField
    private String sportPractice;

    /**
     * ORMLite needs a no-arg constructor to build rows it loads; loadFirst also returns an object
     * made this way when no row exists.
     */
    public Mate() {

    }

    public List<Integer> getMotherlanguage() {
        return motherlanguage == null || motherlanguage.isEmpty() ? new ArrayList<Integer>() : parseIds(motherlanguage);
    }

    /**
     * Builds the list form with no trailing comma, e.g. [4, 9] gives "4,9"; an empty list yields
     * "" rather than null.
     */
    private String joinIds(List<Integer> ids) {
        String ret = "";
        for (int id : ids) {
            if (ret.isEmpty()) {
                ret = String.valueOf(id);
            } else {
                ret += "," + id;
            }
        }

        return ret;
    }

    public void setHoroscope(List<Integer> horoscope) {
        this.horoscope = joinIds(horoscope);
    }

    public int getRegion() {
        return region;
    }

    /**
     * Same format as joinIds, but a null or empty array yields null instead of ""; the getters
     * treat both alike, so the difference only shows in the stored column.
     */
    private String joinIntArray(int[] values) {
        String ret = null;
        if (values != null) {
            for (int val : values) {
                ret = ret == null ? String.valueOf(val) : ret + "," + val;
            }
        }

        return ret;
    }

    public List<Integer> getReligion() {
        return religion == null || religion.isEmpty() ? new ArrayList<Integer>() : parseIds(religion);
    }

    public void setJob(List<Integer> job) {
        this.job = joinIds(job);
    }

    public List<Integer> getReligionPractice() {
        return religionPractice == null || religionPractice.isEmpty() ? new ArrayList<Integer>() : parseIds(religionPractice);
    }

    public void setLanguage(List<Integer> language) {
        this.language = joinIds(language);
    }

    public int getSex() {
        return sex;
    }

    /**
     * Uses 2 to mark distance as explicitly switched off, distinct from the 0 of a fresh object;
     * both read as false.
     */
    public void setDistanceUnset() {
        isDistance = 2;
    }

    /**
     * Splits the stored string on commas and parses each part, so a single code "2" gives [2] and
     * "1,2" gives [1, 2]; null or empty gives an empty list.
     */
    public List<Integer> getSmoke() {
        ArrayList<Integer> smokeResult = new ArrayList<>();
        if (smoke != null && !smoke.isEmpty()) {
            String[] strings = smoke.split(",");
            for (String string : strings) {
                smokeResult.add(Integer.parseInt(string));
            }
        }

        return smokeResult;
    }

    public void setMarriage(List<Integer> marriage) {
        this.marriage = joinIds(marriage);
    }

    public List<Integer> getSport() {
        return sport == null || sport.isEmpty() ? new ArrayList<Integer>() : parseIds(sport);
    }

    public void setMotherlanguage(List<Integer> motherlanguage) {
        this.motherlanguage = joinIds(motherlanguage);
    }

    public List<Integer> getSportPractice() {
        return sportPractice == null || sportPractice.isEmpty() ? new ArrayList<Integer>() : parseIds(sportPractice);
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public List<Integer> getWage() {
        return wage == null || wage.isEmpty() ? new ArrayList<Integer>() : parseIds(wage);
    }

    public void setReligion(List<Integer> religion) {
        this.religion = joinIds(religion);
    }

    public List<Integer> getWantchild() {
        return wantchild == null || wantchild.isEmpty() ? new ArrayList<Integer>() : parseIds(wantchild);
    }

    public void setReligionPractice(List<Integer> religions) {
        this.religionPractice = joinIds(religions);
    }

    public int getWeightFrom() {
        return weightFrom;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getWeightTo() {
        return weightTo;
    }

    public void setSport(List<Integer> sport) {
        this.sport = joinIds(sport);
    }

    public boolean isDiploma() {
        return diploma == 1;
    }

    public void setSportPractice(List<Integer> sports) {
        this.sportPractice = joinIds(sports);
    }

    public boolean isDistanceFlag() {
        return isDistance == 1;
    }

    public void setWage(List<Integer> wage) {
        this.wage = joinIds(wage);
    }

    /**
     * Parses "3,7" into [3, 7]; any non-numeric piece, including the empty piece in "3,,7", makes
     * Integer.valueOf throw NumberFormatException.
     */
    private List<Integer> parseIds(String ids) {
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        String[] split = ids.split(",");
        List<Integer> ret = new ArrayList<>(split.length);
        for (String s : split) {
            ret.add(Integer.valueOf(s));
        }
        return ret;
    }

    public boolean isDistanceChecked() {
        return isDistance == 1;
    }

    public void setWantchild(List<Integer> wantchild) {
        this.wantchild = joinIds(wantchild);
    }

    /**
     * Compares the whole stored string rather than its parsed list: i == 2 matches only when smoke
     * is exactly "2", any other i matches only when it is exactly "1", and a null smoke never
     * matches, so a list such as "1,2" matches neither.
     */
    public boolean matchesSmoke(int i) {
        if (smoke != null) {
            if (i == 2) {
                return smoke.equals("2");
            }

            return smoke.equals("1");
        }

        return false;
    }

    public void setWeightFrom(int weightFrom) {
        this.weightFrom = weightFrom;
    }

    /**
     * True when either bound is non-zero; after clearWeight both are 0, so this returns false.
     */
    public boolean hasWeightRange() {
        return weightTo != 0 || weightFrom != 0;
    }

    public void setWeightTo(int weightTo) {
        this.weightTo = weightTo;
    }

    /**
     * Each clear method stores "" rather than null; the list getters return an empty list for
     * both.
     */
    public void clearAlcohol() {
        this.alcohol = "";
    }

    /**
     * Copies every preference from a server Userparams into this object, overwriting each stored
     * field, then writes it with DaoHelper.save. Array fields go through joinIntArray, so a
     * missing array stores null. Text bounds map null or a fixed sentinel literal to a set number
     * and parse anything else, e.g. pmagastol "165" gives 165 while null or "140 cm alatt" gives
     * 139. Other non-numeric text makes Integer.parseInt throw NumberFormatException, leaving the
     * fields assigned so far changed in memory.
     */
    public void updateFromUserparams(Userparams params) throws SQLException {
        id = params.kod;
        marriage = joinIntArray(params.ptallapot_2011);
        wantchild = joinIntArray(params.ptagyermek_2011);
        child = joinIntArray(params.ptgyermek_2011);
        education = joinIntArray(params.ptvegzettseg);
        job = joinIntArray(params.ptfoglalkozas);
        wage = joinIntArray(params.ptjovedelem_2011);
        motherlanguage = joinIntArray(params.ptnyelv_2011);
        language = joinIntArray(params.ptnyelv2_2011);
        country = params.porszag;
        region = params.pregio;
        city = params.pvaros;
        distance = params.ptavolsag;
        religion = joinIntArray(params.ptvallas);
        religionPractice = joinIntArray(params.ptvallas_gyak);
        smoke = params.pdohanyzas;
        bodytype = joinIntArray(params.ptalkat_2011);
        eye = joinIntArray(params.ptszemsz);
        hair = joinIntArray(params.pthajsz);
        // 139 and 211 are the same bounds getHeightFrom and getHeightTo clamp to, so these
        // sentinel values read back unchanged.
        if (params.pmagastol == null || "140 cm alatt".equals(params.pmagastol)) {
            heightFrom = 139;
        } else {
            heightFrom = Integer.parseInt(params.pmagastol);
        }
        if (params.pmagasig == null || "210 cm felett".equals(params.pmagasig)) {
            heightTo = 211;
        } else {
            heightTo = Integer.parseInt(params.pmagasig);
        }

        // Here the sentinels equal the edge values themselves: null or "17" gives 17, and null or
        // "71" gives 71, matching the clamps in getAgeFrom and getAgeTo.
        if (params.pkortol == null || "17".equals(params.pkortol)) {
            ageFrom = 17;
        } else {
            ageFrom = Integer.parseInt(params.pkortol);
        }
        if (params.pkorig == null || "71".equals(params.pkorig)) {
            ageTo = 71;
        } else {
            ageTo = Integer.parseInt(params.pkorig);
        }

        diploma = params.diplomas;
        sex = params.getMateSex();
        isDistance = params.plakhely;
        // Weight sentinels map to 39 and 141; unlike height, the weight getters apply no clamp, so
        // these numbers reach callers as stored.
        if (params.psulytol == null || "40 kg alatt".equals(params.psulytol)) {
            weightFrom = 39;
        } else {
            weightFrom = Integer.parseInt(params.psulytol);
        }
        if (params.psulyig == null || "140 kg felett".equals(params.psulyig)) {
            weightTo = 141;
        } else {
            weightTo = Integer.parseInt(params.psulyig);
        }
        horoscope = joinIntArray(params.ptjegy);
        food = joinIntArray(params.ptetkezes);
        alcohol = joinIntArray(params.ptital);
        sport = joinIntArray(params.ptsport);
        sportPractice = joinIntArray(params.ptsportgyak);
        // The row is written only after every field is assigned, so a parse failure above leaves
        // the stored row untouched.
        DaoHelper.save(this, true);
    }

    public void clearChild() {
        this.child = "";
    }

    /**
     * Uses DaoHelper.update rather than the save call in updateFromUserparams; an SQLException is
     * logged and swallowed, so callers see no failure.
     */
    public void save() {
        try {
            DaoHelper.update(this);
        } catch (SQLException e) {
            Timber.e(e, "Failed to update profile");
        }
    }

    public void clearBodytype() {
        this.bodytype = "";
    }

    public void clearEducation() {
        this.education = "";
    }

    /**
     * TextUtils.join gives the same "a,b" format as joinIds, including "" for an empty list.
     */
    public void setSmoke(List<Integer> smoke) {
        this.smoke = TextUtils.join(",", smoke);
    }

    public void clearEye() {
        this.eye = "";
    }

    /**
     * Accepts only 0, 1 or 2 as a single code; any other value is logged at debug level and leaves
     * smoke unchanged.
     */
    public void setSmokeValue(int smokeValue) {
        if (smokeValue != 0 && smokeValue != 1 && smokeValue != 2){
            Timber.tag(getClass().getName()).d("Invalid main smoke value: %d", smokeValue);
        } else {
            this.smoke = String.valueOf(smokeValue);
        }
    }

    public void clearFood() {
        this.food = "";
    }

    public void clearHair() {
        this.hair = "";
    }

    public void clearHoroscope() {
        this.horoscope = "";
    }

    public void clearJob() {
        this.job = "";
    }

    public void clearLanguage() {
        this.language = "";
    }

    public void clearMarriage() {
        this.marriage = "";
    }

    /**
     * Clamps upward only: a stored 0 or 12 reads as 17, while 30 reads as 30; the field itself is
     * not changed.
     */
    public int getAgeFrom() {
        return ageFrom < 17 ? 17 : ageFrom;
    }

    public void clearMotherlanguage() {
        this.motherlanguage = "";
    }

    public void clearReligion() {
        this.religion = "";
    }

    public void clearReligionPractice() {
        this.religionPractice = "";
    }

    /**
     * 0 counts as unset and reads as 71, as does anything above 71; e.g. 85 gives 71 and 45 gives
     * 45.
     */
    public int getAgeTo() {
        return ageTo > 71 || ageTo == 0 ? 71 : ageTo;
    }

    public void clearSport() {
        this.sport = "";
    }

    public List<Integer> getAlcohol() {
        return alcohol == null || alcohol.isEmpty() ? new ArrayList<Integer>() : parseIds(alcohol);
    }

    public void clearSportPractice() {
        this.sportPractice = "";
    }

    public void clearWage() {
        this.wage = "";
    }

    public List<Integer> getBodytype() {
        return bodytype == null || bodytype.isEmpty() ? new ArrayList<Integer>() : parseIds(bodytype);
    }

    public void clearWantchild() {
        this.wantchild = "";
    }

    /**
     * Zero is the unset marker for both bounds, which hasWeightRange checks.
     */
    public void clearWeight() {
        weightFrom = 0;
        weightTo = 0;
    }

    public void setAgeFrom(int ageFrom) {
        this.ageFrom = ageFrom;
    }

    public List<Integer> getChild() {
        return child == null || child.isEmpty() ? new ArrayList<Integer>() : parseIds(child);
    }

    public void setAgeTo(int ageTo) {
        this.ageTo = ageTo;
    }

    public String getCity() {
        return city;
    }

    public void setAlcohol(List<Integer> alcohol) {
        this.alcohol = joinIds(alcohol);
    }

    public int getCountry() {
        return country;
    }

    public void setBodytype(List<Integer> bodytype) {
        this.bodytype = joinIds(bodytype);
    }

    /**
     * Treats 0 and anything above 501 as 501, e.g. a stored 0 returns 501 and 250 returns 250.
     */
    public int getDistance() {
        return distance == 0 || distance > 501 ? 501 : distance;
    }

    public void setChild(List<Integer> child) {
        this.child = joinIds(child);
    }

    public List<Integer> getEducation() {
        return education == null || education.isEmpty() ? new ArrayList<Integer>() : parseIds(education);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<Integer> getEye() {
        return eye == null || eye.isEmpty() ? new ArrayList<Integer>() : parseIds(eye);
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setDiploma(boolean isDiploma) {
        diploma = isDiploma ? 1 : 0;
    }

    public List<Integer> getFood() {
        return food == null || food.isEmpty() ? new ArrayList<Integer>() : parseIds(food);
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<Integer> getHair() {
        return hair == null || hair.isEmpty() ? new ArrayList<Integer>() : parseIds(hair);
    }

    public void setDistanceSet() {
        this.isDistance = 1;
    }

    /**
     * Values below 139, including the unset 0, read as 139.
     */
    public int getHeightFrom() {
        return heightFrom < 139 ? 139 : heightFrom;
    }

    public void setEducation(List<Integer> education) {
        this.education = joinIds(education);
    }

    /**
     * 0 or anything above 211 reads as 211; e.g. 180 stays 180.
     */
    public int getHeightTo() {
        return heightTo > 211 || heightTo == 0 ? 211 : heightTo;
    }

    public void setEye(List<Integer> eye) {
        this.eye = joinIds(eye);
    }

    public List<Integer> getHoroscope() {
        return horoscope == null || horoscope.isEmpty() ? new ArrayList<Integer>() : parseIds(horoscope);
    }

    public void setFood(List<Integer> food) {
        this.food = joinIds(food);
    }

    public List<Integer> getJob() {
        return job == null || job.isEmpty() ? new ArrayList<Integer>() : parseIds(job);
    }

    public void setHair(List<Integer> hair) {
        this.hair = joinIds(hair);
    }

    public List<Integer> getLanguage() {
        return language == null || language.isEmpty() ? new ArrayList<Integer>() : parseIds(language);
    }

    public void setHeightFrom(int heightFrom) {
        this.heightFrom = heightFrom;
    }

    public List<Integer> getMarriage() {
        return marriage == null || marriage.isEmpty() ? new ArrayList<Integer>() : parseIds(marriage);
    }

    public void setHeightTo(int heightTo) {
        this.heightTo = heightTo;
    }

    /**
     * Removes every row of the mate table through the writable database with no where clause,
     * bypassing the ORMLite DAO.
     */
    public static void deleteAll() {
        DataBaseConnector.getInstance().getWritableDatabase().delete("mate", null, null);
    }

    /**
     * Returns the first stored row, or a fresh unsaved Mate with id 0 and default fields when the
     * table is empty or the query throws; callers cannot tell these cases apart.
     */
    public static Mate loadFirst() {
        try {
            List<Mate> mates = DaoHelper.queryAll(Mate.class);
            if (mates.size() > 0) {
                return mates.get(0);
            }
        } catch (SQLException ignore) { }

        return new Mate();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values are read back by position, so this write order must exactly match the read
     * order in the Parcel constructor; a new field has to go at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.motherlanguage);
        dest.writeString(this.language);
        dest.writeString(this.smoke);
        dest.writeString(this.child);
        dest.writeString(this.wantchild);
        dest.writeString(this.marriage);
        dest.writeString(this.religion);
        dest.writeString(this.religionPractice);
        dest.writeString(this.education);
        dest.writeInt(this.ageFrom);
        dest.writeInt(this.ageTo);
        dest.writeString(this.job);
        dest.writeString(this.wage);
        dest.writeInt(this.heightFrom);
        dest.writeInt(this.heightTo);
        dest.writeString(this.bodytype);
        dest.writeString(this.eye);
        dest.writeString(this.hair);
        dest.writeInt(this.country);
        dest.writeInt(this.region);
        dest.writeString(this.city);
        dest.writeInt(this.diploma);
        dest.writeInt(this.distance);
        dest.writeInt(this.isDistance);
        dest.writeInt(this.sex);
        dest.writeString(this.horoscope);
        dest.writeInt(this.weightFrom);
        dest.writeInt(this.weightTo);
        dest.writeString(this.food);
        dest.writeString(this.alcohol);
        dest.writeString(this.sport);
        dest.writeString(this.sportPractice);
    }

    /**
     * Reads in the same sequence writeToParcel wrote; one mismatch would shift every later value
     * into the wrong field.
     */
    protected Mate(Parcel in) {
        this.id = in.readLong();
        this.motherlanguage = in.readString();
        this.language = in.readString();
        this.smoke = in.readString();
        this.child = in.readString();
        this.wantchild = in.readString();
        this.marriage = in.readString();
        this.religion = in.readString();
        this.religionPractice = in.readString();
        this.education = in.readString();
        this.ageFrom = in.readInt();
        this.ageTo = in.readInt();
        this.job = in.readString();
        this.wage = in.readString();
        this.heightFrom = in.readInt();
        this.heightTo = in.readInt();
        this.bodytype = in.readString();
        this.eye = in.readString();
        this.hair = in.readString();
        this.country = in.readInt();
        this.region = in.readInt();
        this.city = in.readString();
        this.diploma = in.readInt();
        this.distance = in.readInt();
        this.isDistance = in.readInt();
        this.sex = in.readInt();
        this.horoscope = in.readString();
        this.weightFrom = in.readInt();
        this.weightTo = in.readInt();
        this.food = in.readString();
        this.alcohol = in.readString();
        this.sport = in.readString();
        this.sportPractice = in.readString();
    }

    public static final Creator<Mate> CREATOR = new Creator<Mate>() {
        @Override
        public Mate createFromParcel(Parcel source) {
            return new Mate(source);
        }

        @Override
        public Mate[] newArray(int size) {
            return new Mate[size];
        }
    };
}
