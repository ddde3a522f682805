/*
 * Checks the main screen that the launcher reaches when an autologin token is stored. The setup
 * uses the API directly to create the condition under test, such as one member marking another as
 * a favourite. The tests then watch the notification counter and the tab bars.
 */
package com.obbevex.randivonal.ui.start;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.FavouriteRequest;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen: the update poll's counts and the tab buttons. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends StartTestBase {

    private NavigationActivity openAs(String email) {
        // Storing the autologin token makes the launcher skip the welcome screen and open
        // NavigationActivity, which next() expects.
        AppPreferences.getInstance().setAutologin(login(email).getAutologinToken());
        return next(launchFromLauncher(), NavigationActivity.class);
    }

    @Test
    public void thePollShowsTheNewNotificationsCount() {
        long anna = addMember("anna@example.hu");
        addMember("bela@example.hu");
        // Béla's token is set before the request so the favourite is sent as Béla, leaving Anna
        // with one new notification.
        AppPreferences.getInstance().setToken(login("bela@example.hu").getToken());
        ApiProvider.getInstance().getApi().favourite(FavouriteRequest.add(anna)).toBlocking().first();

        NavigationActivity main = openAs("anna@example.hu");
        TextView count = main.findViewById(R.id.navigation_notification_count);
        waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("1", count.getText().toString());
        // Resetting the count hides the counter entirely (GONE), not just the number.
        main.resetNotificationCount();
        assertEquals(View.GONE, count.getVisibility());
    }

    @Test
    public void aTabButtonMarksItsTab() {
        addMember("anna@example.hu");
        NavigationActivity main = openAs("anna@example.hu");
        assertEquals(View.VISIBLE, main.findViewById(R.id.navigation_search_bar).getVisibility());
        click(main, R.id.navigation_profile);
        assertEquals(View.VISIBLE, main.findViewById(R.id.navigation_profile_bar).getVisibility());
        // The search bar becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.navigation_search_bar).getVisibility());
    }
}
