/*
 * Single-method callback through which a Location result is handed back.
 */
package com.obbevex.randivonal.logic;

import android.location.Location;

public interface LocationCallback {
    void onLocation(Location location);
}
