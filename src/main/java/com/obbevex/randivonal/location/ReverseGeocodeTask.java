/*
 * Reverse-geocodes one Location on a background thread and reports a single place name to a
 * ResultReceiver. doInBackground asks the platform Geocoder for up to two addresses and picks a
 * city from the first one, or from the second if the first has none. It then calls
 * sendAddressResult with code 0, or sendResult with code 1 and an error text. Both senders put
 * their text under the same key, so the receiver reads a name or an error in the same way. The
 * context and the receiver are held weakly, so a task that outlives its screen ends without
 * reporting anything.
 */
package com.obbevex.randivonal.location;

import android.support.v4.os.ResultReceiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;

import com.obbevex.randivonal.R;

import timber.log.Timber;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class ReverseGeocodeTask extends AsyncTask<Void, Void, Void> {
    /**
     * Weak references let the caller be collected while the lookup runs; if the receiver has been
     * cleared, the result is dropped.
     */
    private final WeakReference<ResultReceiver> listenerRef;
    private final WeakReference<Context> contextRef;
    private final Location location;

    public ReverseGeocodeTask(Context context, Location location, ResultReceiver listener) {
        this.contextRef = new WeakReference<>(context);
        this.location = location;
        this.listenerRef = new WeakReference<>(listener);
    }

    @SuppressLint("RestrictedApi")
    private void sendResult(int errorCode, String s) {
        // Sends the text under the shared result key with the given code; nothing is sent if the
        // receiver is gone.
        ResultReceiver listener = listenerRef.get();
        if (listener != null) {
            Bundle b = new Bundle();
            b.putString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY", s);
            listener.send(errorCode, b);
        }
    }

    /**
     * Works like sendResult, but also parcels the original Location so the receiver knows which
     * point the name belongs to.
     */
    private void sendAddressResult(int errorCode, String s, Location location) {
        ResultReceiver listener = listenerRef.get();
        if (listener != null) {
            Bundle b = new Bundle();
            b.putString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY", s);
            b.putParcelable("location", location);
            listener.send(errorCode, b);
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Context context = contextRef.get();
        // Without a context no Geocoder can be built, so the task ends without sending any result.
        if (context == null) return null;
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        List<Address> addresses = null;

        try {
            // Asks for at most two matches; the second one is only used as the locality fallback
            // below.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 2);
        } catch (IOException e) {
            Timber.e(e, "Failed to get address from location %f,%f: ", location.getLongitude(), location.getLatitude());
        }

        // A failed lookup (IOException) leaves addresses null, and it is reported in the same way
        // as no match, with code 1.
        if (addresses == null  || addresses.isEmpty()) {
            sendResult(1, context.getString(R.string.error_address_not_found));
        } else {
            Address address = addresses.get(0);

            String city = address.getLocality();
            String district = address.getSubLocality();
            // Fall back to the second result when the first has no locality
            if (city == null && addresses.size() > 1) {
                address = addresses.get(1);
                city = address.getLocality();
                district = address.getSubLocality();
            }

            if (city != null) {
                // Budapest is shown together with its district
                if ("Budapest".equals(city) && district != null && !district.isEmpty())
                    city += ", " + district;
                // For locality "Budapest" and sublocality "District V", the receiver gets
                // "Budapest, District V" with code 0; an empty or null sublocality leaves just
                // "Budapest".
                sendAddressResult(0, city , location);
            } else {
                // Neither of the checked addresses had a locality, so this is reported as not
                // found.
                sendResult(1, context.getString(R.string.error_address_not_found));
            }

		}
        // All results go out through the receiver, so the task returns nothing and onPostExecute
        // adds no work.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
