// Stand-in for the support library's FragmentTransaction under its shrunk name; hands on to android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class p {

    private final FragmentTransaction transaction;

    public p(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add */
    public p a(int containerViewId, h fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /** replace */
    public p a(int containerViewId, h fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** addToBackStack */
    public p a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** setTransition */
    public p a(int transit) {
        transaction.setTransition(transit);
        return this;
    }

    /** commit */
    public int b() {
        return transaction.commit();
    }
}
