package com.obbevex.randivonal.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;

import org.robolectric.RuntimeEnvironment;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.response.SettingsResponse;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.ui.subscription.SubscriptionActivity;
import com.obbevex.randivonal.ui.view.CustomSwitch;
import com.obbevex.randivonal.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends LoggedInTest {

    private ActivityController<SettingsActivity> open() {
        Intent intent = SettingsActivity.newIntent(RuntimeEnvironment.getApplication());
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        idle();
        return controller;
    }

    private SettingsResponse serverSettings() {
        return ApiProvider.getInstance().getApi().getSettings(new OnlyTokenRequest()).toBlocking().first();
    }

    @Test
    public void aChangedNotificationIsSavedOnPauseAndForwardingStaysOffUnpaid() throws Exception {
        login(false);
        ActivityController<SettingsActivity> controller = open();
        SettingsActivity activity = controller.get();
        CompoundButton newMessageEmail = activity.findViewById(R.id.notification_newmessage_email_cbx);
        boolean before = newMessageEmail.isChecked();
        newMessageEmail.performClick();

        CustomSwitch forward = activity.findViewById(R.id.notification_newmessage_forward_switch);
        forward.setChecked(true);
        assertFalse(forward.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        controller.pause();
        assertEquals(before ? 1 : 2, serverSettings().elevel);
        assertEquals(0, serverSettings().uzenettovabbitaslevelbe);
    }
}
