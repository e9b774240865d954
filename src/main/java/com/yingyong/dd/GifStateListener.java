package com.yingyong.dd;

/**
 * Told of what a GifImageView does.
 */
public interface GifStateListener {
    void onStateChanged();

    void onPlayStateChanged(boolean paused);

    void onResumed();

    void onProgressChanged(float percent);

    void onPlayFinished();
}
