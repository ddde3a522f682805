/*
 * Runs a card payment from the subscription screen's payment chooser to the stub server's payment
 * page, then fires the timed work that checks the payment. Before each test, RxJava's computation
 * scheduler is replaced by a TestScheduler, so that work runs only when the test calls
 * triggerActions. The run must end in the failure dialog, with no package in either the cached
 * profile or the server's profile.
 */
package com.obbevex.randivonal.ui.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.MyProfileRequest;
import com.obbevex.randivonal.ui.WebActivity;
import com.obbevex.randivonal.ui.settings.LoggedInTest;
import com.obbevex.randivonal.ui.subscription.paymentchooser.PaymentOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The card payment against the stub server, which never confirms one: the poll reports the failure. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest extends LoggedInTest {
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void pollOnTheTestClock() {
        // Installed before the activity is built, so work the activity later schedules on the
        // computation scheduler is queued on the test clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    }

    @Test
    public void aCardPaymentOpensTheServersPageAndThePollReportsItUnpaid() throws Exception {
        login(false);
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class,
                SubscriptionActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // A bank price of 11970 for 3 months shows 3990 on the card row, as SubscriptionTest
        // asserts; mobile and SMS prices are -1.
        activity.showBankPaymentChooser(new PaymentOptions.Builder().setBankPrice(11970).setMobilePrice(-1)
                .setSelectedIndex(-1).setSmsPrice(-1).build(), 1, 3);
        idle();

        click(activity.findViewById(R.id.sub_card_next));
        Dialog terms = ShadowDialog.getLatestDialog();
        ((CheckBox) terms.findViewById(R.id.dialog_payment_tos_accept)).setChecked(true);
        // Ticking the terms box first lets OK start the web activity; without it the dialog shows
        // its terms error, as in SubscriptionTest.
        click(terms.findViewById(R.id.dialog_payment_tos_ok));
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(WebActivity.class, page).setup().get().findViewById(R.id.chat_test_root);
        // Trailing digits are stripped from the loaded URL, so a page such as fizetes/123 still
        // matches fizetes/.
        assertEquals(server.baseUrl() + "fizetes/", Shadows.shadowOf(web).getLastLoadedUrl().replaceAll("\\d+$", ""));

        // Runs the actions due on the test clock at its current time; the failure dialog read
        // below must come from them.
        clock.triggerActions();
        Dialog failure = ShadowDialog.getLatestDialog();
        assertEquals("A fizetés nem történt meg.",
                ((TextView) failure.findViewById(R.id.dialog_sub_failure_top_message)).getText().toString());
        // The cached profile and a fresh server query are both checked, so neither side may record
        // a package.
        assertFalse(Profile.load().isSubscribed());
        assertNull(ApiProvider.getInstance().getApi().getMyProfile(new MyProfileRequest()).toBlocking().first()
                .getUserparams().csomag);
    }
}
