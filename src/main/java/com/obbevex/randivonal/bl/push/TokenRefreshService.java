/*
 * When Play services reports a token refresh, the listener logs it and starts
 * RegistrationIntentService, which fetches and stores the new token.
 */
package com.obbevex.randivonal.bl.push;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

import logging.core.Logger;

public class TokenRefreshService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        Logger.log("onTokenRefresh was run");
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
