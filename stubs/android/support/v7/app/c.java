// Stand-in for the support library's AppCompatActivity under its shrunk name; hands on to android.app.Activity.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {

    /** the fragment manager */
    public android.support.v4.app.m f() {
        return new android.support.v4.app.m(getFragmentManager());
    }

    /** Pops the fragment back stack first, as the support activity does. */
    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
