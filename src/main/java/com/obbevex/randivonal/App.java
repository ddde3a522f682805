/*
 * Sets up the app at process start: crash reporting, the image loader, logging, the preference,
 * database and API singletons, a push topic subscription, and tracking of the foreground activity.
 * The most recently resumed activity is kept in a static weak reference. showMessageDialog and
 * restartToWelcome read that reference, so they act on whichever screen was resumed last, and they
 * do nothing when none has been recorded or it has been garbage-collected. The two keyboard
 * helpers do not use that state.
 */
package com.obbevex.randivonal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.multidex.MultiDex;

import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.logic.DataBaseConnector;
import com.obbevex.randivonal.logic.NetworkClient;
import com.obbevex.randivonal.ui.review.ReviewRequester;
import com.obbevex.randivonal.ui.welcome.WelcomeActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.WeakReference;

public class App extends Application {
    /**
     * Only onActivityResumed writes this field and nothing clears it, so it can point at a paused
     * or destroyed activity. The weak reference keeps it from holding that activity in memory.
     */
    private static WeakReference<Activity> currentActivity;

    /**
     * The context must be an Activity, because it is cast to one to find the focused view. With no
     * focused view, the method returns without touching the keyboard.
     */
    public static void hideKeyboardFromActivity(final Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) {
            return;
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The caller supplies the view whose window token is used, so any Context works. A null view
     * is ignored.
     */
    public static void hideKeyboard(final Context context, View view) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view == null) {
            return;
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void trackCurrentActivity() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public static void showMessageDialog() {
        // Both checks are needed: the field is null before the first resume, and get() returns
        // null once the activity has been collected.
        if (currentActivity != null && currentActivity.get() != null) {
            ReviewRequester reviewRequester = new ReviewRequester();
            reviewRequester.requestReview(currentActivity.get(), reviewFlowListener -> {
            });
        }
    }

    public static void restartToWelcome() {
        if (currentActivity != null && currentActivity.get() != null && !currentActivity.get().isFinishing()) {
            Intent snapshotIntent = WelcomeActivity.createIntent(currentActivity.get());
            // NEW_TASK allows starting from any context and CLEAR_TOP drops activities above an
            // existing welcome screen. finishAffinity then closes the current activity and those
            // below it in its task that share its affinity.
            snapshotIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            currentActivity.get().startActivity(snapshotIntent);
            currentActivity.get().finishAffinity();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so that classes in secondary dex files can
        // be loaded by everything onCreate touches.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        NetworkClient.getInstance().setupPicasso(this);
        // The only tree planted here is CrashReportingTree, so Timber output below ERROR is
        // dropped.
        timber.log.Timber.plant(new CrashReportingTree());
        // These init calls must come before any getInstance call elsewhere;
        // DataBaseConnector.getInstance, for one, throws a RuntimeException until init has run.
        AppPreferences.init(getApplicationContext());
        DataBaseConnector.init(getApplicationContext());
        ApiProvider.init(getApplicationContext());

        FirebaseMessaging.getInstance().subscribeToTopic("test_push");

        trackCurrentActivity();
    }


    public static class CrashReportingTree extends timber.log.Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Only ERROR and ASSERT, or any other priority not listed here, go on to Crashlytics
            // as non-fatal reports.
            if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO || priority == Log.WARN) {
                return;
            }

            FirebaseCrashlytics.getInstance().setCustomKey("priority", priority);
            FirebaseCrashlytics.getInstance().setCustomKey("tag", tag);
            FirebaseCrashlytics.getInstance().setCustomKey("message", message);

            // Without a throwable, the message is wrapped in a new Exception so the entry is still
            // recorded, with a stack trace that points into this tree.
            if (t == null) {
                FirebaseCrashlytics.getInstance().recordException(new Exception(message));
            } else {
                FirebaseCrashlytics.getInstance().recordException(t);
            }

        }
    }

}
