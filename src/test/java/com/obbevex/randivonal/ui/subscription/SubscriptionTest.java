/*
 * Walks the subscription screens as a logged-in member against the stub server. It covers the
 * settings page with an active subscription and the survey shown when renewal is turned off. It
 * checks which package chooser opens for a discount code, the test pricing group or neither, then
 * the coupon dialog and the route to the SMS dialog. It ends with a rejected card attempt and a
 * mobile payment that shows the failure dialog. Each screen is built through Robolectric and idled
 * before assertions, and the server is queried with blocking calls to check what it stored, not
 * only what the UI shows.
 */
package com.obbevex.randivonal.ui.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.MyProfileRequest;
import com.obbevex.randivonal.bo.request.SubscriptionTypeRequest;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.ui.settings.LoggedInTest;
import com.obbevex.randivonal.ui.settings.SettingsActivity;
import com.obbevex.randivonal.ui.subscription.discount.DiscountFragment;
import com.obbevex.randivonal.ui.subscription.paymentchooser.PaymentChooserFragment;
import com.obbevex.randivonal.ui.subscription.paymentchooser.PaymentOptions;
import com.obbevex.randivonal.ui.subscription.typechooser.TypeChooserFragment;
import com.obbevex.randivonal.ui.view.CustomSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends LoggedInTest {

    /**
     * Idling after setup commits the fragment the activity chooses, so shown() finds it.
     */
    private SubscriptionActivity openSubscription() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class,
                SubscriptionActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle();
        return activity;
    }

    private static Fragment shown(SubscriptionActivity activity) {
        // Gives whatever fragment fills fragment_container at the moment, or null if none has been
        // added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(SubscriptionActivity activity, int id) {
        // Fails with ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean serverSaysPaid() {
        // A non-null csomag in the server's user params counts as a paid package; the blocking
        // call reads the server directly, not the cached profile.
        return ApiProvider.getInstance().getApi().getMyProfile(new MyProfileRequest()).toBlocking().first()
                .getUserparams().csomag != null;
    }

    @Test
    public void mySubscriptionShowsItsDataAndTurningRenewalOffSendsTheSurvey() throws Exception {
        login(true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((ViewPager) settings.findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        // The data panel on the third settings page, index 2, must be visible for a member logged
        // in this way.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.subscription_data_panel).getVisibility());
        CustomSwitch renew = settings.findViewById(R.id.subscription_auto_renew);
        // Renewal starts on, so turning it off below is a real change and opens the survey.
        assertTrue(renew.isChecked());

        renew.setChecked(false);
        Dialog survey = ShadowDialog.getLatestDialog();
        View ok = survey.findViewById(R.id.dialog_renew_deny_button_ok);
        // Clicking OK before any answer leaves it disabled and the survey open.
        click(ok);
        assertFalse(ok.isEnabled());
        click(survey.findViewById(R.id.dialog_renew_deny_form_reason_too_expensive_toggle));
        click(survey.findViewById(R.id.dialog_renew_deny_form_no_probably));
        // OK becomes enabled only after a reason and the follow-up answer are both chosen; the
        // test does not check either alone.
        assertTrue(ok.isEnabled());
        click(ok);
        assertFalse(survey.isShowing());
        // A megujul of 0 from the server shows the renewal was turned off there, not only on the
        // switch.
        assertEquals(Integer.valueOf(0), ApiProvider.getInstance().getApi()
                .subscriptionType(SubscriptionTypeRequest.getSubscriptions()).toBlocking().first().megujul);
    }

    @Test
    public void thePackageChooserFollowsTheDiscountCodeAndThePricingGroup() throws Exception {
        login(false);
        AppPreferences preferences = AppPreferences.getInstance();
        // The code is stored before the screen opens, because each activity picks its fragment
        // when it is created.
        preferences.setDiscountCode("UJTAG30");
        SubscriptionActivity discount = openSubscription();
        assertTrue(shown(discount) instanceof DiscountFragment);
        // The discount screen shows the new price for this code with a space as thousands
        // separator.
        assertEquals("3 490", text(discount, R.id.subscription_new_price));

        preferences.setDiscountCode(null);
        preferences.setTestGroup(true);
        SubscriptionActivity testGroup = openSubscription();
        // The test-group chooser shares its simple name with the classic TypeChooserFragment, so
        // it is named in full.
        assertTrue(shown(testGroup) instanceof com.obbevex.randivonal.ui.subscription.typechooser.testgroup.TypeChooserFragment);
        assertFalse(text(testGroup, R.id.subscription_type_price_per_month).isEmpty());

        preferences.setTestGroup(false);
        // Each variant needs a new activity, since the preferences are read when the screen opens.
        SubscriptionActivity classic = openSubscription();
        assertTrue(shown(classic) instanceof TypeChooserFragment);
        assertFalse(text(classic, R.id.subscription_price).isEmpty());

        click(classic.findViewById(R.id.subscription_discount_choose_another));
        Dialog coupon = ShadowDialog.getLatestDialog();
        ((EditText) coupon.findViewById(R.id.dialog_usecoupon_couponcode)).setText("AJANDEK");
        click(coupon.findViewById(R.id.dialog_usecoupon_button_ok));
        TextView error = coupon.findViewById(R.id.dialog_usecoupon_couponcode_error);
        // After OK the error line must show and the server must still report no package, so the
        // code granted nothing.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(serverSaysPaid());
        // Next on the classic chooser, then the SMS label, then the Next of the other methods,
        // clicked in this order, open the SMS dialog.
        for (int id : new int[]{R.id.subscription_next, R.id.sub_sms_label, R.id.sub_others_next}) click(classic.findViewById(id));
        assertEquals("PREMIUM3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sms_keyword)).getText().toString());
    }

    @Test
    public void aMobilePaymentEndsUnpaidWithTheFailureDialog() throws Exception {
        login(false);
        // Clears the code so the screen does not open on the discount fragment.
        AppPreferences.getInstance().setDiscountCode(null);
        SubscriptionActivity activity = openSubscription();
        PaymentOptions prices = new PaymentOptions.Builder()
                .setBankPrice(11970).setMobilePrice(12990).setSelectedIndex(-1).setSmsPrice(-1).build();
        // Shows the payment chooser for 1 and 3 directly instead of choosing a package first.
        activity.showBankPaymentChooser(prices, 1, 3);
        idle();
        assertTrue(shown(activity) instanceof PaymentChooserFragment);
        // 11970 / 3 = 3990 on the card row and 12990 / 3 = 4330 on the mobile row, both without a
        // thousands separator.
        assertEquals("3990", ((TextView) activity.findViewById(R.id.sub_card_price)).getText().toString());
        assertEquals("4330", ((TextView) activity.findViewById(R.id.sub_mobile_price)).getText().toString());
        // The other-methods header must be gone when the SMS price is -1.
        assertEquals(View.GONE, activity.findViewById(R.id.sub_others_header_panel).getVisibility());

        click(activity.findViewById(R.id.sub_card_next));
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // OK without ticking the terms box shows the terms error instead of starting a payment.
        click(terms.findViewById(R.id.dialog_payment_tos_ok));
        assertEquals(View.VISIBLE, terms.findViewById(R.id.dialog_payment_tos_error).getVisibility());
        terms.dismiss();

        // Opens the mobile panel, then fills in provider 30 and a seven-digit number before Next.
        click(activity.findViewById(R.id.sub_mobile_header_panel));
        ((TextView) activity.findViewById(R.id.sub_mobile_phonenumber_provider)).setText("30");
        ((EditText) activity.findViewById(R.id.sub_mobile_phonenumber)).setText("1234567");
        click(activity.findViewById(R.id.sub_mobile_next));
        Dialog failure = ShadowDialog.getLatestDialog();
        assertTrue(failure.isShowing());
        assertTrue(failure.findViewById(R.id.dialog_sub_failure_top_message) != null);
        // Both the cached profile and the server must still show no package after the failure.
        assertFalse(Profile.load().isSubscribed());
        assertFalse(serverSaysPaid());
    }
}
