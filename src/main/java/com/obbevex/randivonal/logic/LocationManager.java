/*
 * Gets one device location through Google Play services. startLocationUpdates builds the API
 * client once, stores the callback and connects. Once connected, onConnected asks for fine
 * location permission, showing a rationale dialog with the two bound strings when needed, and on
 * grant requests fused updates. The first non-null fix cancels the updates and goes to the
 * callback. stopLocationUpdates disconnects and drops the callback so later fixes are ignored. If
 * permission is refused, the callback is never called.
 */
package com.obbevex.randivonal.logic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import permission.request.helper.PermissionHelper;
import timber.log.Timber;

public class LocationManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private GoogleApiClient apiClient;
    private LocationCallback listener;

    /**
     * Package-private rather than private so that LocationManager_ViewBinding can assign it.
     */
    @BindString(R.string.error_location_permission_title)
    String errorTitle;

    @BindString(R.string.error_location_permission_description)
    String errorDescription;

    /**
     * The activity is used only to fill errorTitle and errorDescription from its resources.
     */
    public LocationManager(Activity activity) {
        ButterKnife.bind(this, activity);
    }

    protected LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = new LocationRequest();
        // Updates every 10 s, no faster than every 5 s, at balanced power, though only the first
        // fix is used.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        return mLocationRequest;
    }

    public void connectClient(Context context) {
        if (apiClient == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            apiClient = builder.build();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Timber.d("Google client connection suspended updates suspended");
    }

    public void startLocationUpdates(Context context, LocationCallback locationListener) {
        connectClient(context);
        requestLocation(locationListener);
    }

    /**
     * connectClient must have run first, because apiClient is used directly. When already
     * connected, onConnected is called at once, since no new connection callback would arrive.
     */
    public void requestLocation(LocationCallback locationListener) {
        this.listener = locationListener;
        if (apiClient.isConnected()) {
            onConnected(null);
        } else {
            apiClient.connect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        PermissionHelper.getInstance().requestPermissions(new PermissionHelper.PermissionListener() {
            @Override
            public void onRationaleNeeded(PermissionHelper.PermissionRequest request, String... permissions) {
                PermissionHelper.getInstance().showRationaleDialog(errorTitle, errorDescription, null, request);
            }

            @Override
            public void onResult(PermissionHelper.PermissionResult result) {
                if (result.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, createLocationRequest(),
                            LocationManager.this);
                }
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);

    }

    public void stopLocationUpdates() {
        if (apiClient != null && apiClient.isConnected())
            apiClient.disconnect();
        listener = null;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.w("Connection failed: ConnectionResult.getErrorCode() = %s", connectionResult.getErrorCode());
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates are removed before the callback runs, so one request yields one delivery.
        if (listener != null) {
            if (location != null) {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
                listener.onLocation(location);
            }
        }
    }
}
