/*
 * Collects registration form values and derives default marriage, child, want-child and height
 * values from sex and birth date. Setting sex or the birth date runs the derivations again.
 * Marriage, child and want-child are recomputed only while sex is known and their own setters have
 * not been called, so an explicit choice is kept. The birth date is kept as three ints and turned
 * into a Date or a yyyy-MM-dd string when asked for.
 */
package com.obbevex.randivonal.condition;

import android.net.Uri;

import com.obbevex.randivonal.logic.PhotoItemList;
import com.obbevex.randivonal.bo.database.City;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RegisterData {

    private String firstName;
    private List<Integer> hobbyIds = new ArrayList<>();

    /**
     * A value of -1 marks an unset choice. The recompute helpers test sex against it.
     */
    private int sex = -1;
    private int country = 1;
    private int region = 1;
    private int bodytype = -1;
    private int smoking = -1;
    private int drinking = -1;
    private int motherLanguage = 1;

    private String city;
    private String motto;
    private String about;

    /**
     * birthMonth is zero-based, like Calendar.MONTH, and one is added back before parsing.
     */
    private int birthYear = -1;
    private int birthMonth = -1;
    private int birthDay = -1;

    private int marriage;
    private int child;
    private int wantChild;
    private int height;

    /**
     * Each flag becomes true once its explicit setter runs, and after that the value is no longer
     * recomputed.
     */
    private boolean marriageSet = false;
    private boolean childSet = false;
    private boolean wantChildSet = false;

    private double longitude;
    private double latitude;
    private Uri photoUri;
    private PhotoItemList photoItems = new PhotoItemList();

    private boolean termsAccepted = false;
    private boolean notifications = false;

    /**
     * Uses the three-way category. Sex 1 aged 40 gives 2, and sex 2 aged 40 gives 1. If sex
     * arrives before the date, this runs on whatever getBirthDate returns for the -1 parts and
     * runs again once the date is set.
     */
    private void recomputeChild() {
        if(!childSet && sex != -1) {
            this.child = DateUtils.getAgeCategory(sex, getBirthDate());
        }
    }

    /**
     * Runs only from setSex and overwrites any height set earlier: 180 for sex 2, and 165 for any
     * other value, including -1.
     */
    private void recomputeHeight() {
        if(sex == 2) {
            this.height = 180;
        } else {
            this.height = 165;
        }
    }

    /**
     * The narrow category gives 1 or 2. Sex 2 aged 43 gives 1, while aged 44 gives 2.
     */
    private void recomputeMarriage() {
        if(!marriageSet && sex != -1) {
            this.marriage = DateUtils.getAgeCategoryNarrow(sex, getBirthDate());
        }
    }

    /**
     * The wide category gives 1 or 3, never 2.
     */
    private void recomputeWantChild() {
        if(!wantChildSet && sex != -1) {
            this.wantChild = DateUtils.getAgeCategoryWide(sex, getBirthDate());
        }
    }

    public int getNotifications() {
        return notifications ? 1 : 0;
    }

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    /**
     * The parts are stored before the derivations run, so the derivations see the new date.
     */
    public void setBirthDate(int year, int month, int day){
        birthYear = year;
        birthMonth = month;
        birthDay = day;

        recomputeMarriage();
        recomputeChild();
        recomputeWantChild();
    }

    /**
     * Takes the parts from a Calendar in the default time zone, which gives the zero-based month
     * that setBirthDate also uses.
     */
    public void setBirthDateFrom(Date date){

        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        this.birthYear = cal.get(Calendar.YEAR);
        this.birthMonth = cal.get(Calendar.MONTH);
        this.birthDay = cal.get(Calendar.DAY_OF_MONTH);

        recomputeMarriage();
        recomputeChild();
        recomputeWantChild();
    }

    public void setBodytype(int bodytype) {
        this.bodytype = bodytype;
    }

    public void setChild(int child) {
        this.child = child;
        childSet = true;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setDrinking(int drinking) {
        this.drinking = drinking;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public RegisterData setHobbyIds(List<Integer> hobbyIds) {
        this.hobbyIds = hobbyIds;
        return this;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Always resets the country to 1. City and region change only when findByName returns a match;
     * otherwise their previous values stay.
     */
    public void setCityByName(String lastValue) {
        setCountry(1);

        final City city = City.findByName(lastValue);
        if(city != null) {
            setCity(city.name);
            setRegion(city.regionId);
        }
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
        this.marriageSet = true;
    }

    public void setMotherLanguage(int motherLanguage) {
        this.motherLanguage = motherLanguage;
    }

    public void setNotifications(boolean value) {
        this.notifications = value;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    /**
     * Sex is stored first, so each helper reads the new value.
     */
    public void setSex(int sex) {
        this.sex = sex;
        recomputeMarriage();
        recomputeChild();
        recomputeWantChild();
        recomputeHeight();
    }

    public void setSmoking(int smoking) {
        this.smoking = smoking;
    }

    public String getAbout() {
        return about;
    }

    public void setTermsAccepted(boolean value) {
        this.termsAccepted = value;
    }

    /**
     * Adds one to the month before parsing, so year 1990, month 0, day 15 becomes "1990-1-15". On
     * a ParseException it logs and returns the current time, which makes the derived age 0.
     */
    public Date getBirthDate() {
        final SimpleDateFormat birthDateDes = new SimpleDateFormat("yyyy-M-d");
        try {
            return birthDateDes.parse(birthYear + "-" + (birthMonth + 1) + "-" + birthDay);
        } catch (ParseException e) {
            timber.log.Timber.e(e, "Could not format date");
        }
        return new Date();
    }

    public void setMottoAboutHeight(String motto, String about, int height) {
        this.motto = motto;
        this.about = about;
        this.height = height;
    }

    /**
     * Parses the same way as getBirthDate and then formats with the shared pattern, so "1990-1-5"
     * comes out as "1990-01-05". On failure it returns today's date in that format.
     */
    public String getBirthDateString() {
        final SimpleDateFormat birthDateDes = new SimpleDateFormat("yyyy-M-d");
        try {
            return DateUtils.DATE_FORMAT.format(birthDateDes.parse(birthYear + "-" + (birthMonth + 1) + "-" + birthDay));
        } catch (ParseException e) {
            timber.log.Timber.e(e, "Could not format date");
        }
        return DateUtils.DATE_FORMAT.format(new Date());
    }

    public void setWantChild(int wantChild) {
        this.wantChild = wantChild;
        wantChildSet = true;
    }

    public int getBodytype() {
        return bodytype;
    }

    public int getChild() {
        return child;
    }

    public String getCity() {
        return city;
    }

    public int getCountry() {
        return country;
    }

    public int getBirthDay() {
        return birthDay;
    }

    public int getDrinking() {
        return drinking;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getHeight() {
        return height;
    }

    public List<Integer> getHobbyIds() {
        return this.hobbyIds;
    }

    /**
     * Joins the ids with commas and no spaces: [3, 7, 12] gives "3,7,12" and a single id gives
     * just that id. An empty list returns null rather than "".
     */
    public String getHobbyIdsCsv() {
        final int hobbyCount = hobbyIds.size();
        final StringBuilder builder = new StringBuilder();

        for(int i = 0; i < hobbyCount - 1; ++i)
        {
            builder.append(hobbyIds.get(i)).append(',');
        }
        if(hobbyCount > 0) {
            builder.append(hobbyIds.get(hobbyIds.size() - 1));
        }
        final String csv = builder.toString();
        return csv.length() == 0 ? null : csv;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMarriage() {
        return marriage;
    }

    public int getBirthMonth() {
        return birthMonth;
    }

    public int getMotherLanguage() {
        return motherLanguage;
    }

    public String getMotto() {
        return motto;
    }

    public PhotoItemList getPhotoItems() {
        return photoItems;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public int getRegion() {
        return region;
    }

    public int getSex() {
        return sex;
    }

    public int getSmoking() {
        return smoking;
    }

    public int getWantChild() {
        return wantChild;
    }

    public int getBirthYear() {
        return birthYear;
    }

    @Override
    public String toString() {
        return "RegisterData{" +
                ", firstName='" + firstName + '\'' +
                ", sex=" + sex +
                ", country=" + country +
                ", region=" + region +
                ", city='" + city + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", motto='" + motto + '\'' +
                ", about='" + about + '\'' +
                ", marriage=" + marriage +
                ", child=" + child +
                ", wantChild=" + wantChild +
                ", height=" + height +
                ", bodytype=" + bodytype +
                ", smoking=" + smoking +
                ", motherLanguage=" + motherLanguage +
                '}';
    }
}
