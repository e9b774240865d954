/*
 * Drives the home screen's tabs and the screens beside them under Robolectric, against the Backend
 * server that WithBackend starts, and checks the texts, toasts and started intents that taps
 * produce. Each test takes a fresh home screen from home(), clicks a tab icon, then idles the main
 * looper so the tab switch settles before shownTab reads it. Started activities are not launched
 * by Robolectric, so a test reads the recorded intent and builds the next screen itself. A test
 * that replaces a data file restores it in finally, because one Backend serves every test in the
 * class.
 */
package com.garrodex.AppLot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.AppLot.activity.DisclaimerActiviy;
import com.garrodex.AppLot.activity.HomeActivity;
import com.garrodex.AppLot.activity.HomeActivity2;
import com.garrodex.AppLot.activity.ManageLeftFragment;
import com.garrodex.AppLot.activity.NewestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The application, recommend, newest and me tabs, and the screens beside them.
 */
public class TabsTest extends WithBackend {

    /**
     * The text of a view of the tab on show.
     */
    private static String text(HomeActivity home, int id) {
        // The view is looked up inside the shown tab rather than the activity. Before any tab is
        // shown, shownTab gives null and this throws a NullPointerException.
        return ((TextView) shownTab(home).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsAphorismCopiesContactsSharesAndToasts() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.img_me).performClick();
        shadowOf(home.getMainLooper()).idle();
        // /hitokoto picks a random entry on each request, so the test first waits for any text and
        // then only checks that it comes from the file.
        waitFor(() -> text(home, R.id.tv_aphorism).length() > 0);
        String aphorism = text(home, R.id.tv_aphorism);
        // This is a substring test on the raw JSON text, so it also passes for any fragment of an
        // entry.
        assertEquals(true, new String(Files.readAllBytes(Paths.get("stubs/backend/data/aphorisms.json")), "UTF-8").contains(aphorism));

        tap(home, "复制");
        // Copying both toasts the text after the prefix and puts it on the clipboard; the two
        // checks that follow cover each.
        assertEquals("复制成功:" + aphorism, ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(aphorism, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        home.findViewById(R.id.ll_relation).performClick();
        // Each getNextStartedActivity call takes one recorded intent off the queue, so these
        // checks must follow the clicks in the same order.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.ll_share).performClick();
        // Sharing starts a wrapping intent, and the text is in the inner intent carried in
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.appshare.example/download/AppLot.apk", share.getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.ll_collect).performClick();
        assertEquals("暂未开发", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.ll_upgrade).performClick();
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.ll_statement).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The disclaimer screen is built from the recorded intent; tapping its back word must
        // finish it.
        DisclaimerActiviy disclaimer = Robolectric.buildActivity(DisclaimerActiviy.class, intent).setup().get();
        tap(disclaimer, "返回");
        assertEquals(true, disclaimer.isFinishing());
    }

    @Test
    public void recommendTabShowsTheRecommendedAppAndOpensItsLink() {
        HomeActivity home = home();
        home.findViewById(R.id.img_recommend).performClick();
        shadowOf(home.getMainLooper()).idle();
        // The expected texts come from the stub data files, so editing those files changes what
        // this test needs.
        assertEquals("静听", text(home, R.id.tv_title));
        assertEquals("白噪音与助眠音乐", text(home, R.id.tv_name));
        assertEquals("v2.1.0", text(home, R.id.tv_upgrade));
        assertEquals("软件大小:8.2M", text(home, R.id.tv_size));
        shownTab(home).getView().findViewById(R.id.tv_download).performClick();
        assertEquals("http://files.example/jingting.apk", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void applicationTabAndHomeActivity2ListMicroApps() {
        HomeActivity home = home();
        home.findViewById(R.id.img_application).performClick();
        shadowOf(home.getMainLooper()).idle();
        RecyclerView tab = (RecyclerView) shownTab(home).getView();
        // Two rows are expected for the micro app list in both the tab and HomeActivity2.
        waitFor(() -> tab.getAdapter().getItemCount() == 2);

        HomeActivity2 screen = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Rows get child views only after a layout pass, so getChildAt(0) would be null without
        // measure and layout at a fixed size.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("计算器", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("轻量计算器", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void emptyMicroAppAnswerToasts() {
        // An empty body must leave the list with no rows and show the load-failed toast.
        backend.replace("microapp.json", "");
        try {
            HomeActivity2 screen = Robolectric.buildActivity(HomeActivity2.class).setup().get();
            waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        } finally {
            // Passing null restores the file even when the test fails, so the next tests see the
            // real data.
            backend.replace("microapp.json", null);
        }
    }

    @Test
    public void newestAndTabScreensShowTheirLayouts() {
        NewestActivity newest = Robolectric.buildActivity(NewestActivity.class).setup().get();
        // Each check counts the children under the content frame, which shows that the layout was
        // inflated.
        assertEquals(1, ((android.view.ViewGroup) ((android.view.ViewGroup) newest.findViewById(android.R.id.content)).getChildAt(0)).getChildCount());
        ManageLeftFragment tab = Robolectric.buildActivity(ManageLeftFragment.class).setup().get();
        assertEquals(1, ((android.view.ViewGroup) tab.findViewById(android.R.id.content)).getChildCount());
    }
}
