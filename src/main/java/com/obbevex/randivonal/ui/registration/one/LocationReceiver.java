/*
 * Bridges a raw location fix to reverse geocoding: each fix starts a ReverseGeocodeTask that
 * reports to the held LocationResultReceiver, until detach drops both references.
 */
package com.obbevex.randivonal.ui.registration.one;

import android.content.Context;
import android.location.Location;

import com.obbevex.randivonal.logic.LocationCallback;
import com.obbevex.randivonal.logic.LocationResultReceiver;
import com.obbevex.randivonal.location.ReverseGeocodeTask;

public class LocationReceiver implements LocationCallback {
  public Context context;
  public LocationResultReceiver listener;

  public LocationReceiver(Context context, LocationResultReceiver listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override public void onLocation(Location location) {
    // After detach the context is null, so a late fix starts no task.
    if (context != null) {
      new ReverseGeocodeTask(context, location, listener).execute();
    }
  }

  public void detach() {
    this.context = null;
    this.listener = null;
  }
}
