/*
 * Gives each test a fresh stub server and immediate Rx schedulers through paired @Before and
 * @After methods, so subclass tests can check the server's state on the line after a click. login
 * is meant to be called from a test body, after both @Before methods have run, because it
 * registers the member on the server started for that test.
 */
package com.obbevex.randivonal.ui.settings;

import android.os.Looper;

import com.obbevex.randivonal.TestServer;
import com.obbevex.randivonal.bo.response.LoginResponse;
import com.obbevex.randivonal.logic.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Shadows;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * Base of the settings and subscription tests: the stub server runs on a loopback port, the app's
 * API points at it, Rx work runs at once on the calling thread, and login() signs a new member in
 * through TestServer, keeping the login's discount code and pricing group.
 */
public abstract class LoggedInTest {
    protected StubServer server;
    private static int members;
    protected String email;

    @Before
    public void startServer() {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        TestServer.stop(server);
    }

    @Before
    public void runRxAtOnce() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // RxAndroidPlugins takes only one schedulers hook, so the plugin is reset first in case an
        // earlier test left a hook registered.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        // AndroidSchedulers keeps the main-thread scheduler it built first; resetting it makes the
        // next mainThread() call read the hook above.
        AndroidSchedulers.reset();
    }

    @After
    public void resetRx() {
        // This undoes all three hooks so the default schedulers come back for whatever runs after
        // this test.
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    protected void login(boolean paid) throws Exception {
        email = "tag" + (++members) + "-" + System.nanoTime() + "@example.org";
        TestServer.addMember(server, email, "Anna", 1, "1990-05-01");
        server.setPaid(email, paid);
        LoginResponse login = TestServer.logIn(email, "titok12");
        // The login reply's values are stored where the app keeps them, so screens opened
        // afterwards see what a real login would have left.
        AppPreferences.getInstance().setDiscountCode(login.getDiscountCode());
        AppPreferences.getInstance().setTestGroup(login.isTestGroup());
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per looper turn). */
    protected static void click(android.view.View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        // This runs every task queued on the main looper until none is left, so handlers posted by
        // a click have run before the next assertion.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
