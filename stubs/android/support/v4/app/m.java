// Stand-in for the support library's FragmentManager under a shrunk name; hands on to android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class m {

    private final FragmentManager manager;

    public m(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public p a() {
        return new p(manager.beginTransaction());
    }
}
