/*
 * Immutable model of one conversation list entry: partner name, photo, age, city, message text and
 * display flags. MessagingResponse.getMessaging creates each one through Builder, which keeps
 * mutable values until build() copies them into the final fields. Entries sort newest timestamp
 * first and can be passed between Android components as Parcelables. An errorMessage equal to
 * "screen:subscription" is treated as a signal to show a subscription screen, not as text to
 * display.
 */
package com.obbevex.randivonal.bo.response.messaging;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Messaging implements Comparable<Messaging>, Parcelable {
    public final String text;
    public final long timestamp;
    public final boolean isImageVisible;
    public final boolean isRead;
    public final long sender;
    public final long partnerId;
    public final String photo;
    public final String blurredPhoto;
    public final String name;
    public final boolean isPhotoAttached;
    public final boolean isHighlighted;
    public final boolean sendingAllowed;
    public final String errorMessage;
    public final int age;
    public final String city;
    public final boolean isHidden;
    public final boolean isDraft;

    public String getDisplayableErrorMessage() {
        // Returns errorMessage only when it is non-empty and not the subscription marker, e.g.
        // "screen:subscription" gives null, "" gives null, and "Blocked" gives "Blocked".
        return !TextUtils.isEmpty(errorMessage) && !shouldShowSubscriptionScreen() ? errorMessage : null;
    }

    public String getThumbnailPhoto() {
        // Picks the sharp photo when it is visible and the blurred one otherwise, then appends
        // "_t.jpg", e.g. photo "/u/42" becomes "/u/42_t.jpg".
        if (isImageVisible) {
            return photo + "_t.jpg";
        }

        return blurredPhoto + "_t.jpg";
    }

    public boolean shouldShowSubscriptionScreen() {
        // Calling equals on the literal keeps this false for a null errorMessage.
        return "screen:subscription".equals(errorMessage);
    }

    /**
     * Copies each Builder value once, so later changes to the Builder do not alter this instance.
     */
    private Messaging(Builder builder) {
        isImageVisible = builder.isImageVisible;
        text = builder.text;
        timestamp = builder.timestamp;
        isRead = builder.isRead;
        sender = builder.sender;
        partnerId = builder.partnerId;
        photo = builder.photo;
        blurredPhoto = builder.blurredPhoto;
        name = builder.name;
        isPhotoAttached = builder.isPhotoAttached;
        isHighlighted = builder.isHighlighted;
        sendingAllowed = builder.sendingAllowed;
        errorMessage = builder.errorMessage;
        age = builder.age;
        city = builder.city;
        isHidden = builder.isHidden;
        isDraft = builder.isDraft;
    }

    // newest first
    @Override
    public int compareTo(Messaging another) {
        // Returns -1 when this entry is newer, so Collections.sort puts larger timestamps first,
        // e.g. 300, 100, 200 sorts to 300, 200, 100.
        return another.timestamp < timestamp ? -1 : (another.timestamp == timestamp ? 0 : 1);
    }

    /**
     * Fields start at Java defaults (false, 0, null), and any setter that is not called leaves its
     * default. Setters return this for chaining and can be called in any order before build().
     */
    public static final class Builder{

        private boolean isImageVisible;
        private String text;
        private long timestamp;
        private boolean isRead;
        private long sender;
        private long partnerId;
        private String photo;
        private String blurredPhoto;
        private String name;
        /**
         * These fields are public and also settable through methods. Either route feeds the same
         * value to build().
         */
        public boolean isPhotoAttached;
        public boolean isHighlighted;
        public boolean sendingAllowed;
        public String errorMessage;
        public int age;
        public String city;
        public boolean isHidden;
        private boolean isDraft;

        public Builder age(int age) {
            this.age = age;
            return this;
        }

        public Builder blurredPhoto(String blurredPhoto) {
            this.blurredPhoto = blurredPhoto;
            return this;
        }

        public Messaging build() {
            // Each call makes a new Messaging from the current values, so one Builder can produce
            // several independent snapshots.
            return new Messaging(this);
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder errorMessage(String emessage) {
            this.errorMessage = emessage;
            return this;
        }

        public Builder isDraft(boolean isDraft) {
            this.isDraft = isDraft;
            return this;
        }

        public Builder isHighlighted(boolean highlighted) {
            isHighlighted = highlighted;
            return this;
        }

        public Builder isImageVisible(boolean isImageVisible) {
            this.isImageVisible = isImageVisible;
            return this;
        }

        public Builder isPhotoAttached(boolean photoAttached) {
            isPhotoAttached = photoAttached;
            return this;
        }

        public Builder isRead(boolean isRead) {
            this.isRead = isRead;
            return this;
        }

        public Builder isSendingAllowed(boolean sendingAllowed) {
            this.sendingAllowed = sendingAllowed;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder partner(long partner) {
            // MessagingResponse passes the userid whose user details fill name, photo and the
            // other profile fields.
            this.partnerId = partner;
            return this;
        }

        public Builder partnerStatus(boolean partnerStatus) {
            // partnerStatus sets isHidden. MessagingResponse passes true for a nonexistent partner
            // or for one whose statusz is in a listed set of codes.
            this.isHidden = partnerStatus;
            return this;
        }

        public Builder photo(String photo) {
            this.photo = photo;
            return this;
        }

        public Builder sender(long sender) {
            this.sender = sender;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field by field. Each boolean is written as
        // a single byte, 1 or 0.
        dest.writeString(this.text);
        dest.writeLong(this.timestamp);
        dest.writeByte(this.isImageVisible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeLong(this.sender);
        dest.writeLong(this.partnerId);
        dest.writeString(this.photo);
        dest.writeString(this.blurredPhoto);
        dest.writeString(this.name);
        dest.writeByte(this.isPhotoAttached ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHighlighted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sendingAllowed ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorMessage);
        dest.writeInt(this.age);
        dest.writeString(this.city);
        dest.writeByte(this.isHidden ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDraft ? (byte) 1 : (byte) 0);
    }

    protected Messaging(Parcel in) {
        // Reads in the same order as writeToParcel and turns each non-zero byte back into true.
        // This path does not go through Builder.
        this.text = in.readString();
        this.timestamp = in.readLong();
        this.isImageVisible = in.readByte() != 0;
        this.isRead = in.readByte() != 0;
        this.sender = in.readLong();
        this.partnerId = in.readLong();
        this.photo = in.readString();
        this.blurredPhoto = in.readString();
        this.name = in.readString();
        this.isPhotoAttached = in.readByte() != 0;
        this.isHighlighted = in.readByte() != 0;
        this.sendingAllowed = in.readByte() != 0;
        this.errorMessage = in.readString();
        this.age = in.readInt();
        this.city = in.readString();
        this.isHidden = in.readByte() != 0;
        this.isDraft = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild entries from a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<Messaging> CREATOR = new Parcelable.Creator<Messaging>() {
        @Override
        public Messaging createFromParcel(Parcel source) {
            return new Messaging(source);
        }

        @Override
        public Messaging[] newArray(int size) {
            return new Messaging[size];
        }
    };
}
