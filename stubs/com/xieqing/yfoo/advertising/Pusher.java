/*
 * Stand-in for the ad SDK com.xieqing.yfoo.advertising: ads are not rebuilt here. It takes what
 * the app hands it and shows nothing, so that the app's code runs.
 */
package com.xieqing.yfoo.advertising;

import android.app.Activity;

public class Pusher {

    private static final Pusher instance = new Pusher();

    public static Pusher getInstance() {
        return instance;
    }

    public void setHost(String host) {
    }

    public void init(long appId, Activity activity) {
    }

    public void takeAdverts() {
    }
}
