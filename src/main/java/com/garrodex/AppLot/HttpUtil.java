/*
 * Runs HTTP GET requests away from the caller and hands the response text back on the thread that
 * created the HttpUtil. A get call opens the connection on a new thread, reads the body, and packs
 * body and callback into a Holder, which MainHandler unpacks to call the callback. The two get
 * overloads differ only in the optional request headers and in how they treat an empty URL. The
 * static URLEncoder and URLDecoder wrappers return "" when the charset is not supported.
 */
package com.garrodex.AppLot;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Each get call starts its own thread, performs one GET and hands the trimmed body, or "" where the
 * request failed, to the CallBack through mainHandler. Nothing is cancelled or limited.
 */
public class HttpUtil {
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so an HttpUtil must
     * be created on a Looper thread such as the main thread, or the constructor throws; every
     * callback then runs on that thread.
     */
    private final MainHandler mainHandler = new MainHandler();

    public interface CallBack {
        void onCallBack(String result);
    }

    /**
     * Example: ("a b", "UTF-8") gives "a+b"; an unknown charset name gives "".
     */
    public static String URLEncoder(String text, String charset) {
        try {
            return URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Example: ("a+b", "UTF-8") gives "a b". Only UnsupportedEncodingException is caught, so a
     * malformed % sequence throws IllegalArgumentException to the caller.
     */
    public static String URLDecoder(String text, String charset) {
        try {
            return URLDecoder.decode(text, charset);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * An empty url returns at once and the callback never runs; a null url throws
     * NullPointerException on the caller's thread.
     */
    public void get(final String url, final Map<String, String> headerMap, final CallBack callBack) {
        if (url.length() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null;
                BufferedReader bufferedReader = null;
                try {
                    // A malformed URL raises MalformedURLException, an IOException, so it ends in
                    // the catch and hands on "". A non-http URL such as file: gives a connection
                    // the cast rejects with ClassCastException, which is not caught, so the
                    // callback never runs.
                    httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    // The 5000 ms limits apply to connecting and to each read, and a timeout is an
                    // IOException that hands on "".
                    httpURLConnection.setConnectTimeout(5000);
                    httpURLConnection.setReadTimeout(5000);
                    if (headerMap != null) {
                        for (String key : headerMap.keySet()) {
                            httpURLConnection.addRequestProperty(key, headerMap.get(key));
                        }
                    }
                    // HttpURLConnection throws here for status 400 and above, so error responses
                    // go to the catch block and hand on "".
                    InputStream inputStream = httpURLConnection.getInputStream();
                    // With no charset given, InputStreamReader uses the platform default, which is
                    // UTF-8 on Android.
                    bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();
                    // readLine drops line terminators and nothing is put back, so a body "a\nb"
                    // arrives as "ab".
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                    }
                    Holder holder = new Holder();
                    holder.callBack = callBack;
                    holder.body = sb.toString().trim();
                    // The what value 0 is not read by MainHandler; the message only carries the
                    // Holder to the handler's thread.
                    mainHandler.sendMessage(mainHandler.obtainMessage(0, holder));
                } catch (IOException e) {
                    e.printStackTrace();
                    // a failed request hands "" to the callback
                    Holder holder = new Holder();
                    holder.callBack = callBack;
                    holder.body = "";
                    mainHandler.sendMessage(mainHandler.obtainMessage(0, holder));
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Same as the headers overload but with no headers, and an empty url is only logged, so the
     * callback never runs.
     */
    public void get(final String url, final CallBack callBack) {
        if (url.length() == 0) {
            Log.e("HttpUtil", "url length null");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection httpURLConnection = null;
                    BufferedReader bufferedReader = null;
                    try {
                        httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                        httpURLConnection.setRequestMethod("GET");
                        httpURLConnection.setConnectTimeout(5000);
                        httpURLConnection.setReadTimeout(5000);
                        InputStream inputStream = httpURLConnection.getInputStream();
                        bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder sb = new StringBuilder();
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            sb.append(readLine);
                        }
                        Log.e("mainHandler", "mainHandler");
                        Holder holder = new Holder();
                        holder.callBack = callBack;
                        holder.body = sb.toString().trim();
                        mainHandler.sendMessage(mainHandler.obtainMessage(0, holder));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // a failed request hands "" to the callback
                        Holder holder = new Holder();
                        holder.callBack = callBack;
                        holder.body = "";
                        mainHandler.sendMessage(mainHandler.obtainMessage(0, holder));
                    } finally {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Lets a single Message carry both the body and the callback it is meant for.
     */
    public static class Holder {
        private String body;
        private CallBack callBack;
    }

    static class MainHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            // The cast holds because this class only ever posts Holder objects to its handler.
            Holder holder = (Holder) message.obj;
            holder.callBack.onCallBack(holder.body);
            Log.d("mainHandler", "onCallBack");
        }
    }
}
