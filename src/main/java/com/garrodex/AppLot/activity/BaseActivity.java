/*
 * Base screen for the app. It tracks every live instance in a shared static list from onCreate to
 * onDestroy, and it offers helpers for an immersive status bar and short toasts.
 */
package com.garrodex.AppLot.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every screen registers itself in list while it exists, so that HomeActivity can close them all.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * One list is shared by all subclasses. It is touched only from lifecycle callbacks, which run
     * on the main thread.
     */
    public static final List<Activity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list.add(this);
    }

    @Override
    protected void onDestroy() {
        // The screen is removed before super.onDestroy, so the list holds no screen that is being
        // torn down.
        list.remove(this);
        super.onDestroy();
    }

    /**
     * Lays the content under a transparent status bar.
     */
    protected void openImmerseStatus() {
        Window window = getWindow();
        // Clears the translucent flag so the colour set below applies.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Content now extends under the status bar, so layouts must leave room for it themselves.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void Toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
