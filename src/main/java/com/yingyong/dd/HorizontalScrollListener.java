package com.yingyong.dd;

/**
 * Told of each over-scroll of a BaseHorizontalScrollView: the horizontal offset and whether it
 * hit an edge.
 */
public interface HorizontalScrollListener {
    void onScrollChanged(int scrollX, boolean clamped);
}
