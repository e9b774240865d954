package com.yingyong.dd;

import android.view.View;

import com.e4a.runtime.components.impl.android.u58f9u58f9_u56feu7247u9884u89c8u7c7bu5e93.MainActivity;

/**
 * A tapped page closes the image preview.
 */
public class PageClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public PageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
