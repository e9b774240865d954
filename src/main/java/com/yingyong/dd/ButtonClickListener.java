/*
 * Click handler for the update screen. It notifies the callback held by UpdateActivity, if one is
 * set, and then finishes the screen.
 */
package com.yingyong.dd;

import android.view.View;

import com.e4a.runtime.components.impl.android.u58f9u58f9_u5e94u7528u66f4u65b0u7c7bu5e93.UpdateActivity;

/**
 * Reports the tap to the update screen's callback and closes the screen.
 */
public class ButtonClickListener implements View.OnClickListener {

    private final UpdateActivity activity;

    public ButtonClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The callback is fetched at tap time, so one set after this listener was built is still
        // used.
        UpdateCallback callback = UpdateActivity.getUpdateCallback();
        // A missing callback is allowed, and the screen still closes.
        if (callback != null) {
            callback.onButtonClick();
        }
        activity.finish();
    }
}
