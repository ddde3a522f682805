/*
 * Immutable profile details built through UserInfoBuilder and passed around as a Parcelable.
 * Helpers read the raw strings: they parse the birth date, take the city from the location, map
 * gender to a number and test the location for "hu". The order of writes and reads in the Parcel
 * code must stay the same.
 */
package com.obbevex.randivonal.condition;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfo implements Parcelable {

    public final String nickname;
    public final String email;
    private final String gender;
    private final String location;
    private final String birthDate;
    private final Uri photoUri;
    private final int age;

    /**
     * Expects the MM/dd/yyyy form, such as 03/25/1990, and throws ParseException on other shapes.
     * Check hasBirthDate first, since the stored string may be null or empty.
     */
    public Date getBirthDate() throws ParseException {
        final SimpleDateFormat fbDateDes = new SimpleDateFormat("MM/dd/yyyy");
        return fbDateDes.parse(birthDate);
    }

    /**
     * Returns the text before the first comma, so "Town, Region" gives "Town". A null location
     * gives "". A location without a comma makes indexOf return -1, and substring then throws
     * StringIndexOutOfBoundsException.
     */
    public String getCityName() {
        return location != null ? location.substring(0, location.indexOf(',')) : "";
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    /**
     * Only the exact string "male" maps to 2. Anything else, including null or a different casing,
     * maps to 1.
     */
    public int getGenderCode() {
        return "male".equals(gender) ? 2 : 1;
    }

    public int getAge() {
        return age;
    }

    public boolean hasBirthDate() {
        return birthDate != null && !birthDate.isEmpty();
    }

    /**
     * Lower-cases the location and looks for "hu" anywhere in it, so any location containing those
     * letters counts. A null location gives false.
     */
    public boolean isHungarian() {
        return location != null && location.toLowerCase().contains("hu");
    }

    private UserInfo(UserInfoBuilder builder) {
        nickname = builder.nickname;
        gender = builder.gender;
        location = builder.location;
        birthDate = builder.birthDate;
        email = builder.email;
        photoUri = builder.photoUri;
        age = builder.age;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads these in the same order. The Uri goes through writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(nickname);
        dest.writeString(email);
        dest.writeString(gender);
        dest.writeString(location);
        dest.writeString(birthDate);
        dest.writeParcelable(photoUri, flags);
        dest.writeInt(age);
    }

    protected UserInfo(Parcel in) {
        nickname = in.readString();
        email = in.readString();
        gender = in.readString();
        location = in.readString();
        birthDate = in.readString();
        photoUri = in.readParcelable(Uri.class.getClassLoader());
        age = in.readInt();
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public static final class UserInfoBuilder {

        private String nickname;
        private String email;
        private String gender;
        private String location;
        private String birthDate;
        private Uri photoUri;
        private int age;

        public UserInfoBuilder() {
        }


        public UserInfoBuilder withNickname(String val) {
            nickname = val;
            return this;
        }


        public UserInfoBuilder withEmail(String val) {
            email = val;
            return this;
        }


        public UserInfoBuilder withGender(String val) {
            gender = val;
            return this;
        }


        public UserInfoBuilder withLocation(String val) {
            location = val;
            return this;
        }


        public UserInfoBuilder withBirthDate(String val) {
            birthDate = val;
            return this;
        }


        public UserInfoBuilder withPhotoUri(Uri val) {
            photoUri = val;
            return this;
        }


        public UserInfoBuilder withAge(int val) {
            age = val;
            return this;
        }

        /**
         * Fields that were never set stay null, and age stays 0.
         */
        public UserInfo build() {
            return new UserInfo(this);
        }
    }
}
