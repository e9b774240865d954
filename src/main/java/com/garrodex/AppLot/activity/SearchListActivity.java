/*
 * Lists search results for Config.Keyword. onCreate wires the back button, the title and a
 * HotListViewAdapter, then search sends one GET to each configured source. Each response is
 * handled on the main thread, where its rows are appended and tagged with that source's position.
 * The empty view appears only once the last source has answered and no rows came in at all.
 * Tapping a row opens its details through the adapter.
 */
package com.garrodex.AppLot.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrodex.AppLot.APP.Config;
import com.garrodex.AppLot.HttpUtil;
import com.garrodex.AppLot.JsonUtil.Json;
import com.garrodex.AppLot.R;
import com.garrodex.AppLot.adapters.HotListViewAdapter;
import com.garrodex.AppLot.okhttp.OkHttpUtil;

/**
 * Asks every search source for Config.Keyword and lists what they find. Each source answers
 * {"list": [{"name", "time", "icon", "url"}, ...]}.
 */
public class SearchListActivity extends BaseActivity {

    private HotListViewAdapter adapter;
    /**
     * Counts the sources that have not answered yet. search sets it and each callback decrements
     * it.
     */
    private int pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        openImmerseStatus();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(Config.Keyword);
        adapter = new HotListViewAdapter(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> a, View view, int position) {
                adapter.openDetails(SearchListActivity.this, position);
            }
        });
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        search(Config.Keyword);
    }

    private void search(String keyword) {
        // The order of this array fixes the index each row carries to DetailsActivity, e.g. rows
        // from Config.zlyUrl get "2".
        String[] sources = {Config.gourdUrl, Config.juAppUrl, Config.zlyUrl, Config.zjUrl, Config.cjUrl, Config.gugeUrl, Config.Ali1Url, Config.Ali2Url};
        // Callbacks arrive on the main thread through OkHttpUtil, so this counter needs no
        // locking.
        pending = sources.length;
        for (int i = 0; i < sources.length; i++) {
            // Captured per iteration so that each callback tags its rows with its own source.
            final String index = String.valueOf(i);
            // Each template holds {keyword} and {page} placeholders. The keyword is URL-encoded as
            // UTF-8, and only page 1 is asked for.
            String url = sources[i].replace("{keyword}", HttpUtil.URLEncoder(keyword, "UTF-8")).replace("{page}", "1");
            new OkHttpUtil().get(url, new OkHttpUtil.CallBack() {
                @Override
                public void onCallBack(String result, int status) {
                    Object array = Json.getArray(Json.newJSONObject(result), "list");
                    for (int j = 0; j < Json.getArrayLength(array); j++) {
                        Object obj = Json.getArrayObj(array, j);
                        HotListViewAdapter.ListData row = new HotListViewAdapter.ListData();
                        row.setTitle(Json.getString(obj, "name"));
                        row.setTime(Json.getString(obj, "time"));
                        row.setImage(Json.getString(obj, "icon"));
                        row.setUrl(Json.getString(obj, "url"));
                        row.setIndex(index);
                        adapter.addData(row);
                    }
                    // Checked only when the last source has answered, so an early empty answer
                    // does not flash the empty view while other sources are still loading.
                    if (--pending == 0 && adapter.getData().isEmpty()) {
                        findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
