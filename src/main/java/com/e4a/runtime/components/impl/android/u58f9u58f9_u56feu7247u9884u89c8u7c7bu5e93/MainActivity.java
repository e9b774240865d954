/*
 * Shows a full-screen image browser. initData reads the image paths, title, extra text, an
 * optional id list and a start index from the launching Intent, and loadPreferences reads which
 * toolbar buttons to show. onCreate then wires these into a ViewPager, a page counter and the
 * buttons. Click, page-change and broadcast handling go to listener and receiver objects that are
 * each given this activity and reach its views through the static accessors. A thumbnail list is
 * inflated up front and only shown in a dialog on demand.
 */
package com.e4a.runtime.components.impl.android.u58f9u58f9_u56feu7247u9884u89c8u7c7bu5e93;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.e4a.runtime.u7cfbu7edfu76f8u5173u7c7b;
import com.yingyong.dd.ImageCache;
import com.yingyong.dd.StringDecoder;
import com.yingyong.dd.ActionClickListener;
import com.yingyong.dd.StatusBarHelper;
import com.yingyong.dd.GridListAdapter;
import com.yingyong.dd.BackClickListener;
import com.yingyong.dd.PreferenceHelper;
import com.yingyong.dd.ImagePagerAdapter;
import com.yingyong.dd.DeleteClickListener;
import com.yingyong.dd.PageChangeListener;
import com.yingyong.dd.InfoClickListener;
import com.yingyong.dd.ImageReceiver;
import com.yingyong.dd.PageClickListener;

import java.util.List;

public class MainActivity extends BaseActivity {

	private boolean showActionButton = true;

    private boolean showExtraFlag = true;

    /**
     * These true defaults are overwritten by loadPreferences before onCreate reads them to set
     * button visibility.
     */
    private boolean showInfoButton = true;
    private boolean showDeleteButton = true;
    private boolean showBackButton = true;

	private ViewPager viewPager;
	private AlertDialog dialog;
	private ProgressDialog progressDialog;
	private ListView gridView;
	private TextView titleText;
	private String title = "";
	private TextView infoButton;
	private ImageView actionButton;
	private ImageView backButton;
	private TextView deleteButton;
	private TextView currentPageText;
	private TextView totalText;
	private String extraText = "";
	private ImagePagerAdapter pagerAdapter;
	private String[] imagePaths;
	/**
	 * Stays null when the Intent lacks this extra, and gridAdapter then stays null too.
	 */
	private List idList;
	private GridListAdapter gridAdapter;
	private BroadcastReceiver receiver;
	/**
	 * Zero-based page index; the counter shows it plus one.
	 */
	private int currentIndex = 0;
	private ImageCache imageCache;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(u7cfbu7edfu76f8u5173u7c7b.取资源索引(StringDecoder.decode(""), StringDecoder.decode("")));

		Window window = getWindow();
		// The status bar colour set below only takes effect once the translucent flag is cleared
		// and the window draws its own system bar backgrounds.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.BLACK); // 设置状态栏颜色
		window.setNavigationBarColor(Color.BLACK);
		StatusBarHelper.apply(true);

		// Must run before the visibility checks further down, which read the flags it sets.
		loadPreferences();

        // Must run before the adapters are built, because they read imagePaths, extraText and
        // gridAdapter.
        initData();

		// 缩略图列表放在单独的布局中，弹窗时再取出
		gridView = LayoutInflater.from(this).inflate(u7cfbu7edfu76f8u5173u7c7b.取资源索引(StringDecoder.decode(""), StringDecoder.decode("")), null, false)
			.findViewById(u7cfbu7edfu76f8u5173u7c7b.取资源索引(StringDecoder.decode(""), StringDecoder.decode("")));
		// gridAdapter is null here when the Intent had no id list; showGridDialog then never shows
		// this view.
		gridView.setAdapter(gridAdapter);

		viewPager = findViewById(u7cfbu7edfu76f8u5173u7c7b.取资源索引(StringDecoder.decode(""), StringDecoder.decode("")));
		titleText = findViewById(u7cfbu7edfu76f8u5173u7c7b.取资源索引(StringDecoder.decode(""), StringDecoder.decode("")));
		infoButton = findViewById(u7cfbu7edfu76f8u5173u7c7b.取资源索引(StringDecoder.decode(""), StringDecoder.decode("")));
		actionButton = findViewById(u7cfbu7edfu76f8u5173u7c7b.取资源索引(StringDecoder.decode(""), StringDecoder.decode("")));
		backButton = findViewById(u7cfbu7edfu76f8u5173u7c7b.取资源索引(StringDecoder.decode(""), StringDecoder.decode("")));
		deleteButton = findViewById(u7cfbu7edfu76f8u5173u7c7b.取资源索引(StringDecoder.decode(""), StringDecoder.decode("")));
		currentPageText = findViewById(u7cfbu7edfu76f8u5173u7c7b.取资源索引(StringDecoder.decode(""), StringDecoder.decode("")));
		totalText = findViewById(u7cfbu7edfu76f8u5173u7c7b.取资源索引(StringDecoder.decode(""), StringDecoder.decode("")));



