package com.obbevex.randivonal;

import com.google.firebase.FirebaseApp;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The application Robolectric builds for each test in place of App (it takes Test + the manifest's
 * application class). Each test gets a fresh App, while the libraries' process-wide singletons
 * stay from the previous test; they are cleared first so that App.onCreate can set them again,
 * as it does once in a real process.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        FirebaseApp.clearInstancesForTest();
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
