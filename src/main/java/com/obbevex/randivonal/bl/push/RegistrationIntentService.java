/*
 * Fetches a push registration token on the service's worker thread and publishes it through the
 * shared PushTokenHolder singleton. Any exception publishes null instead, so readers of that
 * singleton see either a fresh token or none.
 */
package com.obbevex.randivonal.bl.push;

import android.app.IntentService;
import android.content.Intent;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.PushTokenHolder;
import com.google.android.gms.iid.InstanceID;

import logging.core.Logger;

public class RegistrationIntentService extends IntentService {
    public static final String TAG = RegistrationIntentService.class.getSimpleName();

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // The sender ID comes from a string resource, and the "GCM" scope and null options are
            // passed straight to InstanceID.
            final String gcmToken = instanceID.getToken(getString(R.string.GCM_PROJECT_ID), "GCM", null);

            Logger.logFormat("GCM Registration Token: %s", gcmToken);

            PushTokenHolder.getInstance().setPushToken(gcmToken);
        } catch (Exception e) {
            Logger.logError(e, "Failed to complete token refresh");
            PushTokenHolder.getInstance().setPushToken(null);
        }
    }
}