		pagerAdapter = new ImagePagerAdapter(imagePaths , this, new PageClickListener(this));

		pagerAdapter.setExtraText(extraText);
		viewPager.setAdapter(pagerAdapter);
		// Set after setAdapter so that the pager has pages to move to.
		viewPager.setCurrentItem(currentIndex);

		// A start index of 2 shows "3".
		currentPageText.setText(String.valueOf(currentIndex + 1));

		viewPager.setOnPageChangeListener(new PageChangeListener(MainActivity.this));
		// With five paths this shows "5", so the screen reads page 3 of 5.
		totalText.setText(String.valueOf(imagePaths.length));

		titleText.setText(title);
		if(showInfoButton){
			infoButton.setVisibility(View.VISIBLE);
		}else{
			infoButton.setVisibility(View.GONE);
		}
		if(showDeleteButton){
			deleteButton.setVisibility(View.VISIBLE);
		}else{
			deleteButton.setVisibility(View.GONE);
		}
		if(showActionButton){
			actionButton.setVisibility(View.VISIBLE);
		}else{
			actionButton.setVisibility(View.GONE);
		}
		if(showBackButton){
			backButton.setVisibility(View.VISIBLE);
		}else{
			// Unlike the other buttons, the back button is made INVISIBLE rather than GONE, so it
			// keeps its space and the layout does not shift.
			backButton.setVisibility(View.INVISIBLE);
		}
		infoButton.setOnClickListener(new InfoClickListener(MainActivity.this));
		deleteButton.setOnClickListener(new DeleteClickListener(MainActivity.this));
		actionButton.setOnClickListener(new ActionClickListener(MainActivity.this));
		backButton.setOnClickListener(new BackClickListener(MainActivity.this));
		receiver = new ImageReceiver(MainActivity.this);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(receiver, new IntentFilter(StringDecoder.decode("")));


	}

	private void initData() {
		Intent intent = getIntent();
		
		imagePaths = intent.getStringArrayExtra(StringDecoder.decode(""));
		extraText = intent.getStringExtra(StringDecoder.decode(""));
		title = intent.getStringExtra(StringDecoder.decode(""));

		// The extra is read twice: once to test for null and once to keep it.
		if(intent.getIntegerArrayListExtra(StringDecoder.decode(""))!=null){
			idList = intent.getIntegerArrayListExtra(StringDecoder.decode(""));
			gridAdapter = new GridListAdapter(this, this, u7cfbu7edfu76f8u5173u7c7b.取资源索引(StringDecoder.decode(""), StringDecoder.decode("")), idList);
		}
		
		// Falls back to the first page when no index is passed.
		currentIndex = intent.getIntExtra(StringDecoder.decode(""), 0);
	}




	public final void showGridDialog() {
		// With no ids there is nothing to list, so no dialog opens and dialog keeps its previous
		// value.
		if (idList ==null || idList.size() ==0) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(gridView);
		ViewGroup parent = (ViewGroup) gridView.getParent();
		// A view that has a parent cannot be added to another one, so it is detached before show()
		// attaches it. On later calls this moves it out of the previous dialog.
		parent.removeView(gridView);
		// Kept so the listener classes can reach it through getDialog.
		dialog = builder.show();
	}

	/**
	 * progressDialog is null until showProgress has run once.
	 */
	public void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Static getters give the separate listener classes access to private views.
	 */
	public static TextView getCurrentPageText(MainActivity activity) {
		return activity.currentPageText;
	}

	public static ViewPager getViewPager(MainActivity activity) {
		return activity.viewPager;
	}

	public static AlertDialog getDialog(MainActivity activity) {
		return activity.dialog;
	}


	@Override
	public boolean applyOpenTransition() {
		// Both transitions use the platform fade animations and report that they were applied.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		return true;
	}

	@Override
	public boolean applyCloseTransition() {
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		return true;
	}	
    
    public void showProgress(String tipString){
	
		// Indeterminate and cancelable. Only the latest dialog is kept for dismissProgress.
		progressDialog = ProgressDialog.show(this, "", tipString, true, true);
	
	}


    // 读取各按钮是否显示的设置
    private void loadPreferences() {
        // Each flag is cast from the helper's result, with true passed as the fallback value.
        showInfoButton = (Boolean) PreferenceHelper.get(getApplicationContext(), StringDecoder.decode(""), true);
        showDeleteButton = (Boolean) PreferenceHelper.get(getApplicationContext(), StringDecoder.decode(""), true);
        showActionButton = (Boolean) PreferenceHelper.get(getApplicationContext(), StringDecoder.decode(""), true);
        showBackButton = (Boolean) PreferenceHelper.get(getApplicationContext(), StringDecoder.decode(""), Boolean.TRUE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate.
        unregisterReceiver(receiver);
    }


}
