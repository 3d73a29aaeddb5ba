// Stand-in for the AdColony SDK: every request is filled, and a shown ad plays through at once. Callbacks
// run on the main thread's queue.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static l rewardListener;

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return true;
    }

    public static boolean setRewardListener(l listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(final String zoneId, final h listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new g(listener));
            }
        });
        return true;
    }
}
