// Stand-in: AdColony under its shrunk name.
package com.adcolony.sdk;

public class a_2 extends AdColony {

    /** setRewardListener */
    public static boolean a(l listener) {
        return setRewardListener(listener);
    }

    /** requestInterstitial */
    public static boolean a(String zoneId, h listener) {
        return requestInterstitial(zoneId, listener);
    }
}
