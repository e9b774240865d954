/*
 * Robolectric tests of searching. Typed keywords, tags and home categories must open
 * SearchListActivity, which shows matches or an empty message. Results must open DetailsActivity,
 * whose buttons open the link inside the app or outside it. The keyword travels through the static
 * Config.Keyword, so tests that build the results screen directly set it first.
 */
package com.garrodex.AppLot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.AppLot.APP.Config;
import com.garrodex.AppLot.activity.DetailsActivity;
import com.garrodex.AppLot.activity.HomeActivity;
import com.garrodex.AppLot.activity.SearchActivity;
import com.garrodex.AppLot.activity.SearchListActivity;
import com.garrodex.AppLot.webView.WebViewActivity;
import com.garrodex.AppLot.widget.flowLayout.FlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Search, its results from every source of the settings, and the details of a result.
 */
public class SearchTest extends WithBackend {

    private HomeActivity home;

    @Before
    public void loadSettings() {
        // Building the home screen first loads the backend's settings that the search screens
        // read.
        home = home();
    }

    /**
     * Asserts the intent targets the results screen, then builds it. It waits until rows arrive or
     * the empty message shows, and lays the list out so its rows exist.
     */
    private static RecyclerView results(Intent intent) {
        assertEquals(SearchListActivity.class.getName(), intent.getComponent().getClassName());
        SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Either outcome ends the wait, so a search with no matches does not stall here.
        waitFor(() -> rows.getAdapter().getItemCount() > 0 || list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    private static String title(RecyclerView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void keywordSearchListsMatchesOfEverySource() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search_et);
        box.setText("音乐");
        // The keyboard's search action starts the search, so the test fires it on the box itself.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = results(shadowOf(search).getNextStartedActivity());
        // Matches from the sources can arrive at different times, so the test waits for both rows
        // rather than reading the count once.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("音乐", Config.Keyword);
    }

    @Test
    public void emptyKeywordToastsAndClearEmptiesTheBox() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search_et);
        // An empty box shows the "please enter a keyword" toast and starts no screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        box.setText("视频");
        tap(search, "清除");
        assertEquals("", box.getText().toString());
        tap(search, "返回");
        assertTrue(search.isFinishing());
    }

    @Test
    public void tagsWrapIntoRowsAndSearchTheirText() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        FlowLayout tags = search.findViewById(R.id.flow_layout);
        // An exact width of 600 with unbounded height lets the flow layout size its height to the
        // rows it needs.
        tags.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tags.layout(0, 0, 600, tags.getMeasuredHeight());
        View last = tags.getChildAt(tags.getChildCount() - 1);
        // The last tag starting below the first tag's bottom shows that the tags wrapped; its
        // right edge within 600 shows that none overflowed.
        assertTrue(last.getTop() > tags.getChildAt(0).getBottom());
        assertTrue(last.getRight() <= 600);

        // The fifth tag's text must reach both the box and Config.Keyword before the results
        // screen starts.
        tags.getChildAt(4).performClick();
        assertEquals("小说", ((EditText) search.findViewById(R.id.search_et)).getText().toString());
        assertEquals("小说", Config.Keyword);
        assertEquals(SearchListActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gamesOpenInTheWebViewAndBackCloses() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        tap(search, "小游戏");
        Intent intent = shadowOf(search).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The games page must load in the web view from the intent alone.
        assertEquals("http://games.example/", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(web, "返回");
        assertTrue(web.isFinishing());
    }

    @Test
    public void homeCategoryListsItsKeywordsApps() {
        // The category must list only its own keyword's single match.
        home.findViewById(R.id.ll_personage).performClick();
        RecyclerView rows = results(shadowOf(home).getNextStartedActivity());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("个人日记", title(rows, 0));
    }

    @Test
    public void noResultShowsTheMessage() {
        // Set directly, because the results screen reads the keyword from Config rather than from
        // the intent.
        Config.Keyword = "不存在的应用";
        Intent intent = new Intent(home, SearchListActivity.class);
        SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        waitFor(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        tap(list, "返回");
        assertTrue(list.isFinishing());
    }

    @Test
    public void resultOpensDetailsWhoseLinksOpenInsideOrOutside() {
        Config.Keyword = "音乐";
        RecyclerView rows = results(new Intent(home, SearchListActivity.class));
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Laid out again because rows that arrived after the first layout are not bound yet.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        for (int i = 0; i < 2; i++) {
            rows.getChildAt(i).performClick();
            // The row's context is the results activity, so the details intent is read from that
            // activity.
            Intent intent = shadowOf((android.app.Activity) rows.getContext()).getNextStartedActivity();
            assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
            DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
            String url = intent.getStringExtra("url");
            assertEquals(intent.getStringExtra("title"), ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(url, ((TextView) details.findViewById(R.id.tv_url)).getText().toString());
            assertEquals(intent.getStringExtra("time"), ((TextView) details.findViewById(R.id.tv_time)).getText().toString());

            details.findViewById(R.id.interior).performClick();
            Intent interior = shadowOf(details).getNextStartedActivity();
            // An entry with index "1" opens its URL as the data of a view intent; one with index
            // "0" opens WebViewActivity with the URL as its url extra.
            if (intent.getStringExtra("index").equals("1")) {
                assertEquals("音乐剪辑", intent.getStringExtra("title"));
                assertEquals(url, interior.getDataString());
            } else {
                assertEquals("0", intent.getStringExtra("index"));
                assertEquals(url, interior.getStringExtra("url"));
                assertEquals(WebViewActivity.class.getName(), interior.getComponent().getClassName());
            }
            details.findViewById(R.id.external).performClick();
            Intent external = shadowOf(details).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, external.getAction());
            assertEquals(url, external.getDataString());
            // return1 must finish the details screen before the next row is tried.
            details.findViewById(R.id.return1).performClick();
            assertTrue(details.isFinishing());
        }
    }
}
