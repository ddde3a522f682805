/*
 * Turns the result of a location-address lookup into listener calls, delivered through the given
 * handler when one is set. resultCode 0 passes the address text and the "location" parcelable to
 * onAddressFound; any other code passes the same text to onAddressError. When the listener is null
 * or cleared, results are dropped.
 */
package com.obbevex.randivonal.logic;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import android.support.v4.os.ResultReceiver;

@SuppressLint("ParcelCreator")
public class LocationResultReceiver extends ResultReceiver {
    private LocationResultListener listener;

    @SuppressLint("RestrictedApi")
    public LocationResultReceiver(Handler handler, LocationResultListener listener) {
        super(handler);
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // resultData must be non-null, because the text is read before the listener check.
        String addressText = resultData.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY");
        if (listener != null) {
            if (resultCode == 0) {
                Location location = resultData.getParcelable("location");
                listener.onAddressFound(addressText, location);
            } else {
                listener.onAddressError(addressText);
            }
        }

    }

    public void setListener(LocationResultListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    public interface LocationResultListener {
        void onAddressFound(String addressText, Location location);

        void onAddressError(String error);
    }
}
