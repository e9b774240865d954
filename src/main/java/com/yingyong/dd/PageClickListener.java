package com.yingyong.dd;

import com.e4a.runtime.components.impl.android.u58f9u58f9_u56feu7247u9884u89c8u7c7bu5e93.MainActivity;

/**
 * A tapped page closes the image preview, as its back image does.
 */
public class PageClickListener extends BackClickListener {

    public PageClickListener(MainActivity activity) {
        super(activity);
    }
}
