package com.obbevex.randivonal.ui.chat.test;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable payload; create it through PostDataBuilder or restore it from a Parcel.
 */
public class PostData implements Parcelable {
    public final String email;
    public final String password;
    public final long code;
    public final long sender;
    public final String title;
    public final String message;

    /**
     * Read order must match writeToParcel exactly: email, password, code, sender, title, message.
     * Adding a field means adding it at the same position in both methods.
     */
    protected PostData(final Parcel in) {

        email = in.readString();
        password = in.readString();
        code = in.readLong();
        sender = in.readLong();
        title = in.readString();
        message = in.readString();
    }

    /**
     * Takes the builder's values at build time; later setter calls on the builder do not change
     * this instance.
     */
    private PostData(final PostDataBuilder builder) {

        email = builder.email;
        password = builder.password;
        code = builder.code;
        sender = builder.sender;
        title = builder.title;
        message = builder.message;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeString(email);
        dest.writeString(password);
        dest.writeLong(code);
        dest.writeLong(sender);
        dest.writeString(title);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Uses only code, sender, email and password; title and message are not included. Email and
     * password are percent-encoded; a null email or password appears as the text null. Example: code 5,
     * sender 7, email a, password b gives kod=5&felado=7&emil=a&pass=b.
     */
    public String toQueryString() {

        return "kod=" + code
                + "&"
                + "felado="
                + sender
                + "&"
                + "emil="
                + Uri.encode(email)
                + "&"
                + "pass="
                + Uri.encode(password);
    }

    public static final Creator<PostData> CREATOR = new Creator<PostData>() {
        @Override
        public PostData createFromParcel(final Parcel in) {

            return new PostData(in);
        }

        @Override
        public PostData[] newArray(final int size) {

            return new PostData[size];
        }
    };

    /**
     * {@code PostData} builder static inner class.
     */
    public static final class PostDataBuilder {
        /**
         * Fields never set keep their defaults: null for the strings and 0 for code and sender.
         * build() does not check for them.
         */
        private String email;
        private String password;
        private long code;
        private long sender;
        private String title;
        private String message;

        /**
         * Sets the {@code email} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param email the {@code email} to set
         * @return a reference to this Builder
         */
        public PostDataBuilder setEmail(final String email) {

            this.email = email;
            return this;
        }

        /**
         * Sets the {@code password} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param password the {@code password} to set
         * @return a reference to this Builder
         */
        public PostDataBuilder setPassword(final String password) {

            this.password = password;
            return this;
        }

        /**
         * Sets the {@code code} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param code the {@code code} to set
         * @return a reference to this Builder
         */
        public PostDataBuilder setCode(final long code) {

            this.code = code;
            return this;
        }

        /**
         * Sets the {@code sender} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param sender the {@code sender} to set
         * @return a reference to this Builder
         */
        public PostDataBuilder setSender(final long sender) {

            this.sender = sender;
            return this;
        }

        /**
         * Sets the {@code title} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param title the {@code title} to set
         * @return a reference to this Builder
         */
        public PostDataBuilder setTitle(final String title) {

            this.title = title;
            return this;
        }

        /**
         * Sets the {@code message} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param message the {@code message} to set
         * @return a reference to this Builder
         */
        public PostDataBuilder setMessage(final String message) {

            this.message = message;
            return this;
        }

        /**
         * Returns a {@code PostData} built from the parameters previously set.
         *
         * @return a {@code PostData} built with parameters of this {@code PostData.PostDataBuilder}
         */
        public PostData build() {

            // Each call returns a new PostData, so one builder can produce several instances.
            return new PostData(this);
        }
    }
}
