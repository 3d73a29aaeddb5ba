/*
 * Takes a color code from page JavaScript, stores it through GamePreferences, and then leaves the
 * current screen by triggering back navigation.
 */
package com.lannodor.game_243;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class ColorInterface {

    private Context context;

    public ColorInterface(final Context context) {
        this.context = context;
    }

    /**
     * Page JavaScript calls this on a WebView background thread, so the back press is posted to
     * the UI thread. The cast requires the context to be an Activity.
     */
    @JavascriptInterface
    public void changeColor(String colorCode) {
        Log.i("ColorInterface", colorCode);
        GamePreferences.setBackgroundColor(context, colorCode);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).onBackPressed();
            }
        });
    }
}
