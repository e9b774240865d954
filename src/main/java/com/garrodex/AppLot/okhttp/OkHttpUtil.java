/*
 * Wraps one lazily built OkHttpClient for asynchronous GETs. The instance get adapts a
 * two-argument CallBack onto the static get. The static get copies the response headers and reads
 * the body only for a successful status. It then hands body, status code and headers to the main
 * thread through one shared Handler. A network failure reports an empty body with status 0 and no
 * headers, and a non-2xx response reports an empty body with its real code.
 */
package com.garrodex.AppLot.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests through OkHttp; callbacks run on the main thread, with "" as the body of a request
 * that failed.
 */
public class OkHttpUtil {

    /**
     * Shared by every caller so connections and threads are pooled. It is created on first use.
     */
    private static OkHttpClient client;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface CallBack {
        void onCallBack(String result, int status);
    }

    public interface HeadersCallBack {
        void onCallBack(String body, int status, HashMap<String, String> headers);
    }

    /**
     * Synchronized so that two first callers cannot build two clients.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public void get(String url, final CallBack callBack) {
        get(url, new HeadersCallBack() {
            @Override
            public void onCallBack(String body, int status, HashMap<String, String> headers) {
                callBack.onCallBack(body, status);
            }
        });
    }

    public static void get(String url, final HeadersCallBack callBack) {
        client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(callBack, "", 0, new HashMap<String, String>());
            }

            @Override
            public void onResponse(Call call, Response response) {
                HashMap<String, String> headers = new HashMap<>();
                // Where a header repeats, response.header keeps only the last value, so the map
                // has one entry per name.
                for (String name : response.headers().names()) {
                    headers.put(name, response.header(name));
                }
                String body;
                // try-with-resources closes the response even when reading fails. The status code
                // is read after the close, which works because the code is not part of the body.
                try (Response closed = response) {
                    body = response.isSuccessful() ? closed.body().string() : "";
                } catch (IOException e) {
                    body = "";
                }
                post(callBack, body, response.code(), headers);
            }
        });
    }

    /**
     * OkHttp runs its callbacks on its own threads. Posting here lets callers touch views
     * directly.
     */
    private static void post(final HeadersCallBack callBack, final String body, final int status, final HashMap<String, String> headers) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onCallBack(body, status, headers);
            }
        });
    }
}
