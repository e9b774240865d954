/*
 * Update screen that lists entries fetched from Config.updateUrl and ignores the back key.
 * initView builds the RecyclerView and its adapter first, because the request callback in initData
 * writes straight into that adapter and into the keyword and content text views. Each element of
 * the response's data array becomes one row, and tapping a row opens that row's URL through
 * WebTools.
 */
package com.garrodex.AppLot.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrodex.AppLot.APP.Config;
import com.garrodex.AppLot.JsonUtil.Json;
import com.garrodex.AppLot.R;
import com.garrodex.AppLot.adapters.UpdateListViewAdapter;
import com.garrodex.AppLot.okhttp.OkHttpUtil;
import com.garrodex.AppLot.webView.WebTools;

public class UpdateActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    private UpdateListViewAdapter updateListViewAdapter;
    /**
     * keyword shows the update notes taken from the response, and content shows the static text in
     * Config.update_contene.
     */
    private TextView keyword, content;
    private LinearLayout ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        super.openImmerseStatus();
        initView();
        // initView must run first, because the callback uses updateListViewAdapter, keyword and
        // content.
        initData();
    }

    //拦截按键事件  点击返回键无效
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back is swallowed, so it cannot close this screen; all other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true; // 拦截back键
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        new OkHttpUtil().get(Config.updateUrl, new OkHttpUtil.CallBack() {

            @Override
            public void onCallBack(String result, int status) {
                Object body = Json.newJSONObject(result);
                Object data = Json.getArray(body, "data");

                for (int i = 0; i < Json.getArrayLength(data); i++) {
                    Object obj = Json.getArrayObj(data, i);
                    String name = Json.getString(obj, "name");
                    String isGoToUrl = Json.getString(obj, "isGoToUrl");
                    String url = Json.getString(obj, "url");
                    String image = Json.getString(obj, "image");
                    String code = Json.getString(obj, "code");
                    String info = Json.getString(obj, "info");
                    String revert = Json.getString(obj, "revert");/*更新说明*/

                    UpdateListViewAdapter.ListData row = new UpdateListViewAdapter.ListData();
                    row.setImage(image);
                    // The entry's name becomes the row title and its info text the subtitle.
                    row.setSubtitle(info);
                    row.setUrl(url);
                    row.setTitle(name);

                    // This is set inside the loop, so the last entry's revert text is what stays
                    // shown. With an empty array, keyword keeps whatever the layout gave it.
                    keyword.setText(revert);
                    updateListViewAdapter.addData(row);
                }

                // Set once after the loop, whether or not the array had any entries.
                content.setText(Config.update_contene);
            }
        });
    }

    private void initView() {
        //版本更新说明  确认更新
        keyword = findViewById(R.id.keyword);
        content = findViewById(R.id.content);
        ll = findViewById(R.id.linearLayout);

        updateListViewAdapter = new UpdateListViewAdapter(this);
        // Registering this activity sends row taps to onItemClick.
        updateListViewAdapter.setOnItemClickListener(this);
        initRecyclerView(updateListViewAdapter, R.id.recyclerView);
    }

    private void initRecyclerView(UpdateListViewAdapter adapter, int id) {
        RecyclerView recyclerView = findViewById(id);
        // Vertical scrolling is always reported as possible.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The tapped position is used to look up the row in the adapter, and that row's URL is
        // opened.
        WebTools.openLink(this, updateListViewAdapter.getItem(position).getUrl());
    }

}
