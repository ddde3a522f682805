/*
 * Robolectric tests for the search tab, the advanced search and the connections tab. They build on
 * `StartTestBase`, which supplies `server`, `login`, `launchFromLauncher`, `next`, `start`,
 * `click`, `idle`, `waitFor` and `showAll`. Before each test, four members are stored with ages
 * turned into birth dates, and Péter's autologin token is saved so the app starts as him. Tests
 * read the lists through `shown`, which collects the names on member tiles. Tests that need a
 * failing server switch it off with `TestServer.setReachable` and recover lists with `pull`,
 * checking `loading` to see when a failed load has ended.
 */
package com.obbevex.randivonal.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.appyvet.rangebar.RangeBar;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.TestServer;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.FavouriteRequest;
import com.obbevex.randivonal.bo.request.MessageRequest;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.ui.advancedsearch.AdvancedSearchActivity;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.obbevex.randivonal.ui.start.StartTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The search tab, the advanced search and the connections tab, reached from the launcher by a
 * man who seeks women of 25 to 35, with two women and a man stored: Anna (30) fits, Bea (40) and
 * Béla (30) don't.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTabsTest extends StartTestBase {
    /**
     * Anna's member id, which the favourite and message requests need.
     */
    private long anna;

    /**
     * The birth date is January 1 of the current year minus the age, so the member has already
     * reached that age on any day of the year. For example, in 2030 an age of 30 gives
     * "2000-01-01".
     */
    private long member(String email, int sex, String name, int age, String... criteria) {
        return TestServer.addMember(server, email, name, sex,
                (Calendar.getInstance().get(Calendar.YEAR) - age) + "-01-01", criteria);
    }

    @Before
    public void storeMembers() {
        // Péter's search criteria are stored as profile fields in name, value pairs; no other
        // member gets criteria.
        member("peter@example.hu", 2, "Péter", 33, "kit", "1", "pkortol", "25", "pkorig", "35");
        anna = member("anna@example.hu", 1, "Anna", 30);
        member("bea@example.hu", 1, "Bea", 40);
        member("bela@example.hu", 2, "Béla", 30);
        // Logging in as Péter and saving his autologin token makes him the member the launched app
        // works as.
        AppPreferences.getInstance().setAutologin(login("peter@example.hu").getAutologinToken());
    }

    /** The names of the member tiles shown in a list. */
    private static List<String> shown(View view) {
        // The search is depth-first and keeps child order, so names come out in the order the
        // tiles appear. A tile reads as "name, age", such as "Anna, 30".
        List<String> names = new ArrayList<>();
        if (view.getId() == R.id.connection_item_name) {
            names.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                names.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return names;
    }

    @Test
    public void theSearchTabListsTheWomenWhoFitMyCriteria() {
        NavigationActivity main = next(launchFromLauncher(), NavigationActivity.class);
        RecyclerView list = main.findViewById(R.id.search_rv);
        waitFor(() -> !shown(list).isEmpty());
        // Only Anna fits: Bea is outside 25 to 35, and Béla is a man.
        assertEquals(List.of("Anna, 30"), shown(list));
    }

    /** Opens the advanced search from the search tab's menu and gives the intent it started. */
    private static Intent openAdvancedSearch(NavigationActivity main) {
        // The search menu opens a dialog whose list fills asynchronously. Its first entry starts
        // the advanced search for a result, and the intent is returned so that result can be fed
        // back.
        shadowOf(main).clickMenuItem(R.id.search_more);
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.notification_menu_rv);
        waitFor(() -> menu.getChildCount() > 0);
        menu.getChildAt(0).findViewById(R.id.menu_item).performClick();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void aSavedAdvancedSearchFindsWhoFitsAndLoadsAgainWithItsValues() throws Exception {
        NavigationActivity main = next(launchFromLauncher(), NavigationActivity.class);
        Intent opened = openAdvancedSearch(main);
        // The started intent is launched as a real activity, so the save can finish it with a
        // result.
        AdvancedSearchActivity advanced = (AdvancedSearchActivity) start(opened);

        // the user drags the age pins to 25 and 35, then saves the search under a name
        ((RangeBar) advanced.findViewById(R.id.search_age)).setRangePinsByValue(25, 35);
        shadowOf(advanced).clickMenuItem(R.id.menu_save);
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.advanced_search_name)).setText("Nők 25-35");
        save.findViewById(R.id.advanced_search_save).performClick();
        waitFor(advanced::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(advanced).getResultCode());
        Intent result = shadowOf(advanced).getResultIntent();
        // Handing the result back to the navigation screen must rerun the search and set the saved
        // name as the title.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, result);

        RecyclerView list = main.findViewById(R.id.search_rv);
        waitFor(() -> !shown(list).isEmpty());
        assertEquals(List.of("Anna, 30"), shown(list));
        assertEquals("Nők 25-35", main.getTitle().toString());

        // A second advanced search opened for the saved search, from the id and orders in the
        // result; the id defaults to -1 if it is missing.
        ActivityController<AdvancedSearchActivity> again = Robolectric.buildActivity(AdvancedSearchActivity.class,
                AdvancedSearchActivity.createSearchIntent(main, result.getIntExtra("saved_search_id", -1), "Nők 25-35",
                        result.getParcelableArrayListExtra("orders"))).setup();
        RangeBar age = again.get().findViewById(R.id.search_age);
        // The saved values load asynchronously, so the test waits for the left pin before checking
        // the right one.
        waitFor(() -> age.getLeftPinValue().equals("25"));
        assertEquals("35", age.getRightPinValue());

        // the user narrows the ages, leaves the app and comes back: the search is not loaded over the edit
        age.setRangePinsByValue(30, 40);
        again.pause().stop().restart().start().resume();
        // Twenty rounds of idling with 25 ms sleeps give a late reload about half a second to
        // arrive and overwrite the edit; the left pin must still read 30.
        for (int i = 0; i < 20; i++, Thread.sleep(25)) idle();
        assertEquals("30", age.getLeftPinValue());
    }

    @Test
    public void aConnectionHintChosenBeforeARotationIsSaved() {
        NavigationActivity main = next(launchFromLauncher(), NavigationActivity.class);
        ActivityController<AdvancedSearchActivity> advanced =
                Robolectric.buildActivity(AdvancedSearchActivity.class, openAdvancedSearch(main)).setup();
        // Opens the multi-select list and picks its first entry before the activity is recreated,
        // as a rotation would do.
        click(advanced.get(), R.id.multi_select_text);
        showAll(advanced.get().findViewById(R.id.data_sport_list)).getChildAt(0).performClick();
        advanced.recreate();
        shadowOf(advanced.get()).clickMenuItem(R.id.menu_save);
        // After recreation, saving must still carry the choice made before it, which shows as the
        // connection being marked seen by me.
        assertTrue(advanced.get().getRequest().getConnection().isSeenByMe());
    }

    @Test
    public void aMemberIFavouritedIsOnTheFavouritesPageAndAnEmptyPageLeadsToSearch() {
        NavigationActivity main = next(launchFromLauncher(), NavigationActivity.class);
        ApiProvider.getInstance().getApi().favourite(FavouriteRequest.add(anna)).toBlocking().first();
        // Paid status is set before the three messages are sent to Anna.
        server.setPaid("peter@example.hu", true);
        for (int i = 0; i < 3; i++) ApiProvider.getInstance().getApi().sendMessage(MessageRequest.send(anna, "Szia!", -1)).toBlocking().first();
        click(main, R.id.navigation_connection);
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        waitFor(() -> !shown(pager).isEmpty());
        // Page 1 of the connections pager is the favourites page, where Anna must appear after
        // being favourited.
        assertEquals(List.of("Anna, 30"), shown(pager));

        // nobody favourited me back: the mutual page shows the empty state, whose button goes to search
        pager.setCurrentItem(0);
        waitFor(() -> emptyButton(pager) != null);
        emptyButton(pager).performClick();
        waitFor(() -> main.findViewById(R.id.search_rv) != null && !shown(main.findViewById(R.id.search_rv)).isEmpty());
        // Exactly one in-app review request must have been logged under the PlayCore tag by this
        // point.
        assertEquals(1, ShadowLog.getLogsForTag("PlayCore").stream().filter(l -> l.msg.contains("requestInAppReview")).count());
    }

    /** Ends a pull on a list's refresh layout: calls the listener that a finished pull calls. */
    private static void pull(View layout) throws ReflectiveOperationException {
        // Reads the private listener field of `SwipeRefreshLayout` by reflection, so this depends
        // on that field name in the library in use.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    /** Whether a list in the given view still shows its loading row. */
    private static boolean loading(View view) {
        // `isShown` also requires every ancestor to be visible, so a progress bar inside a hidden
        // page does not count as loading.
        if (view.getId() == R.id.progressBar) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aListThatFailedToLoadStopsLoadingAndLoadsAgainWhenPulled() throws Exception {
        NavigationActivity main = next(launchFromLauncher(), NavigationActivity.class);
        RecyclerView search = main.findViewById(R.id.search_rv);
        waitFor(() -> !shown(search).isEmpty());
        // The favourite is added while the server is still reachable, so the later reload has
        // something to show.
        ApiProvider.getInstance().getApi().favourite(FavouriteRequest.add(anna)).toBlocking().first();
        TestServer.setReachable(server, false);
        pull(main.findViewById(R.id.swipe_refresh));
        // The pull fails against the closed port; the list must drop its loading row rather than
        // keep spinning.
        waitFor(() -> !loading(search));
        click(main, R.id.navigation_connection);
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        waitFor(() -> !loading(pager));

        TestServer.setReachable(server, true);
        // Every attached page is refreshed, not just the current one, because a failed load on any
        // of them would otherwise keep old contents.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pull(pager.getChildAt(i).findViewById(R.id.swipe_refresh));
        }
        waitFor(() -> shown(pager).equals(List.of("Anna, 30")));
    }

    /** The button of an empty state shown in the given view, or null. */
    private static View emptyButton(ViewGroup parent) {
        // Only the direct children, the pager's pages, are checked; the first one with a visible
        // empty state gives its button, and null means none shows one yet.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View empty = parent.getChildAt(i).findViewById(R.id.empty_root);
            if (empty != null && empty.getVisibility() == View.VISIBLE) {
                return empty.findViewById(R.id.empty_button);
            }
        }
        return null;
    }
}
