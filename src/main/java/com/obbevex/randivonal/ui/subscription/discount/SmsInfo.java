/*
 * Immutable holder of the SMS payment details, built through SmsInfoBuilder and written to and
 * read from a Parcel.
 */
package com.obbevex.randivonal.ui.subscription.discount;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class contains information about the sms payment and makes it parcelable
 */
public class SmsInfo implements Parcelable {
    /**
     * Parcelable requires this static CREATOR to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<SmsInfo> CREATOR = new Creator<SmsInfo>() {
        @Override
        public SmsInfo createFromParcel(Parcel in) {
            return new SmsInfo(in);
        }

        @Override
        public SmsInfo[] newArray(int size) {
            return new SmsInfo[size];
        }
    };

    public final int smsType;
    public final String keyword;
    public final String phoneNumber;
    public final String upperText;
    public final String lowerText;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order, so adding or reordering a field means changing both.
        dest.writeInt(smsType);
        dest.writeString(keyword);
        dest.writeString(phoneNumber);
        dest.writeString(upperText);
        dest.writeString(lowerText);
    }

    /**
     * Private, so instances come only from the builder or from a Parcel; the builder's current
     * values are copied into the final fields.
     */
    private SmsInfo(SmsInfoBuilder builder) {
        smsType = builder.smsType;
        keyword = builder.keyword;
        phoneNumber = builder.phoneNumber;
        upperText = builder.upperText;
        lowerText = builder.lowerText;
    }

    protected SmsInfo(Parcel in) {
        this.smsType = in.readInt();
        this.keyword = in.readString();
        this.phoneNumber = in.readString();
        this.upperText = in.readString();
        this.lowerText = in.readString();
    }

    public static final class SmsInfoBuilder {
        /**
         * Fields left unset keep Java defaults, smsType 0 and null strings, and writeString and
         * readString carry null strings through a Parcel.
         */
        private int smsType;
        private String keyword;
        private String phoneNumber;
        private String upperText;
        private String lowerText;

        public SmsInfoBuilder() {
        }

        /**
         * Each build creates a new SmsInfo, so builder values set afterwards do not change
         * instances already built.
         */
        public SmsInfo build() {
            return new SmsInfo(this);
        }

        public SmsInfoBuilder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public SmsInfoBuilder setLowerText(String lowerText) {
            this.lowerText = lowerText;
            return this;
        }

        public SmsInfoBuilder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public SmsInfoBuilder setSmsType(int smsType) {
            this.smsType = smsType;
            return this;
        }

        public SmsInfoBuilder setUpperText(String upperText) {
            this.upperText = upperText;
            return this;
        }
    }
}
