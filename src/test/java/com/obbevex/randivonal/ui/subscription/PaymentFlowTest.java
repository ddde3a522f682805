package com.obbevex.randivonal.ui.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.ui.WebActivity;
import com.obbevex.randivonal.ui.subscription.paymentchooser.PaymentOptions;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * The card payment and its status poll, against a scripted server: the stub server never
 * confirms a payment, so this test's own server answers "in progress", then "paid".
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {
    private static final MockWebServer server = new MockWebServer();
    private static int polls;
    private final TestScheduler clock = new TestScheduler();

    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = request.getBody().readUtf8();
                String json = "{}";
                if (path.endsWith("szo_2007elob")) {
                    json = body.contains("\"termsAccepted\":1")
                            ? "{\"cvid\":5,\"siker\":0,\"parameterek\":{\"otpstartlink\":\"http://127.0.0.1/fizetes\",\"trid\":\"t5\"}}"
                            : "{\"terms\":{\"title\":\"Feltételek\",\"text\":\"Szöveg\",\"errorMessage\":\"Fogadd el\"}}";
                } else if (path.endsWith("szo_2007elod")) {
                    json = ++polls == 1 ? "{\"folyamatban\":1,\"szoveg\":\"Folyamatban\"}" : "{\"sikeres\":1,\"szoveg\":\"Sikeres fizetés\"}";
                } else if (path.endsWith("ada_adatlap")) {
                    json = "{\"userparams\":{\"statusz\":1,\"nem\":1,\"datum\":\"1990-05-01\",\"csomag\":{\"tipus\":1,\"lejarat\":0}}}";
                }
                return new MockResponse().setBody(json);
            }
        });
        server.start();
        System.setProperty("randivonal.api.url", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty("randivonal.api.url");
    }

    @Before
    public void runRxOnTheTestThread() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
    }

    @After
    public void resetRx() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    private static void click(android.view.View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCardPaymentOpensTheProvidersPageAndThePollReportsTheOutcome() {
        AppPreferences.getInstance().setToken("token");
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class,
                SubscriptionActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        activity.showDiscountPaymentChooser(new PaymentOptions.Builder().setBankPrice(3490).setMobilePrice(-1)
                .setSelectedIndex(-1).setSmsPrice(-1).build(), 1, null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        click(activity.findViewById(R.id.sub_card_next));
        Dialog terms = ShadowDialog.getLatestDialog();
        ((CheckBox) terms.findViewById(R.id.dialog_payment_tos_accept)).setChecked(true);
        click(terms.findViewById(R.id.dialog_payment_tos_ok));
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/fizetes", page.getStringExtra("url"));

        clock.triggerActions();
        Dialog inProgress = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_sub_inprogress_title_card),
                ((TextView) inProgress.findViewById(R.id.dialog_sub_inprogress_title)).getText().toString());

        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("Sikeres fizetés",
                ((TextView) success.findViewById(R.id.dialog_sub_success_top_message)).getText().toString());
        click(success.findViewById(R.id.dialog_sub_success_button_ok));
        assertTrue(Profile.load().isSubscribed());
        assertTrue(activity.isFinishing());
    }
}
