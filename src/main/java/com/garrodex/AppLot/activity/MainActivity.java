/*
 * Splash screen that shows one of several images, waits about a second on a background thread,
 * then opens HomeActivity and closes itself.
 */
package com.garrodex.AppLot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.garrodex.AppLot.R;
import com.garrodex.AppLot.util.Utils;

public class MainActivity extends BaseActivity {

  private final static String TAG = "MainActivity";


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    super.openImmerseStatus();
    goHome();
  }

  private void goHome() {
    ImageView splash = findViewById(R.id.imageView2);
    // Only results 0 to 3 have a case below; any other value leaves the image set in the layout.
    int n = Utils.getNum(0, 5);
    switch (n) {
      case 0:
        splash.setImageResource(R.drawable.img_mian1);
        break;
      case 1:
        splash.setImageResource(R.drawable.img_mian2);
        break;
      case 2:
        splash.setImageResource(R.drawable.img_mian1);
        break;
      case 3:
        splash.setImageResource(R.drawable.img_mian4);
        break;
    }

    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          Thread.sleep(1000);
          // 跳转到主界面
          startActivity(new Intent(MainActivity.this, HomeActivity.class));
          // Finishing removes the splash from the back stack, so pressing back in HomeActivity
          // does not return here.
          finish();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }).start();
  }
}
