package com.e4a.runtime.components.impl.android.u58f9u58f9_u5e94u7528u66f4u65b0u7c7bu5e93;

/**
 * Names that the e4a update screen hides from a reader; this build keeps them as they are given.
 */
public class UpdateActivity2 {

    public static String decodeString(String name) {
        return name;
    }
}
