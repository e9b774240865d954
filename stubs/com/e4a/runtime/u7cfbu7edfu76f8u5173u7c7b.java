/*
 * Stand-in for the E4A runtime's 系统相关类 (system helpers), imported by the e4a files under this
 * name: only the resource lookup that they call.
 */
package com.e4a.runtime;

import android.content.Context;

import com.e4a.runtime.android.mainActivity;

public class u7cfbu7edfu76f8u5173u7c7b {

    /**
     * The id of the app's resource of that name and type, 0 where there is none.
     */
    public static int 取资源索引(String name, String type) {
        Context context = mainActivity.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
