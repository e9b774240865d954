/*
 * Stand-in for the host-check library com.one.yfoo.host (outside code that can't be had here):
 * it checks that the host answers over plain HTTP and reports on the activity's main thread.
 */
package com.one.yfoo.host;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HostHelper {

    public interface TestCall {
        void succeed(String host);

        void fialed(String msg);
    }

    public static void start(final Activity activity, final String host, final TestCall call) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL("http://" + host + "/").openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    if (code >= 400) {
                        error = "HTTP " + code;
                    }
                } catch (IOException e) {
                    error = String.valueOf(e);
                }
                final String msg = error;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg == null) {
                            call.succeed(host);
                        } else {
                            call.fialed(msg);
                        }
                    }
                });
            }
        }).start();
    }
}
