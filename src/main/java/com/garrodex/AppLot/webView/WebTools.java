/*
 * Hands a url to whatever installed app handles it.
 */
package com.garrodex.AppLot.webView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebTools {

    /**
     * Opens the url outside the app.
     */
    public static void openLink(Context context, String url) {
        // Throws ActivityNotFoundException where no app can open the url.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
