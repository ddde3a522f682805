/*
 * Launches the app through its launcher intent against the stub server and checks which screen
 * follows. No stored login leads to welcome, and so does a stored token the server refuses, after
 * which the stored login is wiped. A token from a real login leads to the navigation screen, and
 * welcome's info panel opens help on its contact page. Each step waits for the activity the
 * previous one started.
 */
package com.obbevex.randivonal.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.ui.help.HelpActivity;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.obbevex.randivonal.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher's three ways on, and the welcome screen it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends StartTestBase {

    @Test
    public void withoutStoredLoginTheLauncherShowsWelcomeWithTheServersPages() {
        WelcomeActivity welcome = next(launchFromLauncher(), WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.welcome_pager);
        // The page count and first page come from the server's answer, so both are polled with
        // waitFor rather than asserted at once.
        waitFor(() -> pager.getAdapter().getCount() == 3);
        waitFor(() -> "Találd meg a párod!".equals(((TextView) pager.getChildAt(0)).getText().toString()));
    }

    @Test
    public void aStoredLoginReachesTheMainScreen() {
        addMember("anna@example.hu");
        // The token comes from a real login against the stub server, so the launcher's
        // stored-login path meets a token the server issued.
        AppPreferences.getInstance().setAutologin(login("anna@example.hu").getAutologinToken());
        next(launchFromLauncher(), NavigationActivity.class);
        // A non-empty session token shows the stored token was exchanged for a session, not merely
        // that the screen opened.
        assertFalse(AppPreferences.getInstance().getToken().isEmpty());
    }

    @Test
    public void aRefusedStoredLoginIsWipedAndWelcomeShows() {
        AppPreferences preferences = AppPreferences.getInstance();
        // A token the server never issued; after the launcher tries it, the token must be null and
        // the password empty.
        preferences.setAutologin("lejart");
        preferences.setRegEmail("anna@example.hu");
        preferences.setPassword("titok12");
        next(launchFromLauncher(), WelcomeActivity.class);
        assertNull(preferences.getAutologin());
        assertEquals("", preferences.getPassword());
    }

    @Test
    public void theInfoPanelOpensHelpOnItsContactPage() {
        Activity welcome = next(launchFromLauncher(), WelcomeActivity.class);
        click(welcome, R.id.welcome_link_icon);
        click(welcome, R.id.welcome_contact);
        HelpActivity help = next(welcome, HelpActivity.class);
        ViewPager pager = help.findViewById(R.id.pager);
        // The current page's title is compared, so help must open on the contact page, not merely
        // contain one.
        assertEquals(help.getString(R.string.help_contact_title), pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }
}
