/*
 * Fills LocationManager's two permission-dialog strings from the context's resources. The
 * view-based constructor just passes on the view's context, and unbind has nothing to release
 * because only strings are set.
 */
package com.obbevex.randivonal.logic;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.obbevex.randivonal.R;

public class LocationManager_ViewBinding implements Unbinder {
    @Deprecated
    public LocationManager_ViewBinding(LocationManager target, View view) {
        this(target, view.getContext());
    }

    public LocationManager_ViewBinding(LocationManager target, Context context) {
        Resources res = context.getResources();
        target.errorTitle = res.getString(R.string.error_location_permission_title);
        target.errorDescription = res.getString(R.string.error_location_permission_description);
    }

    @Override
    public void unbind() {
    }
}
