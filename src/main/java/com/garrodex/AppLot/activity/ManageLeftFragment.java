/*
 * An activity that only inflates the tab layout and does no further setup.
 */
package com.garrodex.AppLot.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garrodex.AppLot.R;

public class ManageLeftFragment extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab);

	}

}
