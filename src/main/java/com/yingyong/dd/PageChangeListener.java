/*
 * Keeps the preview's page counter in step with the pager by writing the 1-based number of each
 * selected page, so position 0 shows "1".
 */
package com.yingyong.dd;

import android.support.v4.view.ViewPager;

import com.e4a.runtime.components.impl.android.u58f9u58f9_u56feu7247u9884u89c8u7c7bu5e93.MainActivity;

/**
 * Shows the selected page's number.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MainActivity.getCurrentPageText(activity).setText(String.valueOf(position + 1));
    }
}
