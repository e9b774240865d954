/*
 * Search screen with a text field and a flow layout of preset keyword chips. A search starts
 * either from the keyboard's search action or from a tapped chip. In both cases the keyword is
 * written to the static Config.Keyword and SearchListActivity is started with an intent that
 * carries no extras, so the keyword reaches the next screen only through that shared field. A
 * clear icon empties the field, and a second icon opens a web page at Config.gameUrl.
 */
package com.garrodex.AppLot.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrodex.AppLot.APP.Config;
import com.garrodex.AppLot.R;
import com.garrodex.AppLot.webView.WebViewActivity;
import com.garrodex.AppLot.widget.flowLayout.FlowLayout;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onClick compares the clicked view with these two fields by identity, so both must be
     * assigned in initView before any click arrives.
     */
    private ImageView search_xx, search_ss, iv_games;
    private EditText search_et;
    private FlowLayout flow_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.openImmerseStatus();
        setContentView(R.layout.activity_search);
        // The chips are built before search_et is assigned, which is fine because their click
        // handlers read search_et only when tapped.
        initStreaming_box();
        initView();
    }

    private void initView() {
        iv_games = findViewById(R.id.iv_games);
        iv_games.setOnClickListener(this);
        search_xx = findViewById(R.id.search_xx);
        search_xx.setOnClickListener(this);
        search_et = findViewById(R.id.search_et);


        // Every callback is empty, so typing alone starts no search; only the editor action or a
        // chip tap does.
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            //输入框监听
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.i("---", "搜索操作执行");
                    String keyword = search_et.getText().toString();
                    // The keyword is not trimmed, so a field holding only spaces still starts a
                    // search. Returning true for empty input consumes the action.
                    if (keyword.length() == 0) {
                        Toast.makeText(SearchActivity.this, "请输入关键字", Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        Intent intent = new Intent(SearchActivity.this, SearchListActivity.class);
                        // The keyword is set before startActivity so that it is already in Config
                        // when the next screen starts.
                        Config.Keyword = keyword;
                        startActivity(intent);
                    }
                }

                // Reached after a search starts and for every other action ID, so the action is
                // not reported as consumed.
                return false;
            }
        });
    }

    /**
     * 初始化推荐框  流式布局 flowLayout
     */
    private void initStreaming_box() {
        flow_layout = findViewById(R.id.flow_layout);
        // Each chip gets the tag "audio", and chips appear in the order of these calls.
        addFlow(flow_layout, "游戏", "audio");
        addFlow(flow_layout, "神器", "audio");
        addFlow(flow_layout, "工具", "audio");
        addFlow(flow_layout, "漫画", "audio");
        addFlow(flow_layout, "小说", "audio");
        addFlow(flow_layout, "视频", "audio");
        addFlow(flow_layout, "VIP", "audio");
        addFlow(flow_layout, "音乐", "audio");
        addFlow(flow_layout, "apk", "audio");
        addFlow(flow_layout, "会员", "audio");
        addFlow(flow_layout, "磁力", "audio");
        addFlow(flow_layout, "破j", "audio");
        addFlow(flow_layout, "电视", "audio");
        addFlow(flow_layout, "助手", "audio");
        addFlow(flow_layout, "照片", "audio");
        addFlow(flow_layout, "壁纸", "audio");
        addFlow(flow_layout, "头像", "audio");
        addFlow(flow_layout, "下载", "audio");
        addFlow(flow_layout, "微信", "audio");
        addFlow(flow_layout, "剪辑", "audio");
        addFlow(flow_layout, "美化", "audio");
        addFlow(flow_layout, "清理", "audio");
        addFlow(flow_layout, "听书", "audio");
        addFlow(flow_layout, "分身", "audio");
        addFlow(flow_layout, "水印", "audio");
        addFlow(flow_layout, "截屏", "audio");
        addFlow(flow_layout, "王者", "audio");
        addFlow(flow_layout, "大师", "audio");
        addFlow(flow_layout, "生成", "audio");
        addFlow(flow_layout, "签到", "audio");
        addFlow(flow_layout, "运动", "audio");
        addFlow(flow_layout, "微商", "audio");
        addFlow(flow_layout, "福利", "audio");
        addFlow(flow_layout, "浏览器", "audio");
    }

    /**
     * 添加推荐框子组件
     */
    private void addFlow(FlowLayout flowLayout, String name, String type) {
        // 默认颜色配置
        int def_tv_bg_color = Color.parseColor("#777674");
        int def_tv_border_color = Color.parseColor("#819099");
        int def_tv_text_color = Color.parseColor("#FFFFFF");

        // The trimmed name becomes the chip text, drawn with the colours above. The 30 is passed
        // through to FlowLayout.getLabel unchanged.
        final TextView label = flowLayout.getLabel(this, name.trim(), def_tv_text_color, def_tv_bg_color, def_tv_border_color, 30);
        label.setTag(type);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chip's text is copied into the search field so the field matches the search
                // that was run, then it follows the same path as the keyboard search.
                String keyword = label.getText().toString();
                search_et.setText(keyword);
                Intent intent = new Intent(SearchActivity.this, SearchListActivity.class);
                Config.Keyword = keyword;
                startActivity(intent);
            }
        });
        // Adds the chip as a child of the flow layout.
        flowLayout.addView(label);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View view) {
        if (view == search_xx) {
            search_et.setText("");
        } else if (view == iv_games) {
            // Opens the page at Config.gameUrl with the title "反馈" and 0 as the last argument.
            WebViewActivity.loadUrl(this, Config.gameUrl, "反馈", 0);
        }
    }

    /**
     * The single View parameter gives this method the signature Android needs for a layout onClick
     * handler; it only closes the activity.
     */
    public void finish(View view) {
        //返回
        super.finish();
    }
}
