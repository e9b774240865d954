package com.yingyong.dd;

/**
 * The image preview sets its own status bar colours; this version has nothing further to apply.
 */
public class StatusBarHelper {

    public static void apply(boolean dark) {
    }
}
