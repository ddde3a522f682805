/*
 * Represents one chat message that can be passed between Android components as a Parcelable. The
 * public constructor builds an outgoing message locally, with a negative clock-based id and status
 * 1, which isRead treats as unread. Image paths are stored without a fixed photo host prefix and
 * rebuilt into full URLs when read. Ordering puts later timestamps first, which
 * ChatResponse.getMessages relies on.
 */
package com.obbevex.randivonal.bo.response.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Comparable<Message>, Parcelable{
    private boolean isFailed;
    private long kod;
    private long felado;
    private long ido;
    private String uzenet;
    private int statusz;
    private String keppath;
    private String kulcs_szoveg;
    private String kulcs_gombfelirat;
    private String kulcs_link;
    private int kitoltotte;

    private int attachedPhotoId;

    public Message(long userId, String text, int attachedPhotoId, String photoUrl) {
        // Negating the current milliseconds gives a negative id, e.g. 5000 ms becomes -5000, so
        // messages made in different milliseconds get different ids.
        kod = -System.currentTimeMillis();
        felado = userId;
        uzenet = text;
        // ido is in seconds, unlike the millisecond id, e.g. 5000 ms gives 5; compareTo orders by
        // these seconds.
        ido = System.currentTimeMillis() / 1000L;
        // Status 1 keeps isRead false until setStatus raises it above 1.
        statusz = 1;

        this.attachedPhotoId = attachedPhotoId;
        if (photoUrl != null) {
            keppath = photoUrl.replace("https://photo-host.example/photo/main", "");
        }
    }

    public int getAttachedPhotoId() {
        return attachedPhotoId;
    }

    // newest first
    @Override
    public int compareTo(Message another) {
        // Returns -1 when this message is later, so ido 200 sorts before ido 100. Equal times
        // compare as 0.
        return another.ido < ido ? -1 : (another.ido == ido ? 0 : 1);
    }

    public long getId() {
        return kod;
    }

    public String getImagePath() {
        // A value containing "http" is returned as is, and a relative path gets the host
        // prepended. keppath must be non-null here, so check isImageAttached first.
        if (keppath.contains("http")) {
            return keppath;
        }

        return "https://photo-host.example/photo/main" + keppath;
    }

    public String getMessage() {
        return uzenet;
    }

    public long getSender() {
        return felado;
    }

    public int getStatus() {
        return statusz;
    }

    public String getTestButtonText() {
        return kulcs_gombfelirat;
    }

    public String getTestTitle() {
        return kulcs_szoveg;
    }

    public String getTestUrl() {
        return kulcs_link;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public boolean isImageAttached() {
        // True only for a non-null, non-empty path.
        return !(keppath == null || keppath.isEmpty());
    }

    public boolean isRead() {
        // Any status above 1 counts as read. Status 1, as set for outgoing messages, does not.
        return statusz > 1;
    }

    public boolean isTest() {
        // Only a non-null kulcs_szoveg marks a test. The three kulcs fields feed getTestTitle,
        // getTestButtonText and getTestUrl.
        return kulcs_szoveg != null;
    }

    public boolean isTestFilled() {
        // Only the value 1 marks it filled.
        return kitoltotte == 1;
    }

    public void setFailed(boolean failed) {
        isFailed = failed;
    }

    public void setStatus(int status) {
        statusz = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, because Parcel reads values
        // back by position. A new field has to go at the same spot in both.
        dest.writeLong(this.kod);
        dest.writeLong(this.felado);
        dest.writeLong(this.ido);
        dest.writeString(this.uzenet);
        dest.writeInt(this.statusz);
        dest.writeString(this.keppath);
        dest.writeString(this.kulcs_szoveg);
        dest.writeString(this.kulcs_gombfelirat);
        dest.writeString(this.kulcs_link);
        dest.writeInt(this.kitoltotte);
        // The flag is written as one byte, 1 or 0, and read back as true when non-zero.
        dest.writeByte(this.isFailed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.attachedPhotoId);
    }

    protected Message(Parcel in) {
        this.kod = in.readLong();
        this.felado = in.readLong();
        this.ido = in.readLong();
        this.uzenet = in.readString();
        this.statusz = in.readInt();
        this.keppath = in.readString();
        this.kulcs_szoveg = in.readString();
        this.kulcs_gombfelirat = in.readString();
        this.kulcs_link = in.readString();
        this.kitoltotte = in.readInt();
        this.isFailed = in.readByte() != 0;
        this.attachedPhotoId = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild Messages from a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
