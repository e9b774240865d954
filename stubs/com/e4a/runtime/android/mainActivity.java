/*
 * Stand-in for the E4A runtime's main activity (the E4A host program can't be had here): a plain
 * screen that StartActivity hands its text on to.
 */
package com.e4a.runtime.android;

import android.app.Activity;
import android.content.Context;

import com.garrodex.AppLot.APP.App;

public class mainActivity extends Activity {

    public static Context getContext() {
        return App.getContext();
    }
}
