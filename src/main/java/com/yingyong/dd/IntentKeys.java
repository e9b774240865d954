package com.yingyong.dd;

/**
 * Names that the e4a files hide from a reader; this build keeps them as they are given.
 */
public class IntentKeys {

    public static String getKey(String name) {
        return name;
    }
}
