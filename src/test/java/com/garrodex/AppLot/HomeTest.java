/*
 * Robolectric tests of the splash, the home tabs, back-key exit, the hot list, the host check and
 * the home shortcuts. They run against the WithBackend test server and expect its data, such as
 * three hot rows and a parsable settings file. The helpers home(), started(), shownTab(), tap(),
 * waitFor() and the backend field are inherited from that base class. Tests that change the proxy
 * port or the backend's settings file put them back in finally blocks.
 */
package com.garrodex.AppLot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrodex.AppLot.APP.Config;
import com.garrodex.AppLot.activity.DetailsActivity;
import com.garrodex.AppLot.activity.HomeActivity;
import com.garrodex.AppLot.activity.MainActivity;
import com.garrodex.AppLot.activity.NewestActivity;
import com.garrodex.AppLot.activity.SearchActivity;
import com.garrodex.AppLot.fragment.HomeFragment;
import com.garrodex.AppLot.fragment.MeFragment;
import com.garrodex.AppLot.fragment.MicroFragment;
import com.garrodex.AppLot.fragment.NewestFragment;
import com.garrodex.AppLot.fragment.RecommendFragment;
import com.garrodex.AppLot.yyHttp.OneHttpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The splash, the home tabs and the home screen's start-up, hot list and shortcuts.
 */
public class HomeTest extends WithBackend {

