/*
 * Horizontal scroll view that forwards every over-scroll callback to an optional
 * HorizontalScrollListener, passing the x offset and whether it was clamped at a bound. Setting a
 * listener replaces the earlier one, and null stops the reports.
 */
package com.e4a.runtime.components.impl.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.yingyong.dd.HorizontalScrollListener;

/**
 * <p/>
 * 类描述：自定义HorizontalScrollView，滑动到最右侧监听器
 * <p/>
 */
public class BaseHorizontalScrollView extends HorizontalScrollView {

    private HorizontalScrollListener horizontalScrollListener;


    public void setOnScrollToBottomLintener(HorizontalScrollListener horizontalScrollListener) {
        this.horizontalScrollListener = horizontalScrollListener;
    }


    public BaseHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        if (null != horizontalScrollListener) {
            horizontalScrollListener.onScrollChanged(scrollX,clampedX);
        }
    }

    public BaseHorizontalScrollView(Context context) {
        super(context);
    }

}
