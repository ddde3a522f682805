/*
 * Immutable profile data filled through the nested Builder and passed between components as a
 * Parcelable. Besides the raw fields it derives a parsed birthday, a numeric gender code, a city
 * and a location test from the stored strings. Builder setters return the builder for chaining,
 * and fields never set stay null.
 */
package com.obbevex.randivonal.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FacebookData implements Parcelable {

    public final String id;
    public final String name;
    public final String email;

    private final String gender;
    private final String location;
    private final String birthday;
    public final String bio;

    private FacebookData(Builder builder) {
        id = builder.id;

        name = builder.name;
        email = builder.email;
        gender = builder.gender;
        location = builder.location;
        birthday = builder.birthday;
        bio = builder.bio;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the Parcel constructor must read them back
        // in that same order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.gender);
        dest.writeString(this.location);
        dest.writeString(this.birthday);
        dest.writeString(this.bio);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected FacebookData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.email = in.readString();
        this.gender = in.readString();
        this.location = in.readString();
        this.birthday = in.readString();
        this.bio = in.readString();
    }

    public static final Parcelable.Creator<FacebookData> CREATOR = new Parcelable.Creator<FacebookData>() {
        public FacebookData createFromParcel(Parcel source) {
            return new FacebookData(source);
        }

        public FacebookData[] newArray(int size) {
            return new FacebookData[size];
        }
    };

    public Date parseBirthday() throws ParseException {
        // Expects month/day/year, so "04/23/1990" parses to 23 April 1990; a null birthday throws
        // ParseException at offset 0 instead of reaching the parser.
        if (birthday == null) {
            throw new ParseException("No birthday", 0);
        }
        return new SimpleDateFormat("MM/dd/yyyy").parse(birthday);
    }

    public int getGenderCode() {
        // Returns 2 only for the exact string "male"; anything else, including null or "Male",
        // returns 1.
        if ("male".equals(gender)) {
            return 2;
        } else {
            return 1;
        }
    }

    public boolean isFromHungary() {
        // True when the location, in lower case, contains "hu" anywhere; a null location gives
        // false.
        return location != null && location.toLowerCase().contains("hu");
    }

    public String getCity() {
        // Returns the text before the first comma, so "Budapest, Hungary" gives "Budapest"; with
        // no comma it returns the whole location, and for null an empty string.
        if (location == null) {
            return "";
        }
        int commaIndex = location.indexOf(',');
        return commaIndex >= 0 ? location.substring(0, commaIndex) : location;
    }

    public static final class Builder {
        private String id;
        private String name;
        private String email;
        private String gender;
        private String location;
        private String birthday;
        private String bio;

        public Builder setId(String val) {
            id = val;
            return this;
        }

        public Builder setName(String val) {
            name = val;
            return this;
        }

        public Builder setEmail(String val) {
            email = val;
            return this;
        }

        public Builder setGender(String val) {
            gender = val;
            return this;
        }

        public Builder setLocation(String val) {
            location = val;
            return this;
        }

        public Builder setBio(String val) {
            bio = val;
            return this;
        }

        public Builder setBirthday(String val) {
            birthday = val;
            return this;
        }

        public FacebookData build() {
            return new FacebookData(this);
        }
    }
}
