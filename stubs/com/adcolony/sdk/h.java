// Stand-in for AdColony's interstitial listener under its shrunk name.
package com.adcolony.sdk;

public abstract class h {

    /** onRequestNotFilled */
    public void a(m zone) {
    }

    /** onRequestFilled */
    public abstract void a(g ad);

    /** onClosed */
    public void c(g ad) {
    }
}
