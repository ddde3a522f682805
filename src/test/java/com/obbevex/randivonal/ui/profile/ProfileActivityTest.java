/*
 * Opens a member's profile screen against the stub server and checks what a viewer sees and what
 * the screen hands back. setUp stores the viewer and a partner who is exactly 30 today, then
 * uploads three partner photos with the first marked as main. Each test logs the app in before
 * building the activity. open waits until the more-info section is visible, the sign that the
 * profile has loaded. partnerSeenByApp reads the partner's state through the app's own API, so
 * each check sees what the server stored. A custom spinner shadow keeps the block menu from
 * looping.
 */
package com.obbevex.randivonal.ui.profile;

import static com.obbevex.randivonal.ui.start.StartTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.UserProfileRequest;
import com.obbevex.randivonal.bo.response.ProfileResponse;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;
import com.obbevex.randivonal.ui.subscription.SubscriptionActivity;
import com.obbevex.randivonal.ui.view.photoviewer.PhotoViewerDialog;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpinnerShadow.class)
public class ProfileActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubSession session;
    private long partnerId;

    @Before
    public void setUp() throws Exception {
        session = new StubSession();
        session.member("en@example.com", "Bence", 2, "1990-03-03");
        // Thirty years and one day back means the thirtieth birthday was yesterday, so the shown
        // age is 30 on whatever day the test runs.
        partnerId = session.member("anna@example.com", "Anna", 1, LocalDate.now().minusYears(30).minusDays(1).toString());
        String token = session.token("anna@example.com");
        for (int i = 0; i < 3; i++) {
            // Only the first upload is marked main; the other two are ordinary public photos.
            session.uploadPhoto(token, i == 0);
        }
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private ProfileActivity open(Intent intent) throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // Building the activity does not wait for the network; every test relies on this section
        // turning visible as the loaded signal.
        waitFor(() -> activity.moreInfoLayout.getVisibility() == View.VISIBLE);
        return activity;
    }

    private ProfileResponse partnerSeenByApp() {
        // Blocks until the app's API returns the profile as the logged-in viewer sees it,
        // including the favourite and block flags.
        return ApiProvider.getInstance().getApi().getUserProfile(new UserProfileRequest(partnerId)).toBlocking().first();
    }

    @Test
    public void unpaidViewerSeesNameAndAgeAndASubscribeCardOnTheSecondPhotoPage() throws Exception {
        session.loginApp("en@example.com");
        ProfileActivity activity = open(ProfileActivity.createIntentWithRequestCode(context, partnerId, 1453));

        assertEquals("Anna, 30", ((TextView) activity.findViewById(R.id.profile_photo_header_name)).getText().toString());
        assertEquals("Szeretek túrázni.", ((TextView) activity.findViewById(R.id.profile_item_about_text)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.profile_photo_pager);
        // Three photos are stored, but an unpaid viewer gets only two pages; the second page holds
        // the subscribe card.
        assertEquals(2, pager.getAdapter().getCount());
        // Pages are tagged by position and created lazily, so the test waits for the second page
        // before reading it.
        waitFor(() -> pager.findViewWithTag("pos1") != null);
        assertEquals(View.VISIBLE, pager.findViewWithTag("pos1").findViewById(R.id.profile_photo_no_subscription_container).getVisibility());
        assertEquals(View.GONE, pager.findViewWithTag("pos0").findViewById(R.id.profile_photo_no_subscription_container).getVisibility());
    }

    @Test
    public void ownProfilePreviewOpensTheEditorOnTheChosenTab() throws Exception {
        session.loginApp("en@example.com");
        ProfileActivity activity = open(ProfileActivity.createIntentForSelf(context, Profile.load().id, true));

        activity.findViewById(R.id.profile_item_data_title_root).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Tapping the data section must open the editor on tab 0. Comparing toUri(0) also compares
        // the extras, not just the target class.
        Intent expected = ProfileModifyActivity.createIntentWithFragment(activity, 0);
        assertEquals(expected.getComponent(), started.getComponent());
        assertEquals(expected.toUri(0), started.toUri(0));
    }

    @Test
    public void favouriteRoundTripsAndABlockGoesBackToTheChat() throws Exception {
        session.loginApp("en@example.com");
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntentWithRequestCode(context, partnerId, 1244)).setup();
        ProfileActivity activity = controller.get();
        waitFor(() -> activity.moreInfoLayout.getVisibility() == View.VISIBLE);
        View heart = activity.findViewById(R.id.profile_photo_fav_big);

        heart.performClick();
        // Each wait checks both the server state and that the heart is clickable again. This keeps
        // the second tap from landing while the first request is still running.
        waitFor(() -> partnerSeenByApp().isFavouritedByMe() && heart.isClickable());
        heart.performClick();
        waitFor(() -> !partnerSeenByApp().isFavouritedByMe() && heart.isClickable());

        ((Spinner) activity.findViewById(R.id.profile_photo_more_spinner)).setSelection(2);
        // The third entry of the more menu blocks the partner; the blocked section appearing shows
        // that the screen took the server's answer.
        waitFor(() -> activity.findViewById(R.id.profile_item_blocked_root).getVisibility() == View.VISIBLE);
        assertTrue(partnerSeenByApp().kapcsolatparams.tulajdonsagok.isBlocked());
        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(result.getBooleanExtra("isBlocked", false));
        // With a default of true, the check fails if the extra is missing, not only if it is true.
        assertFalse(result.getBooleanExtra("favouritedByMe", true));
    }

    @Test
    public void aPhotoTapOpensTheGalleryOnlyForSubscribers() throws Exception {
        session.loginApp("en@example.com");
        // An unpaid tap on a photo must lead to the subscription screen instead of the gallery.
        ProfileActivity unpaid = open(ProfileActivity.createIntentWithRequestCode(context, partnerId, 1453));
        ViewPager pager = unpaid.findViewById(R.id.profile_photo_pager);
        waitFor(() -> pager.findViewWithTag("pos0") != null);
        pager.findViewWithTag("pos0").findViewById(R.id.profile_photo_image).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(unpaid).getNextStartedActivity().getComponent().getClassName());

        session.server.setPaid("en@example.com", true);
        // Logging in again is what lets the app learn of the new paid state before the second
        // screen opens.
        session.loginApp("en@example.com");
        ProfileActivity paid = open(ProfileActivity.createIntentWithRequestCode(context, partnerId, 1453));
        ViewPager paidPager = paid.findViewById(R.id.profile_photo_pager);
        // A paying viewer gets all three photos as pages.
        assertEquals(3, paidPager.getAdapter().getCount());
        waitFor(() -> paidPager.findViewWithTag("pos0") != null);
        paidPager.findViewWithTag("pos0").findViewById(R.id.profile_photo_image).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoViewerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
