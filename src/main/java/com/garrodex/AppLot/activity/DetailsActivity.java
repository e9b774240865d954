/*
 * Shows one item passed in through the starting Intent: the title, time and url extras fill text
 * views and the img extra is loaded into an image with Glide. The back row closes the screen. The
 * two link buttons open the url either through WebTools.openLink or inside WebViewActivity, and
 * the index extra chooses between them.
 */
package com.garrodex.AppLot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrodex.AppLot.R;
import com.garrodex.AppLot.webView.WebTools;
import com.garrodex.AppLot.webView.WebViewActivity;

public class DetailsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout return1;
    private ImageView img,pitch_on;
    private TextView title,time,tv_url,interior,external;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_derailes);
        openImmerseStatus();
        initView();
    }
    private void initView() {
        // The Intent is kept in a field because onClick reads the url and index extras again
        // later.
        intent = getIntent();
        return1 = findViewById(R.id.return1);
        return1.setOnClickListener(this);
        img = findViewById(R.id.iv_img);
        img.setOnClickListener(this);
        title = findViewById(R.id.tv_title);
        title.setOnClickListener(this);
        time = findViewById(R.id.tv_time);
        time.setOnClickListener(this);
        tv_url = findViewById(R.id.tv_url);
        tv_url.setOnClickListener(this);
        interior=findViewById(R.id.interior);
        interior.setOnClickListener(this);
        external=findViewById(R.id.external);
        external.setOnClickListener(this);
        pitch_on = findViewById(R.id.pitch_on);
        pitch_on.setOnClickListener(this);
        pitch_on.setImageResource(R.drawable.ic_pitch_on);
        title.setText(intent.getStringExtra("title"));
        time.setText(intent.getStringExtra("time"));
        tv_url.setText(intent.getStringExtra("url"));
        // The placeholder shows while loading, and the same drawable appears on error, for example
        // when the img extra is null or cannot be fetched; DiskCacheStrategy.ALL caches both the
        // fetched data and the decoded image.
        Glide.with(this)
                .load(intent.getStringExtra("img"))
                .placeholder(R.drawable.ic_new_list_icon)
                .error(R.drawable.ic_new_list_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 设置缓存
                .into(img);

    }

    @Override
    public void onClick(View view) {
        // Clicks on the image, title, time, url text and pitch_on are registered but match no
        // branch here, so they do nothing.
        if (view == return1) {
            finish();
        }
        if (view == interior){

            // The index extra must be present, because a missing one makes getStringExtra return
            // null and this equals call throws. The value "1" sends the url to WebTools.openLink;
            // any other value opens it in WebViewActivity with the title 反馈.
            if (intent.getStringExtra("index").equals("1")){
                WebTools.openLink(DetailsActivity.this, intent.getStringExtra("url"));
            }
            else {
                WebViewActivity.loadUrl(this,intent.getStringExtra("url"), "反馈", 0);
            }
        }
        if (view == external){
            WebTools.openLink(DetailsActivity.this, intent.getStringExtra("url"));
        }
    }
}
