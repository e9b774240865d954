package com.e4a.runtime.components.impl.android.u58f9u58f9_u56feu7247u9884u89c8u7c7bu5e93;

import android.app.Activity;
import android.os.Bundle;

/**
 * A screen that plays its transition as it opens and as it closes.
 */
public class BaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyOpenTransition();
    }

    @Override
    public void finish() {
        super.finish();
        applyCloseTransition();
    }

    public boolean applyOpenTransition() {
        return false;
    }

    public boolean applyCloseTransition() {
        return false;
    }
}
