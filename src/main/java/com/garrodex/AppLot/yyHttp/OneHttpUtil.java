package com.garrodex.AppLot.yyHttp;

import android.content.Context;
import android.util.Base64;

import com.garrodex.AppLot.okhttp.OkHttpUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The backend's client: GETs whose callbacks also get the status and headers, and decrypt for
 * the backend's encoded bodies (Base64 of the JSON).
 */
public class OneHttpUtil {

    private static boolean initialized;
    private static InitFinish initFinish;

    public interface InitFinish {
        void onInitFinish();
    }

    public interface CallBack extends OkHttpUtil.HeadersCallBack {
    }

    /**
     * Builds the HTTP client off the main thread, then reports to the InitFinish.
     */
    public static void init(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.client();
                InitFinish finish;
                synchronized (OneHttpUtil.class) {
                    // where an earlier init had finished, setInitFinish reports by itself
                    finish = initialized ? null : initFinish;
                    initialized = true;
                }
                if (finish != null) {
                    finish.onInitFinish();
                }
            }
        }).start();
    }

    /**
     * Called at once where init has already finished.
     */
    public static void setInitFinish(InitFinish finish) {
        synchronized (OneHttpUtil.class) {
            initFinish = finish;
            if (!initialized) {
                return;
            }
        }
        finish.onInitFinish();
    }

    public void get(String url, CallBack callBack) {
        OkHttpUtil.get(url, callBack);
    }

    /**
     * The JSON that the body encodes, or "" where it is not Base64.
     */
    public String decrypt(String body) {
        try {
            return new String(Base64.decode(body, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
