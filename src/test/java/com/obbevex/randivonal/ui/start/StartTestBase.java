/*
 * Gives each test its own stub server and helpers that reach screens as a user would. Every step
 * builds the activity whose intent the previous screen fired, so a wrong target fails as a
 * class-name mismatch. Asynchronous answers are awaited by idling the main looper in a bounded
 * poll. start, showAll and waitFor are public static so other test classes can call them without
 * extending this one.
 */
package com.obbevex.randivonal.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.TestServer;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.LoginRequest;
import com.obbevex.randivonal.bo.response.LoginResponse;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the server replacement for each test, points the app at it, and reaches screens as a
 * user would: from the launcher, following the activities each screen starts.
 */
public abstract class StartTestBase {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() {
        // A new server is started before each test and stopped after it, so state added by one
        // test is not seen by the next.
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        TestServer.stop(server);
    }

    /** An activated member with the given e-mail and password "titok12". */
    protected long addMember(String email) {
        return TestServer.addMember(server, email, "Péter", 2, "1990-05-04");
    }

    /** Logs in through the app's API with autologin asked for, as the login screen does. */
    protected LoginResponse login(String email) {
        // toBlocking().first() waits on the calling thread for the first response, so no looper
        // idling is needed to get the token.
        return ApiProvider.getInstance().getApi().login(LoginRequest.withEmail(email, "titok12", null)).toBlocking().first();
    }

    protected Activity launchFromLauncher() {
        // Resolves the launcher activity from the manifest, as the home screen would, instead of
        // naming a class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            // The class is loaded by the name in the intent's component; asSubclass throws
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the returned activity
            // is resumed and on screen.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity that the given one starts, checks its class and starts it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // A one-element array lets the lambda store the intent it found, since captured locals
        // must be effectively final.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the poll keeps the first one
        // found and a later call sees the next.
        waitFor(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        // The unchecked cast matches because the class name was just asserted equal to expected's.
        return (T) start(started[0]);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing id fails here with an assertion instead of a NullPointerException on the
        // click.
        assertNotNull(view);
        view.performClick();
        // Idling runs what the click posted to the main looper, such as a dialog or a fragment
        // transaction.
        idle();
    }

    /** Lays a list out tall enough for every row to have its view. */
    public static RecyclerView showAll(RecyclerView list) {
        // Exact specs of 1000 by 20000 pixels leave room for every row: 40 rows of 100 pixels need
        // only 4000.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the server's answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // 200 rounds with 25 ms sleeps give the condition about 5000 ms, plus idling time, before
        // the test fails.
        for (int i = 0; i < 200; i++) {
            // Idling before the first check lets a condition that is already met return without
            // any sleep.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop continues, so later sleeps throw at
                // once and the remaining rounds run without pausing.
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached");
    }
}
