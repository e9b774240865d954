package com.yingyong.dd;

/**
 * Names that the e4a files hide from a reader; this build keeps them as they are given.
 */
public class ResourceIds {

    public static String decode(String name) {
        return name;
    }
}
