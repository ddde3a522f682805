/*
 * Drives SettingsActivity under Robolectric as a freshly logged-in unpaid member. Each change is
 * checked on the stub server through the app's own API, by reading the settings back or by trying
 * a login, rather than by trusting what the screen shows. Because LoggedInTest makes Rx work run
 * at once, a request sent by a click has already reached the server when the next line runs. Tests
 * that depend on the server's defaults first read the current state and then expect the opposite
 * value.
 */
package com.obbevex.randivonal.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.logic.DaoHelper;
import com.obbevex.randivonal.bo.database.Mate;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.LoginRequest;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.ui.settings.register.EmailModifyActivity;
import com.obbevex.randivonal.ui.settings.register.PasswordModifyActivity;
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

    /**
     * setup() takes the activity through create, start, resume and visible. The extra idle lets
     * work posted during startup, such as filling the views from the loaded settings, finish
     * before the test reads any view.
     */
    private ActivityController<SettingsActivity> open() {
        Intent intent = SettingsActivity.newIntent(RuntimeEnvironment.getApplication());
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        idle();
        return controller;
    }

    private SettingsResponse serverSettings() {
        // Blocking on first() returns at once because the io scheduler is immediate. Every call
        // asks the server again, so each assertion sees the server's current state.
        return ApiProvider.getInstance().getApi().getSettings(new OnlyTokenRequest()).toBlocking().first();
    }

    @Test
    public void aChangedNotificationIsSavedOnStopAndForwardingStaysOffUnpaid() throws Exception {
        login(false);
        ActivityController<SettingsActivity> controller = open();
        SettingsActivity activity = controller.get();
        CompoundButton newMessageEmail = activity.findViewById(R.id.notification_newmessage_email_cbx);
        // The starting state is recorded so the test holds whichever default the server gives. If
        // the box starts checked, the click unchecks it and elevel must be 1; if it starts
        // unchecked, elevel must be 2.
        boolean before = newMessageEmail.isChecked();
        click(newMessageEmail);

        CustomSwitch forward = activity.findViewById(R.id.notification_newmessage_forward_switch);
        // For an unpaid member, turning forwarding on is refused: the switch stays off and a
        // dialog is shown instead.
        forward.setChecked(true);
        assertFalse(forward.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The notification change reaches the server only when the activity stops, so the
        // assertions below would see the old values without this call.
        controller.pause().stop();
        assertEquals(before ? 1 : 2, serverSettings().elevel);
        assertEquals(0, serverSettings().uzenettovabbitaslevelbe);
    }

    @Test
    public void visibilityChoicesReachTheServerAndFavouritesOnlyNeedsASubscription() throws Exception {
        login(false);
        SettingsActivity activity = open().get();
        CustomSwitch visibility = activity.findViewById(R.id.reg_visibility_switch);
        // If the profile starts visible, the click hides it and adatlap must be 2; if it starts
        // hidden, adatlap must be 1.
        boolean visible = visibility.isChecked();
        click(visibility);
        click(activity.findViewById(R.id.reg_matches_label));
        SettingsResponse settings = serverSettings();
        assertEquals(visible ? 2 : 1, settings.adatlap);
        assertEquals(1, settings.szurakitker);

        // For an unpaid member the favourites choice opens SubscriptionActivity with feature 8 as
        // an extra and leaves szurakitker at 1 on the server.
        click(activity.findViewById(R.id.reg_fav_label));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra(SubscriptionActivity.FIRST_FEATURE_ID, 0));
        assertEquals(1, serverSettings().szurakitker);
    }

    @Test
    public void deletingTheAccountClearsTheLocalDataAndShowsWelcome() throws Exception {
        login(false);
        SettingsActivity activity = open().get();
        click(activity.findViewById(R.id.reg_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_done));
        // The second idle runs whatever the first turn queued after the confirmation, before the
        // local data and the next activity are checked.
        idle();

        // The token is cleared to an empty string, while the autologin value becomes null.
        assertEquals("", AppPreferences.getInstance().getToken());
        assertNull(AppPreferences.getInstance().getAutologin());
        assertTrue(DaoHelper.queryAll(Profile.class).isEmpty());
        assertTrue(DaoHelper.queryAll(Mate.class).isEmpty());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emailAndPasswordChangesAreSentAndAnEmptyPasswordIsRefused() throws Exception {
        login(false);
        SettingsActivity settings = open().get();
        click(settings.findViewById(R.id.reg_modify_email));
        Intent emailIntent = Shadows.shadowOf(settings).getNextStartedActivity();
        // The e-mail screen is built from the exact intent the settings screen started, so it gets
        // the same extras.
        EmailModifyActivity emailScreen = Robolectric.buildActivity(EmailModifyActivity.class, emailIntent).setup().get();
        String newEmail = "uj-" + email;
        ((EditText) emailScreen.findViewById(R.id.email_modify_new)).setText(newEmail);
        click(emailScreen.findViewById(R.id.email_modify));

        click(settings.findViewById(R.id.reg_modify_pass));
        Intent passwordIntent = Shadows.shadowOf(settings).getNextStartedActivity();
        PasswordModifyActivity passwordScreen = Robolectric.buildActivity(PasswordModifyActivity.class, passwordIntent).setup().get();
        ((EditText) passwordScreen.findViewById(R.id.password_old)).setText("titok12");
        // With the new password left empty, the screen shows its error and sends nothing. The next
        // assertion proves it, since the old password still works, and under the new address,
        // which shows the e-mail change was already applied.
        click(passwordScreen.findViewById(R.id.password_modify));
        assertEquals(View.VISIBLE, passwordScreen.findViewById(R.id.password_new_error).getVisibility());
        assertTrue(loginWorks(newEmail, "titok12"));

        ((EditText) passwordScreen.findViewById(R.id.password_new)).setText("masik456");
        click(passwordScreen.findViewById(R.id.password_modify));
        assertTrue(loginWorks(newEmail, "masik456"));
        // The old address no longer logs in once the e-mail change has gone through.
        assertFalse(loginWorks(email, "titok12"));
    }

    private static boolean loginWorks(String email, String password) {
        // This asks the server directly and reports whether the login reply is successful; the
        // app's stored session is not touched.
        return ApiProvider.getInstance().getApi().login(LoginRequest.withEmail(email, password, null))
                .toBlocking().first().isSuccessful();
    }
}
