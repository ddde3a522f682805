/*
 * Runs the app headless under Robolectric with native graphics on a fixed 360x640 dp xhdpi screen.
 * start drives the chain: TestServer supplies the server and app setup, StartTestBase.start
 * creates each activity from an intent, nextStarted polls for the next intent, and settle lets the
 * final screen's answers land. visibleTexts and save then read the decor view. The server is
 * stopped in the finally block even when launching fails.
 */
package com.obbevex.randivonal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.obbevex.randivonal.ui.start.StartTestBase;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command (mvn -B -q test -Dtest=StartApp): starts the server replacement, points the
 * app at it, launches the manifest's launcher activity with App as the application, follows the
 * screens it starts, and reports the one it reaches (its class and visible texts) and saves a
 * picture of it to target/start-screen.png. Not part of the test suite (its name isn't a test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        StubServer server = TestServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();

            // The launcher intent comes from the manifest, so the run starts whatever activity the
            // app declares as its entry.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = StartTestBase.start(intent);
            // Each started activity replaces the current one. The loop ends at the first activity
            // that starts nothing within nextStarted's polling window.
            for (Intent next = nextStarted(activity); next != null; next = nextStarted(activity)) {
                activity = StartTestBase.start(next);
            }
            settle();

            View root = activity.getWindow().getDecorView();
            System.out.println("Screen reached: " + activity.getClass().getName());
            for (String text : visibleTexts(root, new ArrayList<>())) {
                System.out.println("  text: " + text);
            }
            File picture = new File("target/start-screen.png");
            save(root, picture);
            System.out.println("Picture: " + picture.getAbsolutePath());
        } finally {
            TestServer.stop(server);
        }
    }

    /** The activity that the given one started, once the server's answers have arrived. */
    private static Intent nextStarted(Activity activity) {
        // At most 100 rounds of idling plus a 50 ms sleep, roughly 5 s in all.
        for (int i = 0; i < 100; i++) {
            settleOnce();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            // Returns as soon as an intent appears. A live activity gets 22 rounds (i = 0 to 21,
            // about 1.1 s) before null is returned. A finishing activity keeps being polled, since
            // it is expected to hand over, and yields null only after all 100 rounds.
            if (next != null || !activity.isFinishing() && i > 20) {
                return next;
            }
        }
        return null;
    }

    /** Lets background requests finish and runs what they post to the main thread. */
    private static void settle() {
        // 20 rounds, roughly 1 s of real time.
        for (int i = 0; i < 20; i++) {
            settleOnce();
        }
    }

    private static void settleOnce() {
        // Idling before and after the sleep runs work already posted, then work that background
        // threads posted during the 50 ms pause.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> visibleTexts(View view, List<String> texts) {
        // A hidden or gone view hides its whole subtree, so the recursion stops there even for
        // children marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // TextView subclasses such as buttons and edit fields are reported too; empty texts are
        // skipped.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), texts);
            }
        }
        return texts;
    }

    private static void save(View root, File file) throws IOException {
        // Uses the decor view's laid-out size; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ when it is missing. The result is ignored, so a failure surfaces as the
        // stream's exception.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
