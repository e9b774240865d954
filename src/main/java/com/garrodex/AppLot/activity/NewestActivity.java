/*
 * A BaseActivity screen that only inflates the activity_newest layout and adds nothing else.
 */
package com.garrodex.AppLot.activity;

import android.os.Bundle;

import com.garrodex.AppLot.R;

public class NewestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newest);
    }
}
