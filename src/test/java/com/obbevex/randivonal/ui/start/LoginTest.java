/*
 * Each test launches the app from the launcher, goes from the welcome screen to LoginActivity, and
 * checks where the login leads. It covers a right password, a wrong one, a forgotten password and
 * the two social sign-ins. snackbarText is also used by RegistrationTest to read error Snackbars,
 * because these are not found by a direct view lookup.
 */
package com.obbevex.randivonal.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.LoginActivity;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.obbevex.randivonal.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Logging in with e-mail and password from the welcome screen, and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StartTestBase {

    /**
     * Every call launches the app anew and taps the welcome screen's login button, so each test
     * starts from the same path.
     */
    private LoginActivity openLogin() {
        WelcomeActivity welcome = next(launchFromLauncher(), WelcomeActivity.class);
        click(welcome, R.id.welcome_login);
        return next(welcome, LoginActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theRightPasswordReachesTheMainScreen() {
        addMember("anna@example.hu");
        LoginActivity login = openLogin();
        type(login, R.id.login_email, "anna@example.hu");
        type(login, R.id.login_password, "titok12");
        click(login, R.id.login_login);
        // next() is where the check happens: it expects NavigationActivity to be started from the
        // login screen.
        next(login, NavigationActivity.class);
    }

    @Test
    public void aWrongPasswordStaysOnLoginWithTheServersError() {
        addMember("anna@example.hu");
        LoginActivity login = openLogin();
        type(login, R.id.login_email, "anna@example.hu");
        type(login, R.id.login_password, "rossz");
        click(login, R.id.login_login);
        View root = login.findViewById(R.id.coordinator_layout);
        // The error arrives asynchronously, so the test waits until a Snackbar with text exists
        // under the coordinator layout.
        waitFor(() -> snackbarText(root) != null);
        assertEquals("Hibás e-mail cím vagy jelszó.", snackbarText(root));
        // No started activity means the login screen stayed in front.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aForgottenPasswordIsSentToTheEmail() {
        addMember("anna@example.hu");
        LoginActivity login = openLogin();
        type(login, R.id.login_email, "anna@example.hu");
        // Only the e-mail field is filled; the forgotten-password request needs no password.
        click(login, R.id.login_lostpassword);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.login_lost_password_sent_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookAndGoogleOpenTheirSdksSignInScreens() {
        LoginActivity login = openLogin();
        click(login, R.id.login_facebook);
        // Only the started intent can be observed here, so the SDK screens are matched by their
        // class names rather than by running them.
        assertEquals("com.facebook.FacebookActivity",
                Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.login_google);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The text of the Snackbar shown in the given layout, or null. */
    static String snackbarText(View view) {
        // The id match is trusted to mean a TextView, which is what the cast relies on.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = snackbarText(((ViewGroup) view).getChildAt(i));
                // The first match ends the search; if no child has one, the loop moves on to the
                // next sibling.
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
