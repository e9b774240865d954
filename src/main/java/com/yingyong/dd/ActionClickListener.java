/*
 * Click handler for the image preview that returns the ViewPager's current page to the caller
 * under the extra "index", then finishes the screen.
 */
package com.yingyong.dd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.e4a.runtime.components.impl.android.u58f9u58f9_u56feu7247u9884u89c8u7c7bu5e93.MainActivity;

/**
 * Closes the image preview, answering its caller with the current page.
 */
public class ActionClickListener implements View.OnClickListener {

    private final MainActivity activity;
    private final int resultCode;

    public ActionClickListener(MainActivity activity) {
        this(activity, Activity.RESULT_OK);
    }

    /**
     * Package-private, so only code in this package can choose a result code other than RESULT_OK.
     */
    ActionClickListener(MainActivity activity, int resultCode) {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public void onClick(View v) {
        // setResult must come before finish for the caller's onActivityResult to receive it.
        activity.setResult(resultCode, new Intent().putExtra("index", MainActivity.getViewPager(activity).getCurrentItem()));
        activity.finish();
    }
}
