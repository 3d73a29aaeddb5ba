// Stand-in for an AdColony interstitial ad under its shrunk name: showing it plays the video through at once.
package com.adcolony.sdk;

public class g {

    private final h listener;
    private boolean shown;

    g(h listener) {
        this.listener = listener;
    }

    /** isExpired: an ad plays once */
    public boolean d() {
        return shown;
    }

    /** show */
    public boolean a() {
        shown = true;
        AdColony.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (AdColony.rewardListener != null) {
                    AdColony.rewardListener.a(new k());
                }
                listener.c(g.this);
            }
        });
        return true;
    }
}
