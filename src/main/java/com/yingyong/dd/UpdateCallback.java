package com.yingyong.dd;

/**
 * Told which control of the e4a update screen was tapped.
 */
public interface UpdateCallback {
    void onImageClick();

    void onButtonClick();
}