    @Test
    public void splashOpensHomeAfterASecond() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash must show its image before it hands over to the home screen.
        assertTrue(((ImageView) splash.findViewById(R.id.imageView2)).getDrawable() != null);
        assertEquals(HomeActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    private static int icon(HomeActivity home, int id) {
        // Compares icons by the resource id the drawable was created from, not by pixels.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static long labelStart(HomeActivity home, int id) {
        // Labels are coloured through a shader on their paint; the first packed colour long is the
        // gradient's start colour, hence Color.pack in the comparisons.
        long[] colors = ReflectionHelpers.getField(((TextView) home.findViewById(id)).getPaint().getShader(), "mColorLongs");
        return colors[0];
    }

    @Test
    public void navImagesSwitchTabsIconsAndLabels() {
        HomeActivity home = home();
        int[] images = {R.id.img_application, R.id.img_recommend, R.id.img_newest, R.id.img_me};
        int[] labels = {R.id.tv_application, R.id.tv_recommend, R.id.tv_newest, R.id.tv_me};
        int[] selected = {R.drawable.ic_home_tab_game, R.drawable.ic_home_tab_recommend, R.drawable.ic_home_tab_newest, R.drawable.ic_home_tab_my};
        int[] unselected = {R.drawable.ic_home_tab_game_2, R.drawable.ic_home_tab_recommend_2, R.drawable.ic_home_tab_newest_2, R.drawable.ic_home_tab_my_2};
        Class<?>[] tabs = {MicroFragment.class, RecommendFragment.class, NewestFragment.class, MeFragment.class};
        // Tapping each of the four nav images must show its fragment. It must give that image its
        // selected icon and "#FF623E" label start, and give the other three their unselected icon
        // and "#818181".
        for (int tab = 0; tab < images.length; tab++) {
            home.findViewById(images[tab]).performClick();
            // The fragment change is posted, so the main looper is idled before the shown tab is
            // read.
            shadowOf(home.getMainLooper()).idle();
            assertEquals(tabs[tab], shownTab(home).getClass());
            for (int i = 0; i < images.length; i++) {
                assertEquals(i == tab ? selected[i] : unselected[i], icon(home, images[i]));
                assertEquals(Color.pack(Color.parseColor(i == tab ? "#FF623E" : "#818181")), labelStart(home, labels[i]));
            }
        }
        // The home image clears the nav selection: the last tab chosen, the personal one, falls
        // back to its unselected icon and grey label.
        home.findViewById(R.id.img_home).performClick();
        shadowOf(home.getMainLooper()).idle();
        assertEquals(HomeFragment.class, shownTab(home).getClass());
        assertEquals(R.drawable.ic_home_tab_my_2, icon(home, R.id.img_me));
        assertEquals(Color.pack(Color.parseColor("#818181")), labelStart(home, R.id.tv_me));
    }

    @Test
    public void backOnceToastsTwiceClosesEveryScreen() {
        // A second screen is opened first so the test can check that the second back press
        // finishes it as well as home.
        NewestActivity newest = Robolectric.buildActivity(NewestActivity.class).setup().get();
        HomeActivity home = home();
        // The first back press only shows the "press again to exit" toast and leaves home open;
        // the second, sent right after, finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
        assertTrue(newest.isFinishing());
    }

    @Test
    public void startUpFillsConfigListsHotRowsAndPlays() {
        HomeActivity home = home();
        RecyclerView hot = home.findViewById(R.id.recycler_hot);
        assertEquals(3, hot.getAdapter().getItemCount());
        // Forcing measure and layout makes the list bind its rows; without it getChildAt(0)
        // returns null.
        hot.measure(0, 0);
        hot.layout(0, 0, 1000, 2000);
        // The expected title and time are the first hot entry of the test backend's data as the
        // row layout renders it.
        assertEquals("记账本", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("更新时间 : 未知", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        // conceal_gif plays the animation at the first row and pauses it at the second
        assertFalse(((LottieAnimationView) home.findViewById(R.id.animatio_view)).isAnimating());
        assertEquals("静听", Config.recommend_title);
        // Start-up copies these values from the backend's settings into static Config fields,
        // which other screens read later.
        assertEquals("http://hitokoto.example/hitokoto", Config.aphorismUrl);
        // the settings' version code is the app's own: no update prompt
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void hotRowOpensDetailsAndRefreshReloadsTheList() {
        HomeActivity home = home();
        RecyclerView hot = home.findViewById(R.id.recycler_hot);
        hot.measure(0, 0);
        hot.layout(0, 0, 1000, 2000);
        // The second row's entry must reach the details intent field by field.
        hot.getChildAt(1).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("天气通", details.getStringExtra("title"));
        assertEquals("http://files.example/tianqi.apk", details.getStringExtra("url"));
        assertEquals("http://img.example/tianqi.png", details.getStringExtra("img"));
        assertEquals("更新时间 : 未知", details.getStringExtra("time"));

        LottieAnimationView animation = home.findViewById(R.id.animatio_view);
        // Refresh empties the adapter at once and starts the animation; the list refills
        // asynchronously, so the test waits for three rows instead of asserting them.
        home.findViewById(R.id.tv_hot_refresh).performClick();
        assertEquals(0, hot.getAdapter().getItemCount());
        assertTrue(animation.isAnimating());
        waitFor(() -> hot.getAdapter().getItemCount() == 3);
    }

    @Test
    public void recreatedHomeShowsOneTab() {
        // After the personal tab is selected, recreation must leave exactly the home fragment
        // showing.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.img_me).performClick();
        shadowOf(controller.get().getMainLooper()).idle();
        controller.recreate();
        assertEquals(HomeFragment.class, shownTab(controller.get()).getClass());
    }

    @Test
    public void homeClosedBeforeItsHostCheckAnswers() throws IOException {
        // with the HTTP client ready, the host check's answer goes straight on to the home tab
        boolean[] ready = new boolean[1];
        // init(null) starts the client, and the finish callback flips the flag that waitFor polls.
        OneHttpUtil.init(null);
        OneHttpUtil.setInitFinish(() -> ready[0] = true);
        waitFor(() -> ready[0]);
        // The backend's port is saved and restored in finally, since the other tests' requests
        // depend on it.
        String backendPort = System.getProperty("http.proxyPort");
        // A one-connection socket on a free loopback port receives the host check; the 10 second
        // timeout makes accept throw instead of hanging if no request comes.
        try (ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            host.setSoTimeout(10_000);
            System.setProperty("http.proxyPort", String.valueOf(host.getLocalPort()));
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
            try (Socket check = host.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(check.getInputStream()));
                // Reads request lines up to the blank line that ends the headers, so the answer is
                // written only after the whole request has arrived.
                while (!request.readLine().isEmpty()) {
                }
                // The activity is destroyed before the answer is written, so the answer reaches a
                // home screen that is already gone.
                controller.pause().stop().destroy();
                check.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\nok".getBytes());
            }
        } finally {
            System.setProperty("http.proxyPort", backendPort);
        }
        // One more second of waiting gives the late answer time to be handled before the test
        // ends.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void settingsThatDoNotParseToast() {
        // Replaces the settings with text that is not JSON; replacing it with null in finally
        // restores the normal file for later tests.
        backend.replace("settings.json", "not the settings");
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            // The failure toast ("initialisation failed") appears asynchronously, so it is awaited
            // rather than checked once.
            waitFor(() -> "初始化失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            backend.replace("settings.json", null);
        }
    }

    @Test
    public void searchBarQqGroupAndShare() {
        HomeActivity home = home();
        // Both the search bar and the wz view must open the search screen.
        for (int id : new int[]{R.id.rl_search, R.id.wz}) {
            home.findViewById(id).performClick();
            assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The search and clear words on the home screen also lead to search.
        for (String word : new String[]{"搜索", "清除"}) {
            tap(home, word);
            assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        tap(home, "QQ群");
        // The group link must end with the URL-encoded k=groupkey123 parameter.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("k%3Dgroupkey123"));
        tap(home, "分享");
        // Sharing goes through a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://www.appshare.example/download/AppLot.apk", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
