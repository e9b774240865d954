package com.yingyong.dd;

import android.app.Activity;

import com.e4a.runtime.components.impl.android.u58f9u58f9_u56feu7247u9884u89c8u7c7bu5e93.MainActivity;

/**
 * Closes the image preview, asking its caller to delete the current page's image.
 */
public class DeleteClickListener extends ActionClickListener {

    public DeleteClickListener(MainActivity activity) {
        super(activity, Activity.RESULT_FIRST_USER);
    }
}
