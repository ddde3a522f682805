/*
 * Carries a subscription package's prices between Android components as a Parcelable. Callers fill
 * a Builder and call build(), and the resulting immutable object can be written into a Parcel and
 * rebuilt through CREATOR. All five values are plain ints, and any value the Builder was not given
 * stays 0.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentOptions implements Parcelable {

    public final int smsPrice;
    public final int mobilePrice;
    public final int bankPrice;
    public final int selectedIndex;
    public final int fixedPrice;

    private PaymentOptions(Builder builder) {
        smsPrice = builder.smsPrice;
        mobilePrice = builder.mobilePrice;
        bankPrice = builder.bankPrice;
        selectedIndex = builder.selectedIndex;
        fixedPrice = builder.fixedPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because Parcel ints carry no names; a new field has to be appended in both places.
        dest.writeInt(smsPrice);
        dest.writeInt(mobilePrice);
        dest.writeInt(bankPrice);
        dest.writeInt(selectedIndex);
        dest.writeInt(fixedPrice);
    }

    protected PaymentOptions(Parcel in) {
        smsPrice = in.readInt();
        mobilePrice = in.readInt();
        bankPrice = in.readInt();
        selectedIndex = in.readInt();
        fixedPrice = in.readInt();
    }

    /**
     * The platform uses this to rebuild instances from a Parcel; newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Parcelable.Creator<PaymentOptions> CREATOR = new Parcelable.Creator<PaymentOptions>() {
        @Override
        public PaymentOptions createFromParcel(Parcel source) {
            return new PaymentOptions(source);
        }

        @Override
        public PaymentOptions[] newArray(int size) {
            return new PaymentOptions[size];
        }
    };

    public static final class Builder {
        private int smsPrice;
        private int mobilePrice;
        private int bankPrice;
        private int selectedIndex;
        private int fixedPrice;

        public Builder() {
        }

        public Builder setMobilePrice(int val) {
            mobilePrice = val;
            return this;
        }

        public Builder setBankPrice(int val) {
            bankPrice = val;
            return this;
        }

        public Builder setSelectedIndex(int val) {
            selectedIndex = val;
            return this;
        }

        public Builder setFixedPrice(int val) {
            fixedPrice = val;
            return this;
        }

        public Builder setSmsPrice(int val) {
            smsPrice = val;
            return this;
        }

        /**
         * Copies the Builder's current values, so the Builder can be changed and built again
         * without affecting objects already built.
         */
        public PaymentOptions build() {
            return new PaymentOptions(this);
        }
    }
}
