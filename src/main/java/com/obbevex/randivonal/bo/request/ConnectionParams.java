/*
 * Holds eleven relationship flags, each stored as an Integer that is either 1 (set) or null
 * (unset). Getters treat only the value 1 as true. Setters store 1 for true and null for false.
 * For Android parceling, each flag becomes an int, 0 or 1, in a fixed field order, and the parcel
 * constructor reads them back in that same order.
 */
package com.obbevex.randivonal.bo.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionParams implements Parcelable {
    private Integer nemlattam;
    private Integer nemlatott;
    private Integer lattam;
    private Integer latott;
    private Integer kedvencem;
    private Integer kedvelnek;
    private Integer leveleztunk;
    private Integer irtam;
    private Integer nemirtam;
    private Integer letiltottam;
    private Integer elrejtettem;

    public ConnectionParams() {
    }

    /**
     * The null check comes first because unboxing a null Integer would throw NullPointerException;
     * every getter below follows the same pattern.
     */
    public boolean isBlocked() {
        return letiltottam != null && letiltottam == 1;
    }

    public boolean isFavouriteByMe() {
        return kedvencem != null && kedvencem == 1;
    }

    public boolean isFavouriteMe() {
        return kedvelnek != null && kedvelnek == 1;
    }

    public boolean isHidden() {
        return elrejtettem != null && elrejtettem == 1;
    }

    public boolean isMessageByMe() {
        return irtam != null && irtam == 1;
    }

    public boolean isMessaging() {
        return leveleztunk != null && leveleztunk == 1;
    }

    public boolean isNotMessagedByMe() {
        return nemirtam != null && nemirtam == 1;
    }

    public boolean isNotSeenByMe() {
        return nemlattam != null && nemlattam == 1;
    }

    public boolean isNotSeenMe() {
        return nemlatott != null && nemlatott == 1;
    }

    public boolean isSeenByMe() {
        return lattam != null && lattam == 1;
    }

    public boolean isSeenMe() {
        return latott != null && latott == 1;
    }

    /**
     * Clearing stores null rather than 0, so false and never-set are the same state.
     */
    public void setBlocked(boolean blocked) {
        letiltottam = blocked ? 1 : null;
    }

    public void setFavouriteByMe(boolean kedvencem) {
        this.kedvencem = kedvencem ? 1 : null;
    }

    public void setFavouriteMe(boolean kedvelnek) {
        this.kedvelnek = kedvelnek ? 1 : null;
    }

    public void setHidden(boolean elrejtettem) {
        this.elrejtettem = elrejtettem ? 1 : null;
    }

    public void setMessageByMe(boolean irtam) {
        this.irtam = irtam ? 1 : null;
    }

    public void setMessaging(boolean leveleztunk) {
        this.leveleztunk = leveleztunk ? 1 : null;
    }

    public void setNotMessagedByMe(boolean nemirtam) {
        this.nemirtam = nemirtam ? 1 : null;
    }

    public void setNotSeenByMe(boolean nemlattam) {
        this.nemlattam = nemlattam ? 1 : null;
    }

    public void setNotSeenMe(boolean nemlatott) {
        this.nemlatott = nemlatott ? 1 : null;
    }

    public void setSeenByMe(boolean lattam) {
        this.lattam = lattam ? 1 : null;
    }

    public void setSeenMe(boolean latott) {
        this.latott = latott ? 1 : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format and must match the reads in the parcel
        // constructor one for one. Any non-null value is written as 1, so after a round trip its
        // getter reads true.
        dest.writeInt(nemlattam == null ? 0:1);
        dest.writeInt(nemlatott == null ? 0:1);
        dest.writeInt(lattam == null ? 0:1);
        dest.writeInt(latott == null ? 0:1);
        dest.writeInt(kedvencem == null ? 0:1);
        dest.writeInt(kedvelnek == null ? 0:1);
        dest.writeInt(leveleztunk == null ? 0:1);
        dest.writeInt(irtam == null ? 0:1);
        dest.writeInt(nemirtam == null ? 0:1);
        dest.writeInt(letiltottam == null ? 0:1);
        // Same 0/1 encoding as the lines above, with the condition written the other way round.
        dest.writeInt(elrejtettem != null ? 1:0);
    }

    protected ConnectionParams(Parcel in) {
        // Zero restores null and any nonzero int restores 1. Reading in a different order than
        // writeToParcel would shift flags onto the wrong fields.
        nemlattam = in.readInt() == 0 ? null:1;
        nemlatott = in.readInt() == 0 ? null:1;
        lattam = in.readInt() == 0 ? null:1;
        latott = in.readInt() == 0 ? null:1;
        kedvencem = in.readInt() == 0 ? null:1;
        kedvelnek = in.readInt() == 0 ? null:1;
        leveleztunk = in.readInt() == 0 ? null:1;
        irtam = in.readInt() == 0 ? null:1;
        nemirtam = in.readInt() == 0 ? null:1;
        letiltottam = in.readInt() == 0 ? null:1;
        elrejtettem = in.readInt() != 0 ? 1:null;
    }

    public static final Creator<ConnectionParams> CREATOR = new Creator<ConnectionParams>() {
        @Override
        public ConnectionParams createFromParcel(Parcel in) {
            return new ConnectionParams(in);
        }

        @Override
        public ConnectionParams[] newArray(int size) {
            return new ConnectionParams[size];
        }
    };
}
