/*
 * Resets shared library state and runs content-provider setup by hand, then hands over to
 * App.onCreate, so each App start begins as it would on a fresh device.
 */
package com.obbevex.randivonal;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.google.firebase.FirebaseApp;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The application Robolectric builds for each test and for the start command, in place of App
 * (it takes Test + the manifest's application class). Two things a device does and Robolectric
 * doesn't are done here before App.onCreate: the libraries' process-wide singletons, left over
 * from the previous test, are cleared, and the manifest's content providers (the Firebase and
 * Facebook SDK starters) are created, as Android does before Application.onCreate.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        // Firebase keeps its app instances process-wide; clearing them lets the providers below
        // initialise Firebase again for this application.
        FirebaseApp.clearInstancesForTest();
        try {
            // Picasso keeps its default instance in a private static field. Writing null through
            // reflection makes the next use create a fresh instance for this test's application
            // instead of reusing the previous one.
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            // Providers are created by class name through their no-argument constructor, in the
            // order the package manager lists them. attachInfo then runs each provider's onCreate.
            for (ProviderInfo info : getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ((ContentProvider) Class.forName(info.name).newInstance()).attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A missing field, class or package fails startup at once instead of running with
            // stale state.
            throw new IllegalStateException(e);
        }
        // super.onCreate runs last, so App finds the providers already initialised.
        super.onCreate();
    }
}
