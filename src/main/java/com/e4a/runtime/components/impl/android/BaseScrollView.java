/*
 * Vertical scroll view that forwards every over-scroll callback to an optional
 * OnScrollToBottomListener with the y offset and whether it was clamped. Setting a listener
 * replaces the earlier one, and null stops the reports.
 */
package com.e4a.runtime.components.impl.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.yingyong.dd.OnScrollToBottomListener;

/**
 * <p/>
 * 类描述：自定义ScrollView，滑动到底部监听器
 * <p/>
 */
public class BaseScrollView extends ScrollView {

    private OnScrollToBottomListener scrollToBottomListener;


    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        scrollToBottomListener = listener;
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (scrollToBottomListener != null ) {
            scrollToBottomListener.onScrollChanged(scrollY,clampedY);
        }
    }

    public BaseScrollView(Context context) {
        super(context);
    }

}
