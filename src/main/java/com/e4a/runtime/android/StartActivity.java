/*
 * Opens the main screen and hands it a text taken from the incoming intent: the string extra named
 * by IntentKeys.getKey, or the intent's data string when that extra is null or empty.
 */
package com.e4a.runtime.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.yingyong.dd.ExtraKeys;
import com.yingyong.dd.IntentKeys;

public class StartActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FrameLayout fl = new FrameLayout(this);
		setContentView(fl);

		Intent intent = getIntent();
		String extraText = intent.getStringExtra(IntentKeys.getKey(""));
		if (extraText == null || extraText.equals("")) {
			//如果外部传进来的文本内容为空，那么再从Data数据区获取内容。
			extraText = intent.getDataString();
		}
		// The text travels under the ExtraKeys.getExtraKey name and may still be null if the
		// intent carried neither value.
		Intent mainIntent = new Intent(this, mainActivity.class);
		mainIntent.putExtra(ExtraKeys.getExtraKey(""), extraText);
		startActivity(mainIntent);
	}
}
