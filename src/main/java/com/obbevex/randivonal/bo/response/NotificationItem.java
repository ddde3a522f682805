/*
 * Holds one notification entry: an id, a name, photo paths, a timestamp, a type string, read,
 * highlight and click flags, and an optional error message. It moves between Android components as
 * a Parcelable: writeToParcel and the Parcel constructor write and read the same twelve fields in
 * the same order. Getters turn the int flags into booleans and choose which photo path to show.
 */
package com.obbevex.randivonal.bo.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class NotificationItem implements Parcelable {

    /**
     * Possible values of the type string returned by getType; none of them is compared against
     * inside this class.
     */
    public static final String TYPE_SEEN = "latott";
    public static final String TYPE_FAV_EACH_OTHER = "match";
    public static final String TYPE_FAV_ME = "fav";
    public static final String TYPE_NEW_PHOTO = "foto";
    public static final String TYPE_NEW_ABOUT = "info";
    public static final String TYPE_ONLINE = "online";

    private String ikon;
    private int is_highlighted;
    private int is_clickable;
    private int randiazon;
    private String kereszt;
    private String foto;
    private String fotohomalyos;
    private long ido;
    private int esem_olvasott;
    private int nem;
    private int kepoldal;
    private String error_message;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing the order on one
     * side only would put values into the wrong fields.
     */
    protected NotificationItem(Parcel in) {
        randiazon = in.readInt();
        ido = in.readLong();
        esem_olvasott = in.readInt();
        kereszt = in.readString();
        foto = in.readString();
        fotohomalyos = in.readString();
        is_highlighted = in.readInt();
        is_clickable = in.readInt();
        error_message = in.readString();
        ikon = in.readString();
        nem = in.readInt();
        kepoldal = in.readInt();
    }

    public int getId() {
        return randiazon;
    }

    /**
     * Changes only this in-memory copy; isRead returns true afterwards.
     */
    public void setRead() {
        esem_olvasott = 1;
    }

    public String getName() {
        return kereszt;
    }

    public String getBlurredPhoto() {
        return fotohomalyos;
    }

    public int getSex() {
        return nem;
    }

    /**
     * Only a kepoldal of exactly 2 counts as public; every other value, 0 included, does not.
     */
    public boolean isPublic() {
        return kepoldal == 2;
    }

    /**
     * Public items build the thumbnail by appending a suffix to foto, e.g. foto "p/123" gives
     * "p/123_t.jpg". Other items fall back to the blurred path unchanged.
     */
    public String getThumbnailPhoto() {
        if (isPublic()) {
            return foto + "_t.jpg";
        }
        return getBlurredPhoto();
    }

    public String getPhoto() {
        return foto;
    }

    public boolean isRead() {
        return esem_olvasott == 1;
    }

    /**
     * Any non-zero value counts as true, unlike isRead, which needs exactly 1.
     */
    public boolean isClickable() { return is_clickable != 0; }

    public boolean isHighlighted() { return is_highlighted != 0; }

    public long getTimestamp() {
        return ido;
    }

    public String getType() {
        return ikon;
    }

    /**
     * Returns null when the message is null or empty, or when it is the subscription-screen
     * marker. Only other text is handed back for display.
     */
    public String getDisplayableErrorMessage() {
        return TextUtils.isEmpty(error_message) || shouldShowSubscriptionScreen() ? null : error_message;
    }

    /**
     * error_message doubles as a signal: this exact string means the subscription screen, not text
     * to show.
     */
    public boolean shouldShowSubscriptionScreen() { return "screen:subscription".equals(error_message); }

    public static final Creator<NotificationItem> CREATOR = new Creator<NotificationItem>() {
        @Override
        public NotificationItem createFromParcel(Parcel in) {
            return new NotificationItem(in);
        }

        @Override
        public NotificationItem[] newArray(int size) {
            return new NotificationItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field by field; the flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(randiazon);
        parcel.writeLong(ido);
        parcel.writeInt(esem_olvasott);
        parcel.writeString(kereszt);
        parcel.writeString(foto);
        parcel.writeString(fotohomalyos);
        parcel.writeInt(is_highlighted);
        parcel.writeInt(is_clickable);
        parcel.writeString(error_message);
        parcel.writeString(ikon);
        parcel.writeInt(nem);
        parcel.writeInt(kepoldal);
    }
}
