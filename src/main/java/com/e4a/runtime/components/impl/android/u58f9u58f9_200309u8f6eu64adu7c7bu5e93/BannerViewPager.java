/*
 * Wraps a ViewPager carousel of image URLs in a RelativeLayout that is configured through chained
 * setters, each returning this. setData must come first: it inflates the layout, finds the pager
 * and the dot container, builds the BannerPagerAdapter and opens page 2000, and the later setters
 * depend on those objects. attach then adds the inflated view to this layout. When a page is
 * selected, its position modulo the list size becomes currentIndex and the indicator dots are
 * redrawn. Static accessors expose the pager, interval, list, handler, index and click listener to
 * code outside the class.
 */
package com.e4a.runtime.components.impl.android.u58f9u58f9_200309u8f6eu64adu7c7bu5e93;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yingyong.dd.BannerClickBridge;
import com.yingyong.dd.BannerPagerAdapter;
import com.yingyong.dd.BannerAutoPlayer;
import com.yingyong.dd.BannerClickRelay;
import com.yingyong.dd.BannerClickListener;
import com.yingyong.dd.BannerResources;
import com.yingyong.dd.BannerPageTransformer;

import java.util.List;

public class BannerViewPager  extends RelativeLayout implements ViewPager.OnPageChangeListener{

    private ViewPager viewPager;
    private BannerPagerAdapter adapter;
    // 轮播初始页位置
    private  int startItem = 2000;
    private List<String> imageUrls;
    // 底部小点图片切换状态
    private  int currentIndex = 0;
    // 定时任务
    private Handler handler = null;
    /**
     * setInterval creates this once and reuses it; until then stopAutoPlay does nothing.
     */
    private  BannerAutoPlayer autoPlayer = null;
    /**
     * Defaults to 5000; setInterval replaces it and getInterval reads it.
     */
    private int intervalMillis = 5000;
    /**
     * Both indicator builders set this; while it is false, setImageBackground does nothing.
     */
    private boolean hasIndicators = false;
    private Activity activity;
    /**
     * Only the AttributeSet constructor and setIndicators assign the two drawable ids, so after
     * the other constructors setIndicatorMargin uses 0 for both.
     */
    private int selectedResId;
    private int normalResId;
    private long lastTouchTime = 0;
    private long lastSwitchTime = 0;
    private LinearLayout indicatorContainer;
    private ImageView[] indicators;

