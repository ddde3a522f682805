/*
 * Carries a user's credentials, two numeric ids and two optional strings for a chat request, built
 * through Builder and passed between Android components as a Parcelable. toQueryString() turns
 * four of the fields into a URL-encoded query string and leaves extraText and extraInfo out.
 * writeToParcel() and the Parcel constructor must write and read the six fields in the same order,
 * because a Parcel holds values by position only.
 */
package com.obbevex.randivonal.ui.chat.params;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ChatRequestParams implements Parcelable {
    public final String email;
    public final String password;
    public final long code;
    public final long sender;
    public final String extraText;
    public final String extraInfo;

    /**
     * Produces "kod=<code>&felado=<sender>&emil=<email>&pass=<password>". Both strings pass
     * through Uri.encode, so a space or '@' becomes a percent escape; code 5, sender 7 and email
     * "a b@x" give "kod=5&felado=7&emil=a%20b%40x&pass=...".
     */
    public String toQueryString() {
        StringBuilder builder = new StringBuilder();
        builder.append("kod").append('=').append(code);
        builder.append('&');
        builder.append("felado").append('=').append(sender);
        builder.append('&');
        builder.append("emil").append('=').append(Uri.encode(email));
        builder.append('&');
        builder.append("pass").append('=').append(Uri.encode(password));

        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.password);
        dest.writeLong(this.code);
        dest.writeLong(this.sender);
        dest.writeString(this.extraText);
        dest.writeString(this.extraInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatRequestParams> CREATOR = new Creator<ChatRequestParams>() {
        @Override
        public ChatRequestParams createFromParcel(Parcel in) {
            return new ChatRequestParams(in);
        }

        @Override
        public ChatRequestParams[] newArray(int size) {
            return new ChatRequestParams[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel() wrote them; reordering either side
     * alone shifts values into the wrong fields.
     */
    protected ChatRequestParams(Parcel in) {
        this.email = in.readString();
        this.password = in.readString();
        this.code = in.readLong();
        this.sender = in.readLong();
        this.extraText = in.readString();
        this.extraInfo = in.readString();

    }

    private ChatRequestParams(Builder builder) {
        this.email = builder.email;
        this.password = builder.password;
        this.code = builder.code;
        this.sender = builder.sender;
        this.extraText = builder.extraText;
        this.extraInfo = builder.extraInfo;
    }

    /**
     * Each setter returns the same Builder. A string field that is never set stays null and an id
     * stays 0, and build() applies no checks.
     */
    public static final class Builder {
        private String email;
        private String password;
        private long code;
        private long sender;
        private String extraText;
        private String extraInfo;

        public ChatRequestParams build() {
            return new ChatRequestParams(this);
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setCode(long code) {
            this.code = code;
            return this;
        }

        public Builder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setSender(long sender) {
            this.sender = sender;
            return this;
        }

        public Builder setExtraText(String extraText) {
            this.extraText = extraText;
            return this;
        }

    }
}
