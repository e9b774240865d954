/*
 * Checks which update screen the app opens for the settings that Backend serves. Each test
 * rewrites some fields of settings.json, builds the home screen, takes the intent it starts
 * through started(), and builds that activity by hand. restoreSettings puts the file back after
 * every test, pass or fail.
 */
package com.garrodex.AppLot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.AppLot.activity.UpdateActivity;
import com.garrodex.appupdate.UpDateActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The update prompts that the backend's settings ask for.
 */
public class UpdateTest extends WithBackend {

    /**
     * Serves the settings file with each "key": "value" pair given set to its new value.
     */
    private static void settings(String... keyValues) throws Exception {
        // The file is read from disk on each call, so changes from an earlier call do not carry
        // over.
        String settings = new String(Files.readAllBytes(Paths.get("stubs/backend/data/settings.json")), "UTF-8");
        for (int i = 0; i < keyValues.length; i += 2) {
            // The pattern matches only a string value with one space after the colon. A missing or
            // non-string key leaves the text unchanged without error. An odd number of arguments
            // throws on the last key. For example, "code", "11" turns "code": "x" into "code":
            // "11".
            settings = settings.replaceFirst("\"" + keyValues[i] + "\": \"[^\"]*\"", "\"" + keyValues[i] + "\": \"" + keyValues[i + 1] + "\"");
        }
        // Raw JSON is right here because Backend encodes settings.json in Base64 itself when
        // serving it.
        backend.replace("settings.json", settings);
    }

    private static void back(android.app.Activity activity) {
        // An activity treats back as pressed only on the key up that follows a tracked down, so
        // both events are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @After
    public void restoreSettings() {
        backend.replace("settings.json", null);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void typeOneOpensUpdateScreenWithRowsAndNotes() throws Exception {
        // With type "1" the home screen must open UpdateActivity rather than the prompt.
        settings("type", "1");
        Intent intent = started(home());
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        RecyclerView rows = update.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("新版本修复了搜索结果为空的问题", text(update, R.id.keyword));
        assertEquals("1. 修复已知问题\n2. 优化搜索速度", text(update, R.id.content));
        // Back must not finish this screen; the rows stay usable afterwards.
        back(update);
        assertFalse(update.isFinishing());
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // The second row's click must open its own link, the mirror one, with ACTION_VIEW.
        rows.getChildAt(1).performClick();
        Intent open = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://files.example/applot-1.1.0-mirror.apk", open.getDataString());
    }

    @Test
    public void typeZeroWithAnotherCodeOpensThePrompt() throws Exception {
        // Only the code changes and type keeps its file value, which must lead to the
        // UpDateActivity prompt.
        settings("code", "11");
        Intent intent = started(home());
        assertEquals(UpDateActivity.class.getName(), intent.getComponent().getClassName());
        UpDateActivity prompt = Robolectric.buildActivity(UpDateActivity.class, intent).setup().get();
        assertEquals("发现新版本 1.0.9", text(prompt, R.id.tv_title));
        assertEquals("1. 修复已知问题\n2. 优化搜索速度", text(prompt, R.id.content));
        prompt.findViewById(R.id.tv_download).performClick();
        // isOpenUpUrl "true": the settings' link, not the lanZou one
        assertEquals("http://www.appshare.example/download/AppLot.apk", shadowOf(prompt).getNextStartedActivity().getDataString());
        // The later button is shown in this case and closes the prompt.
        prompt.findViewById(R.id.tv_later).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndOpensLanZou() throws Exception {
        // Three fields change in one call; each pair is replaced in order.
        settings("code", "11", "isCoerceUpdate", "1", "isOpenUpUrl", "false");
        UpDateActivity prompt = Robolectric.buildActivity(UpDateActivity.class, started(home())).setup().get();
        // A forced update hides the later button, and the back key must not close the prompt
        // either.
        assertEquals(View.GONE, prompt.findViewById(R.id.tv_later).getVisibility());
        back(prompt);
        assertFalse(prompt.isFinishing());
        prompt.findViewById(R.id.tv_download).performClick();
        assertEquals("http://files.example/applot", shadowOf(prompt).getNextStartedActivity().getDataString());
    }
}
