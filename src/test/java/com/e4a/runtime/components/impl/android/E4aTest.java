/*
 * Robolectric tests for the runtime classes. StartActivity must pass a viewed link on to
 * mainActivity, and both scroll views must report over-scroll to their listeners. GifImageView
 * must report its play, pause, resume, reverse and seek calls to its listener, and ResourceUtils
 * must resolve a qualified resource name. The GIF test installs its own decoder shadow, since
 * Robolectric cannot decode GIFs.
 */
package com.e4a.runtime.components.impl.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Movie;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.e4a.runtime.android.StartActivity;
import com.e4a.runtime.android.mainActivity;
import com.e4a.runtime.components.impl.android.u557eu557e_gifu56feu7247u6846u7c7bu5e93.GifImageView;
import com.e4a.runtime.components.impl.android.u557eu557e_u9ad8u65afu6a21u7ccau6539u8fdbu7248u7c7bu5e93.ResourceUtils;
import com.garrodex.AppLot.R;
import com.yingyong.dd.GifStateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The e4a classes of the other version that the build keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class E4aTest {

    @Test
    public void startActivityHandsTheLinkOnToMainActivity() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.example/app"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class, view).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(mainActivity.class.getName(), next.getComponent().getClassName());
        // The link is forwarded under an empty extra key, which is why it is read back with
        // getStringExtra("").
        assertEquals("http://share.example/app", next.getStringExtra(""));
    }

    /**
     * Flings the view past its end and lets the scroller run: the view over-scrolls.
     */
    private static void flingPastTheEnd(FrameLayout view, boolean vertical) {
        // A 3000 by 3000 child inside a 300 by 300 box leaves 3000 - 300 = 2700 pixels of scroll
        // range on each axis, the offset the test expects.
        View child = new View(view.getContext());
        child.setMinimumWidth(3000);
        child.setMinimumHeight(3000);
        view.addView(child);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        // Each view type has its own fling, so the cast follows the axis flag; a wrong flag would
        // throw ClassCastException.
        if (vertical) {
            ((ScrollView) view).fling(50000);
        } else {
            ((HorizontalScrollView) view).fling(50000);
        }
        // Twenty steps of 100 ms give the fling two seconds of simulated time, and computeScroll
        // is called by hand because no frames are drawn to drive the scroller.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            view.computeScroll();
        }
    }

    @Test
    public void scrollViewsReportOverScrollToTheirListeners() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> seen = new ArrayList<>();
        BaseScrollView vertical = new BaseScrollView(app);
        // The setter name is used as the view spells it; each report is recorded as axis, offset
        // and clamped flag in one string, such as "y2700false".
        vertical.setOnScrollToBottomLintener((scrollY, clamped) -> seen.add("y" + scrollY + clamped));
        flingPastTheEnd(vertical, true);
        BaseHorizontalScrollView horizontal = new BaseHorizontalScrollView(app);
        horizontal.setOnScrollToBottomLintener((scrollX, clamped) -> seen.add("x" + scrollX + clamped));
        flingPastTheEnd(horizontal, false);
        // each reaches the end (3000 - 300) and over-scrolls past it, clamped
        assertTrue(seen.toString(), seen.contains("y2700false") && seen.contains("x2700false"));
        // A clamped report proves the fling pushed past the end, not just up to it.
        assertTrue(seen.toString(), seen.stream().anyMatch(s -> s.startsWith("y") && s.endsWith("true")));
        assertTrue(seen.toString(), seen.stream().anyMatch(s -> s.startsWith("x") && s.endsWith("true")));
    }

    /**
     * Robolectric has no GIF decoder: this one takes a file that starts as a GIF does.
     */
    @Implements(Movie.class)
    public static class ShadowGifDecoder {
        @Implementation
        protected static Movie nativeDecodeStream(InputStream in) throws IOException {
            // Only four bytes are read: a shorter stream, or other bytes, gives null, as a failed
            // decode would.
            byte[] header = new byte[4];
            boolean gif = in.read(header) == 4 && new String(header, "US-ASCII").equals("GIF8");
            // Builds the Movie through its hidden long constructor with a handle of 1, so the view
            // has a non-null movie to drive.
            return gif ? ReflectionHelpers.callConstructor(Movie.class, ReflectionHelpers.ClassParameter.from(long.class, 1L)) : null;
        }
    }

    @Test
    @Config(shadows = ShadowGifDecoder.class)
    public void gifImageViewPlaysPausesResumesAndReports() throws IOException {
        // The GIF goes to a temporary file because setGifResource takes a path; the file is
        // deleted at the end only when every assertion before it passes.
        File gif = File.createTempFile("anim", ".gif");
        Files.write(gif.toPath(), Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAAAAAAALAAAAAABAAEAAAICRAEAOw=="));
        List<String> seen = new ArrayList<>();
        GifImageView view = new GifImageView(RuntimeEnvironment.getApplication());
        view.setGifResource(gif.getPath(), new GifStateListener() {
            public void onStateChanged() {
                seen.add("state");
            }

            public void onPlayStateChanged(boolean paused) {
                seen.add("paused " + paused);
            }

            public void onResumed() {
                seen.add("resumed");
            }

            public void onProgressChanged(float percent) {
                seen.add("progress " + percent);
            }

            public void onPlayFinished() {
                seen.add("finished");
            }
        });
        // Loading leaves the view playing, so the first start() below switches it to paused.
        assertTrue(view.isPlaying());
        view.start();
        assertTrue(view.isPaused());
        view.start();
        view.resume();
        assertTrue(view.isPlaying());
        view.playReverse();
        view.setPercent(0.5f);
        // The expected log pins both the order and the count of callbacks from the calls above; an
        // extra or reordered event fails it.
        assertEquals("[state, paused true, paused false, resumed, state, progress 0.5]", seen.toString());
        // percent is read as a field from another package, so it has to stay public for this test
        // to compile.
        assertEquals(0.5f, view.percent, 0f);
        gif.delete();
    }

    @Test
    public void resourceUtilsFindsAnAppResourceByQualifiedName() {
        ResourceUtils.setAppContext(RuntimeEnvironment.getApplication());
        // Names take the form package:type/entry, and a name with no such entry resolves to 0.
        assertEquals(R.layout.activity_main, ResourceUtils.getIdentifier1("com.garrodex.AppLot:layout/activity_main"));
        assertFalse(ResourceUtils.getIdentifier1("com.garrodex.AppLot:layout/none") != 0);
    }
}
