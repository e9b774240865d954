/*
 * Shows an update prompt whose layout and views are resolved by name through 取资源索引 and whose text
 * comes from the launching Intent's extras. onCreate sets the layout before handleIntent looks up
 * the views, an order those lookups depend on. A static UpdateCallback slot is shared by all
 * instances and is set and read from outside through the two static accessors. The back key is
 * overridden to do nothing.
 */
package com.e4a.runtime.components.impl.android.u58f9u58f9_u5e94u7528u66f4u65b0u7c7bu5e93;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.e4a.runtime.u7cfbu7edfu76f8u5173u7c7b;
import com.yingyong.dd.ImageClickListener;
import com.yingyong.dd.UpdateCallback;
import com.yingyong.dd.ButtonClickListener;

public class UpdateActivity extends Activity {
    private static UpdateCallback updateCallback;
    private TextView titleView;
    private ImageView imageView;
    private TextView messageText;
    private TextView laterButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById in handleIntent finds nothing unless this layout is set first.
        setContentView(u7cfbu7edfu76f8u5173u7c7b.取资源索引(UpdateActivity2.decodeString(""), UpdateActivity2.decodeString("")));
        handleIntent(getIntent());
    }
    
    private void handleIntent(Intent intent) {
        messageText = findViewById(u7cfbu7edfu76f8u5173u7c7b.取资源索引(UpdateActivity2.decodeString(""), UpdateActivity2.decodeString("")));
        laterButton = findViewById(u7cfbu7edfu76f8u5173u7c7b.取资源索引(UpdateActivity2.decodeString(""), UpdateActivity2.decodeString("")));
        
        imageView = findViewById(u7cfbu7edfu76f8u5173u7c7b.取资源索引(UpdateActivity2.decodeString(""), UpdateActivity2.decodeString("")));
        titleView = findViewById(u7cfbu7edfu76f8u5173u7c7b.取资源索引(UpdateActivity2.decodeString(""), UpdateActivity2.decodeString("")));

        String message = intent.getStringExtra(UpdateActivity2.decodeString(""));
        messageText.setText(message);
        // Lets a long message scroll inside its own TextView.
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        
        // Builds the title as a decoded prefix followed by a string extra; if that extra is
        // missing, StringBuilder appends the text "null".
        titleView.setText(new StringBuilder().insert(0, UpdateActivity2.decodeString("")).append(intent.getStringExtra(UpdateActivity2.decodeString(""))).toString());
        
        // A missing extra defaults to false, so the image is shown unless the flag is explicitly
        // true.
        if (intent.getBooleanExtra(UpdateActivity2.decodeString(""), false)){
        	imageView.setVisibility(View.GONE);
        } else {
        	imageView.setVisibility(View.VISIBLE);
        }
        
        // Both listeners are given this activity instance.
        imageView.setOnClickListener(new ImageClickListener(this));
        laterButton.setOnClickListener(new ButtonClickListener(this));
    }
    
    /**
     * Because the field is static, the value outlives any single activity and the last call wins;
     * nothing here clears it.
     */
    public static void setUpdateCallback(UpdateCallback callback) {
        updateCallback = callback;
    }
    
    public static UpdateCallback getUpdateCallback() {
        return updateCallback;
    }
    
    @Override
    public void onBackPressed() {
        // 不执行任何操作，禁止返回键
    }
}
