/*
 * Receives address lookup results on the given Handler's thread and forwards them to a replaceable
 * listener. Result code 0 delivers the address and the Location from the bundle, and any other
 * code delivers only the address to onAddressError.
 */
package com.obbevex.randivonal.logic;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.ResultReceiver;

@SuppressLint("ParcelCreator")
public class AddressResultReceiver extends ResultReceiver {
    public interface ResultListener {
        void onAddressResolved(String address, Location location);

        void onAddressError(String address);
    }

    private ResultListener listener;

    public AddressResultReceiver(Handler handler, ResultListener listener) {
        super(handler);
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        String address = resultData.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY");
        // With no listener set, for example after clearListener, the result is dropped.
        if (listener != null) {
            // result code 0 means the address was resolved
            if (resultCode == 0) {
                // getParcelable returns null when the bundle has no "location" entry, so the
                // listener may receive a null Location.
                Location location = resultData.getParcelable("location");
                listener.onAddressResolved(address, location);
            } else {
                listener.onAddressError(address);
            }
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }
}
