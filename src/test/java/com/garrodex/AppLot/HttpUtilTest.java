/*
 * Tests HttpUtil's two GET forms, with and without headers, against the test backend. The body
 * must reach the callback on the main thread, and a failed request must give "". It also checks
 * how the Json helpers treat missing keys and unparsable text, and what OneHttpUtil.decrypt
 * returns for a body it can and cannot read.
 */
package com.garrodex.AppLot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.garrodex.AppLot.JsonUtil.Json;
import com.garrodex.AppLot.yyHttp.OneHttpUtil;

import org.junit.Test;

import java.util.Collections;

/**
 * HttpUtil's GETs, and the JSON and body rules that the screens read the backend with.
 */
public class HttpUtilTest extends WithBackend {

    @Test
    public void getHandsTheBodyToTheCallbackOnTheCreatingThread() {
        HttpUtil http = new HttpUtil();
        String[] bodies = new String[2];
        boolean[] onMain = new boolean[2];
        http.get("http://hitokoto.example/hitokoto", result -> {
            bodies[0] = result;
            onMain[0] = Looper.myLooper() == Looper.getMainLooper();
        });
        http.get("http://hitokoto.example/hitokoto", Collections.singletonMap("Accept", "application/json"), result -> {
            bodies[1] = result;
            onMain[1] = Looper.myLooper() == Looper.getMainLooper();
        });
        waitFor(() -> bodies[0] != null && bodies[1] != null);
        for (int i = 0; i < 2; i++) {
            // Both callbacks must run on the main looper, the thread that created this HttpUtil.
            assertTrue(onMain[i]);
            assertTrue(Json.getString(Json.newJSONObject(bodies[i]), "hitokoto").length() > 0);
        }
        // a failed request hands "" on
        bodies[0] = bodies[1] = null;
        http.get("http://hitokoto.example/none", result -> bodies[0] = result);
        http.get("http://hitokoto.example/none", Collections.emptyMap(), result -> bodies[1] = result);
        waitFor(() -> "".equals(bodies[0]) && "".equals(bodies[1]));
    }

    @Test
    public void missingValuesReadAsEmptyAndBadBodiesDecryptToNothing() {
        Object settings = Json.newJSONObject("{\"edition\": {\"code\": \"10\"}, \"data\": []}");
        assertEquals("10", Json.getString(Json.getObj(settings, "edition"), "code"));
        // A missing key reads as "", and reading an array through getObj gives null.
        assertEquals("", Json.getString(Json.getObj(settings, "edition"), "type"));
        assertEquals(null, Json.getObj(settings, "data"));
        // Chained reads through a missing object still end in a length of 0 instead of an
        // exception.
        assertEquals(0, Json.getArrayLength(Json.getArray(Json.getObj(settings, "推荐"), "api")));
        assertEquals(null, Json.newJSONObject("not json"));

        assertEquals("{\"a\":1}", new OneHttpUtil().decrypt("eyJhIjoxfQ=="));
        // A body that decrypt cannot read yields "" instead of throwing.
        assertEquals("", new OneHttpUtil().decrypt("%%%"));
    }
}
