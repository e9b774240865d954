/*
 * Base for the app tests: it starts one Backend per test class and gives helpers that wait on the
 * main looper, open the loaded home screen, find the shown tab, tap a word and take the next
 * started intent. Backend points the JVM-wide HTTP proxy at itself, so it must start before any
 * activity makes a request; stopBackend clears the proxy again. waitFor underlies home() and
 * started(), and any helper that waits fails the test after ten seconds.
 */
package com.garrodex.AppLot;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.AppLot.activity.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs the app against the backend stand-in from stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithBackend {

    /**
     * One static server is shared by all tests of a subclass, so a test that replaces a file must
     * restore it.
     */
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = new Backend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time. If the condition holds at once, the method returns
        // without idling the looper.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Idling runs callbacks posted to the main thread; the sleep gives background HTTP
            // threads time to post theirs.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, so the test fails rather than going on.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The home screen once the backend's settings and hot list have loaded.
     */
    public static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView hot = home.findViewById(R.id.recycler_hot);
        // Waiting for at least one hot row is the sign that loading finished.
        waitFor(() -> hot.getAdapter().getItemCount() > 0);
        return home;
    }

    /**
     * The home tab on show; fails where more than one is.
     */
    public static Fragment shownTab(HomeActivity home) {
        Fragment shown = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Only fragments in the nav host container that are not hidden count. With none, the
            // method gives null.
            if (fragment.getId() == R.id.nav_host_fragment && !fragment.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    /**
     * Taps the middle of the word shown on the activity's screen, as a finger would.
     */
    public static void tap(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText also matches text that only contains the word, so the exact-equality
        // check and isShown below pick the visible view itself.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (word.equals(((TextView) view).getText().toString()) && view.isShown()) {
                int[] at = new int[2];
                // Window coordinates suit dispatchTouchEvent on the activity. The centre is the
                // view's position plus half its width and height.
                view.getLocationInWindow(at);
                long now = SystemClock.uptimeMillis();
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
                }
                // Idling lets the click handlers run before the caller checks their effects.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no word " + word);
    }

    /**
     * The next activity that this one started, waited for.
     */
    public static Intent started(Activity activity) {
        // The one-element array lets the lambda hand the intent out. Taking it removes it from the
        // queue, so later calls see the next one.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
