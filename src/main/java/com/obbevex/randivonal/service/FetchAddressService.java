/*
 * Turns a Location from an intent into a short place name on the IntentService worker thread, then
 * reports through the ResultReceiver sent with the same intent. It asks the Geocoder for up to two
 * addresses and takes the locality of the first, or of the second if the first has none. It sends
 * code 0 with the name and location, or code 1 with an error string.
 */
package com.obbevex.randivonal.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import com.obbevex.randivonal.R;

import timber.log.Timber;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class FetchAddressService extends IntentService {

    /**
     * Replaced on each handled intent and cleared in onDestroy; while it is null, results are
     * dropped.
     */
    protected ResultReceiver receiver;

    public FetchAddressService() {
        super("FetchAddressService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        final Location location = intent.getParcelableExtra("location");
        // Senders must put the receiver under this exact "reciver" key.
        receiver = intent.getParcelableExtra("reciver");

        // Stays null when geocoding throws, and the check below treats that like an empty result.
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 2);
        } catch (final IOException e) {
            Timber.d(e, "Failed to get address from location %f,%f: ", location.getLongitude(),
                    location.getLatitude());
        }

        String errorMessage;
        if (addresses == null || addresses.isEmpty()) {
            errorMessage = getString(R.string.error_address_not_found);
            deliverMessage(1, errorMessage);
        } else {

            String address = addresses.get(0).getLocality();
            String subLocality = addresses.get(0).getSubLocality();

            if (address == null && addresses.size() > 1) {
                address = addresses.get(1).getLocality();
                subLocality = addresses.get(1).getSubLocality();
            }

            if (address != null) {
                // The sub-locality is appended only when the locality equals "Budapest" and the
                // sub-locality is non-empty, giving "Budapest, <sub-locality>".
                if ("Budapest".equals(address) && subLocality != null && !subLocality.isEmpty()) {
                    address = address.concat(", ").concat(subLocality);
                }
                deliverAddress(0, address, location);
            } else {
                errorMessage = getString(R.string.error_address_not_found);
                deliverMessage(1, errorMessage);
            }

        }
    }

    private void deliverAddress(final int resultCode, final String address, final Location location) {
        if (receiver != null) {
            final Bundle bundle = new Bundle();
            // Success and error share this result key, so receivers tell them apart by result
            // code.
            bundle.putString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY", address);
            bundle.putParcelable("location", location);
            receiver.send(resultCode, bundle);
        }
    }

    private void deliverMessage(final int resultCode, final String errorMessage) {
        if (receiver != null) {
            final Bundle bundle = new Bundle();
            bundle.putString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY", errorMessage);
            receiver.send(resultCode, bundle);
        }
    }

    @Override
    public void onDestroy() {
        receiver = null;
        super.onDestroy();
    }
}
