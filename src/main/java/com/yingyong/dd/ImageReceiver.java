package com.yingyong.dd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.e4a.runtime.components.impl.android.u58f9u58f9_u56feu7247u9884u89c8u7c7bu5e93.MainActivity;

/**
 * Told by the image preview's caller that its work is done: the progress dialog closes.
 */
public class ImageReceiver extends BroadcastReceiver {

    private final MainActivity activity;

    public ImageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.dismissProgress();
    }
}
