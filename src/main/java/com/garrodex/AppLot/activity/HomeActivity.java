/*
 * Hosts the main screen, where a bottom tab bar switches five fragments inside nav_host_fragment,
 * one per tab. The home fragment is added in onCreate, and the other four are created on their
 * first tap. startFragmentAdd then hides the visible fragment and adds or shows the target, and
 * setNavIcon recolours the tab icons and labels. mCurrentFragment tracks the visible fragment
 * across these calls. One back press shows a toast, and a second one within two seconds finishes
 * every activity in list.
 */
package com.garrodex.AppLot.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrodex.AppLot.R;
import com.garrodex.AppLot.fragment.HomeFragment;
import com.garrodex.AppLot.fragment.MeFragment;
import com.garrodex.AppLot.fragment.MicroFragment;
import com.garrodex.AppLot.fragment.NewestFragment;
import com.garrodex.AppLot.fragment.RecommendFragment;
import com.garrodex.AppLot.util.TextFontUtils;

public class HomeActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    private static final String TAG = "HomeActivity";
    private LottieAnimationView lottieAnimationView;
    private ImageView img_application, img_me, img_newest, img_recommend, img_home;
    private HomeFragment homeFragment;
    private Fragment mCurrentFragment;
    private TextView tv_application, tv_me, tv_newest, tv_recommend;
    private MicroFragment microFragment;
    private NewestFragment newestFragment;
    private RecommendFragment recommendFragment;
    private MeFragment meFragment;
    private RelativeLayout rl_search;
    private TextView hot_time;
    public static String body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are rebuilt from the home tab below, so fragments saved before a recreation are
        // not restored on top of it.
        super.onCreate(null);
        setContentView(R.layout.activity_home);
        super.openImmerseStatus();

        // homeFragment is built once here, which is why home() needs no null check, unlike the
        // other tab handlers.
        homeFragment = new HomeFragment();
        addHomeFragment(homeFragment);
        initView();
        initConfig();
    }

    /**
     * commit runs later, but mCurrentFragment is set at once so the first tab switch hides this
     * fragment instead of adding on top of it.
     */
    private void addHomeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.nav_host_fragment, fragment).commit();
        mCurrentFragment = fragment;
    }

    private void initView() {
        img_application = findViewById(R.id.img_application);
        img_me = findViewById(R.id.img_me);
        img_newest = findViewById(R.id.img_newest);
        img_recommend = findViewById(R.id.img_recommend);
        img_home = findViewById(R.id.img_home);
        tv_application = findViewById(R.id.tv_application);
        tv_me = findViewById(R.id.tv_me);
        tv_newest = findViewById(R.id.tv_newest);
        tv_recommend = findViewById(R.id.tv_recommend);
    }

    private void initConfig() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    /**
     * Holds the time of the last back press that showed the toast. Starting at 0 makes the first
     * press always fall into the toast branch.
     */
    long runtime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time T sets runtime to T and shows the toast; a press at T+1500
            // finishes the activities in list, while one at T+2500 only shows the toast again and
            // restarts the window.
            if ((System.currentTimeMillis() - runtime) > 2000) {
                runtime = System.currentTimeMillis();
                Toast("再按一次退出");
            } else {
                for (Activity activity : list) {
                    activity.finish();
                }
            }
            // The back key never reaches super.onKeyDown, so its default handling is skipped and
            // leaving depends only on the loop above.
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Fragments are hidden, not removed or replaced, so each tab keeps its views and state while
     * another tab is shown. Tapping the tab that is already visible matches mCurrentFragment and
     * commits nothing.
     */
    private void startFragmentAdd(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment == null) {
            transaction.add(R.id.nav_host_fragment, fragment).commit();
            mCurrentFragment = fragment;
        } else {
            if (mCurrentFragment != fragment) {
                // isAdded decides between adding the fragment the first time and showing one that
                // was hidden earlier; adding an already added fragment again would throw.
                if (!fragment.isAdded()) {
                    transaction.hide(mCurrentFragment).add(R.id.nav_host_fragment, fragment).commit();
                } else {
                    transaction.hide(mCurrentFragment).show(fragment).commit();
                }
                mCurrentFragment = fragment;
            }
        }
    }

    /**
     * Each tab handler takes the clicked View and passes it to setNavIcon, which only highlights a
     * tab when that View is one of the tab image fields.
     */
    public void application(View view) {
        if (microFragment == null)
            microFragment = new MicroFragment();
        startFragmentAdd(microFragment);
        setNavIcon(view);
    }

    public void recommend(View view) {
        if (recommendFragment == null)
            recommendFragment = new RecommendFragment();
        startFragmentAdd(recommendFragment);
        setNavIcon(view);
    }

    public void newest(View view) {
        if (newestFragment == null)
            newestFragment = new NewestFragment();
        startFragmentAdd(newestFragment);
        setNavIcon(view);
    }

    public void me(View view) {
        if (meFragment == null)
            meFragment = new MeFragment();
        startFragmentAdd(meFragment);
        setNavIcon(view);
    }

    public void home(View view) {
        startFragmentAdd(homeFragment);
        setNavIcon(view);
    }

    /**
     * Picks the tab look by comparing view with each image field, so a View that is none of them
     * changes nothing. The selected label gets a gradient from #FF623E to #818181, and the rest
     * get #818181 at both ends.
     */
    private void setNavIcon(View view) {
        // For the home tab all four other icons switch to their _2 drawables and all four labels
        // to #818181; img_home itself is not changed here.
        if (view == img_home) {
            img_application.setImageResource(R.drawable.ic_home_tab_game_2);
            img_me.setImageResource(R.drawable.ic_home_tab_my_2);
            img_newest.setImageResource(R.drawable.ic_home_tab_newest_2);
            img_recommend.setImageResource(R.drawable.ic_home_tab_recommend_2);

            TextFontUtils.setGradientFont(tv_application, "#818181", "#818181");
            TextFontUtils.setGradientFont(tv_recommend, "#818181", "#818181");
            TextFontUtils.setGradientFont(tv_me, "#818181", "#818181");
            TextFontUtils.setGradientFont(tv_newest, "#818181", "#818181");
        } else if (view == img_application) {
            img_application.setImageResource(R.drawable.ic_home_tab_game);
            img_me.setImageResource(R.drawable.ic_home_tab_my_2);
            img_newest.setImageResource(R.drawable.ic_home_tab_newest_2);
            img_recommend.setImageResource(R.drawable.ic_home_tab_recommend_2);

            TextFontUtils.setGradientFont(tv_application, "#FF623E", "#818181");
            TextFontUtils.setGradientFont(tv_recommend, "#818181", "#818181");
            TextFontUtils.setGradientFont(tv_me, "#818181", "#818181");
            TextFontUtils.setGradientFont(tv_newest, "#818181", "#818181");
        } else if (view == img_me) {
            img_application.setImageResource(R.drawable.ic_home_tab_game_2);
            img_me.setImageResource(R.drawable.ic_home_tab_my);
            img_newest.setImageResource(R.drawable.ic_home_tab_newest_2);
            img_recommend.setImageResource(R.drawable.ic_home_tab_recommend_2);

            TextFontUtils.setGradientFont(tv_application, "#818181", "#818181");
            TextFontUtils.setGradientFont(tv_recommend, "#818181", "#818181");
            TextFontUtils.setGradientFont(tv_me, "#FF623E", "#818181");
            TextFontUtils.setGradientFont(tv_newest, "#818181", "#818181");
        } else if (view == img_newest) {
            img_application.setImageResource(R.drawable.ic_home_tab_game_2);
            img_me.setImageResource(R.drawable.ic_home_tab_my_2);
            img_newest.setImageResource(R.drawable.ic_home_tab_newest);
            img_recommend.setImageResource(R.drawable.ic_home_tab_recommend_2);

            TextFontUtils.setGradientFont(tv_application, "#818181", "#818181");
            TextFontUtils.setGradientFont(tv_recommend, "#818181", "#818181");
            TextFontUtils.setGradientFont(tv_me, "#818181", "#818181");
            TextFontUtils.setGradientFont(tv_newest, "#FF623E", "#818181");


        } else if (view == img_recommend) {
            img_application.setImageResource(R.drawable.ic_home_tab_game_2);
            img_me.setImageResource(R.drawable.ic_home_tab_my_2);
            img_newest.setImageResource(R.drawable.ic_home_tab_newest_2);
            img_recommend.setImageResource(R.drawable.ic_home_tab_recommend);

            TextFontUtils.setGradientFont(tv_application, "#818181", "#818181");
            TextFontUtils.setGradientFont(tv_recommend, "#FF623E", "#818181");
            TextFontUtils.setGradientFont(tv_me, "#818181", "#818181");
            TextFontUtils.setGradientFont(tv_newest, "#818181", "#818181");
        }
    }

}
