package com.yingyong.dd;

/**
 * Told of each over-scroll of a BaseScrollView: the vertical offset and whether it hit an edge.
 */
public interface OnScrollToBottomListener {
    void onScrollChanged(int scrollY, boolean clamped);
}
