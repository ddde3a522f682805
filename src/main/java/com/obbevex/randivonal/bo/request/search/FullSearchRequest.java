/*
 * Adds paging and ordering to the SaveSearchRequest filter set and keeps the result Parcelable.
 * The token is read from AppPreferences both in the public constructor and when the object is
 * rebuilt from a Parcel, so it never travels in the parcel. mennyit is always 10, and order and
 * orderby start as "rand" and "desc". setOrder keeps orderby in step with order, and setFrom moves
 * the paging start.
 */
package com.obbevex.randivonal.bo.request.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.obbevex.randivonal.logic.AppPreferences;

public class FullSearchRequest extends SaveSearchRequest implements Parcelable{

    private final String token;
    private final int mennyit;
    private int mettol;
    private String order;
    private String orderby;

    /**
     * @param mettol first list record to be retrieved
     */
    public FullSearchRequest(int mettol) {
        token = AppPreferences.getInstance().getToken();
        mennyit = 10;
        order = "rand";
        orderby = "desc";
        this.mettol = -10;

        this.mettol = mettol;
    }

    /**
     * Maps an order key to its direction: "kereszt", "tavolsag" and "kor" give "asc", and any
     * other key, such as the default "rand", gives "desc".
     */
    private String getOrderBy(String order) {
        switch (order) {
            case "kereszt":
            case "tavolsag":
            case "kor":
                return "asc";
            default:
                return "desc";
        }
    }


    public String getOrder() {
        return order == null ? "rand" : order;
    }


    public void setFrom(int mettol) {
        this.mettol = mettol;
    }


    public void setOrder(String order) {
        this.order = order;
        orderby = getOrderBy(order);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields must go first because the Parcel constructor calls super(in) before it
        // reads order, orderby and mettol in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(order);
        dest.writeString(orderby);
        dest.writeInt(mettol);
    }


    protected FullSearchRequest(Parcel in) {
        super(in);
        token = AppPreferences.getInstance().getToken();
        mennyit = 10;
        order = "rand";
        orderby = "desc";
        mettol = -10;
        order = in.readString();
        orderby = in.readString();
        mettol = in.readInt();
    }


    public static final Creator<FullSearchRequest> CREATOR = new Creator<FullSearchRequest>() {
        @Override
        public FullSearchRequest createFromParcel(Parcel in) {
            return new FullSearchRequest(in);
        }

        @Override
        public FullSearchRequest[] newArray(int size) {
            return new FullSearchRequest[size];
        }
    };

}
