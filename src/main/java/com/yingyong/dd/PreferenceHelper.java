package com.yingyong.dd;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The image preview's settings, read with the type of their default.
 */
public class PreferenceHelper {

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("preview", Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        }
        return preferences.getString(key, (String) defaultValue);
    }
}
