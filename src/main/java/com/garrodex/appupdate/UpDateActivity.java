/*
 * Update prompt screen started through upDate, which picks the download link and passes it with
 * the notes, the version name and the forced flag as extras. onCreate fills the texts, wires
 * tv_download to open the link outside the app, and hides tv_later when the update is forced. In
 * that case onKeyDown also swallows the back key, so the prompt cannot be closed from inside the
 * app.
 */
package com.garrodex.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garrodex.AppLot.R;
import com.garrodex.AppLot.webView.WebTools;

/**
 * The update prompt: the new version and its notes, a button that opens the download link and,
 * unless the update is forced, one that closes the prompt.
 */
public class UpDateActivity extends Activity {

    /**
     * Read from the intent in onCreate and needed later by onKeyDown.
     */
    private boolean coerce;

    public static void upDate(Activity activity, String url, String content, String versionName, String lanZouUrl,
                              String lanZouDirUlr, boolean coerce, boolean openUpUrl) {
        // With openUpUrl the link is url; otherwise it is lanZouUrl.
        activity.startActivity(new Intent(activity, UpDateActivity.class)
                .putExtra("link", openUpUrl ? url : lanZouUrl)
                .putExtra("content", content)
                .putExtra("versionName", versionName)
                .putExtra("coerce", coerce));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        final Intent intent = getIntent();
        // Defaults to false, so a prompt started without this extra can be closed.
        coerce = intent.getBooleanExtra("coerce", false);
        ((TextView) findViewById(R.id.tv_title)).setText("发现新版本 " + intent.getStringExtra("versionName"));
        ((TextView) findViewById(R.id.content)).setText(intent.getStringExtra("content"));
        findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read from the intent at tap time.
                WebTools.openLink(UpDateActivity.this, intent.getStringExtra("link"));
            }
        });
        View later = findViewById(R.id.tv_later);
        // GONE rather than INVISIBLE, so the layout takes up the space the button leaves.
        later.setVisibility(coerce ? View.GONE : View.VISIBLE);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Returning true for the back key stops super from finishing the screen. Every other key gets
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A forced update can't be dismissed.
        return (coerce && keyCode == KeyEvent.KEYCODE_BACK) || super.onKeyDown(keyCode, event);
    }
}