    public BannerViewPager(Context context) {
        super(context);
        // The context must be an Activity or the cast fails; it is used for inflation, resources
        // and the new indicator ImageViews.
        activity=(Activity)context;
    }
    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
        activity=(Activity)context;
        // Indicator drawables are resolved by name only in this constructor; getResourceId returns
        // 0 for a name that is not found.
        selectedResId = getResourceId(BannerResources.decode(""), BannerResources.decode(""));
        normalResId = getResourceId(BannerResources.decode(""), BannerResources.decode(""));

    }
    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        activity=(Activity)context;
    }
    private  View rootView;
    /**
     * The pager opens on startItem and takes its clicks through a BannerClickBridge; the
     * transformer, if used, receives transformValue.
     */
    public  BannerViewPager setData(List<String> imageList,boolean useTransformer,float transformValue) {

        imageUrls=imageList;
        // It is inflated with a null parent, so nothing shows until attach adds it to this layout.
        rootView=LayoutInflater.from(activity).inflate(getResourceId(BannerResources.decode(""), BannerResources.decode("")), null);

        // 获取轮播图
        viewPager =   (ViewPager) rootView.findViewById(getResourceId(BannerResources.decode(""), BannerResources.decode("")));
        // 圆点
        indicatorContainer = (LinearLayout) rootView.findViewById(getResourceId(BannerResources.decode(""), BannerResources.decode("")));

        // 初始化当前切换图片索引
        currentIndex = imageUrls.isEmpty() ? 0 : startItem % imageUrls.size();
        // 设置轮播图切页适配器
        adapter = new BannerPagerAdapter(imageUrls, activity);
        adapter.setItemListener(new BannerClickBridge(this));
        viewPager.setAdapter(adapter);

        // 设置切页翻转
        if(useTransformer)
            viewPager.setPageTransformer(true, new BannerPageTransformer(transformValue));

        // 设置当前页
        viewPager.setCurrentItem(startItem);
        // With three images, currentIndex above is 2000 % 3 = 2, the same modulo onPageSelected
        // applies, so the third dot starts selected; two pages on each side stay alive offscreen.
        viewPager.setOffscreenPageLimit(2);
        // The listener is added after setCurrentItem, so it is not notified of that first page
        // change, which is why currentIndex is computed directly.
        viewPager.addOnPageChangeListener(this);

        return  this;


    }
    /**
     * This overload differs from the one above only in routing clicks through a BannerClickRelay
     * and building the transformer with its no-argument constructor.
     */
    public  BannerViewPager setData(List<String> imageList,boolean useTransformer) {

        imageUrls=imageList;
        rootView=LayoutInflater.from(activity).inflate(getResourceId(BannerResources.decode(""), BannerResources.decode("")), null);

        // 获取轮播图
        viewPager =   (ViewPager) rootView.findViewById(getResourceId(BannerResources.decode(""), BannerResources.decode("")));
        // 圆点
        indicatorContainer = (LinearLayout) rootView.findViewById(getResourceId(BannerResources.decode(""), BannerResources.decode("")));

        // 初始化当前切换图片索引
        currentIndex = imageUrls.isEmpty() ? 0 : startItem % imageUrls.size();
        // 设置轮播图切页适配器
        adapter = new BannerPagerAdapter(imageUrls, activity);
        adapter.setItemListener(new BannerClickRelay(this));
        viewPager.setAdapter(adapter);

        // 设置切页翻转
        if(useTransformer)
            viewPager.setPageTransformer(true, new BannerPageTransformer());

        // 设置当前页
        viewPager.setCurrentItem(startItem);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);

        return  this;


    }

    /**
     * Call setData first, since this sizes the array from imageUrls and adds to
     * indicatorContainer; each call appends new dots. Example: spacing 8 at density 3 gives dpToPx
     * 24, so each side gets 12 px and neighbours are 24 px apart.
     */
    public BannerViewPager setIndicators(int spacing, int selectedRes, int normalRes) {
        hasIndicators = true;
        selectedResId = selectedRes;
        normalResId = normalRes;
        indicators = new ImageView[imageUrls.size()];
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView indicator = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BannerResources.indicatorWidth, BannerResources.indicatorHeight);
            params.setMargins(dpToPx(spacing) / 2, 0, dpToPx(spacing) / 2, 0);
            indicator.setLayoutParams(params);
            if (i == currentIndex) {
                indicator.setImageResource(selectedRes);

            } else {
                indicator.setImageResource(normalRes);

            }
            indicators[i] = indicator;
            indicatorContainer.addView(indicator);

        }

        return  this;

    }
    /**
     * pageMargin is the gap between pages; the pager's layout params are replaced with
     * MATCH_PARENT width and WRAP_CONTENT height plus sideMargin on the left and right, both
     * converted from dp.
     */
    public  BannerViewPager setPageSpacing(int  pageMargin, int  sideMargin) {
        viewPager.setPageMargin(dpToPx(pageMargin));


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1 , -2);
        params.setMargins(dpToPx(sideMargin), 0, dpToPx(sideMargin), 0);
        viewPager.setLayoutParams(params);
        return  this;

    }

    /**
     * Builds the same dots as setIndicators, using the drawable ids already held from the
     * AttributeSet constructor or an earlier setIndicators call.
     */
    public BannerViewPager setIndicatorMargin(int spacing) {
        hasIndicators = true;

        indicators = new ImageView[imageUrls.size()];
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView indicator = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BannerResources.indicatorWidth, BannerResources.indicatorHeight);
            params.setMargins(dpToPx(spacing) / 2, 0, dpToPx(spacing) / 2, 0);
            indicator.setLayoutParams(params);
            if (i == currentIndex) {
                indicator.setImageResource(selectedResId);

            } else {
                indicator.setImageResource(normalResId);

            }
            indicators[i] = indicator;
            indicatorContainer.addView(indicator);

        }

        return  this;

    }

    /**
     * Only selectedIndex gets the selected drawable; every other dot gets the normal one.
     */
    public final void setImageBackground(int selectedIndex) {
        if (hasIndicators) {
            for (int i = 0; i < indicators.length; i++) {

                if (i == selectedIndex) {
                    indicators[i].setImageResource(selectedResId);
                } else {
                    indicators[i].setImageResource(normalResId);
                }
            }
        }
    }

    public  BannerViewPager setIndicatorBottomPadding(int  bottomPadding) {

        indicatorContainer.setPadding(0, 0, 0, dpToPx(bottomPadding));
        return  this;
    }


    /**
     * Handler() binds to the calling thread's Looper, so the first call must come from a thread
     * that has one, such as the UI thread; later calls keep the same handler and player, update
     * the interval and call start again.
     */
    public  BannerViewPager setInterval(int  interval) {

        intervalMillis  = interval;
        if (handler == null) {
            handler = new Handler();
        }
        if (autoPlayer == null) {
            autoPlayer = new BannerAutoPlayer(this, null);
        }
        autoPlayer.start();

        return  this;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Maps the growing page position back onto the list; for example, page 2001 with three
        // images gives index 0.
        currentIndex = position % imageUrls.size();


        setImageBackground(currentIndex);
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }


    // 停止自动轮播
    public void stopAutoPlay() {
        if (autoPlayer != null) {
            autoPlayer.stop();

        }
    }
    public  int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5 +
        // 0.5 = 11.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);

    }

    public int getResourceId(String name, String type) {


        // Looks up the name and type in the app's own package; 0 means no match.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());

    }
    /**
     * These static accessors give other classes this view's private state, since no instance
     * getters exist.
     */
    public static ViewPager getViewPager(BannerViewPager pager) {

        return pager.viewPager;

    }
    public static int getInterval(BannerViewPager pager) {
        return pager.intervalMillis;

    }
    public static List getImageUrls(BannerViewPager pager) {

        return pager.imageUrls;

    }
    public static Handler getHandler(BannerViewPager pager) {

        return pager.handler;

    }

    /**
     * Returns the stored index so that the assignment and its use fit in one expression.
     */
    public static int setCurrentIndex(BannerViewPager pager, int  index) {
        pager.currentIndex = index;
        return  index;

    }

    public static BannerClickListener getClickListener(BannerViewPager pager) {

        return pager.clickListener;

    }
    public static int getCurrentIndex(BannerViewPager pager) {

        return pager.currentIndex;

    }
    private BannerClickListener clickListener;
    /**
     * Only stored here; getClickListener hands it to code outside the class.
     */
    public BannerViewPager setClickListener(BannerClickListener clickListener) {
        this.clickListener = clickListener;

        return  this;
    }
    /**
     * setAdapterMode and setAdapterValue need setData first, because adapter is null until then.
     */
    public BannerViewPager setAdapterMode(int  mode) {

        adapter.setMode(mode);
        return  this;
    }
    public BannerViewPager setAdapterValue(int  value) {
        adapter.setValue(value);
        return  this;
    }

    /**
     * Call after setData; a second call fails because rootView would already have a parent.
     */
    public BannerViewPager attach(){
        this.addView(rootView);
        return  this;
    }

}
