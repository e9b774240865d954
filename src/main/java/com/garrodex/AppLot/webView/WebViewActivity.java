/*
 * In-app browser screen. loadUrl puts the url and title into the intent, and onCreate shows the
 * title and loads the url in a WebView with JavaScript turned on.
 */
package com.garrodex.AppLot.webView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garrodex.AppLot.R;
import com.garrodex.AppLot.activity.BaseActivity;

/**
 * Shows a page inside the app; its back image closes it.
 */
public class WebViewActivity extends BaseActivity {

    public static void loadUrl(Context context, String url, String title, int type) {
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("url", url)
                .putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // The back image closes the screen rather than navigating back in the page history.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the links the page follows inside this WebView instead of
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
