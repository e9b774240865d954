/*
 * Shows the disclaimer screen with the immersive status bar and closes it when the fanhui image is
 * tapped; no other view reacts.
 */
package com.garrodex.AppLot.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garrodex.AppLot.R;

// 免责声明
public class DisclaimerActiviy extends BaseActivity implements View.OnClickListener {

    private ImageView fanhui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.openImmerseStatus();
        setContentView(R.layout.activity_disclaimer);
        fanhui = findViewById(R.id.fanhui);
        fanhui.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == fanhui) {
            finish();
        }
    }
}
