// Stand-in for the MoPub SDK's lifecycle hooks: nothing to track.
package com.mopub.common;

import android.app.Activity;

/**
 * Every hook here has an empty body, unlike the MoPub SDK, which passes these lifecycle events on
 * to its ads.
 */
public class MoPub {

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onBackPressed(Activity activity) {
    }
}
