// Stand-in for Fabric under its shrunk name: starts no kits.
package a.a.a.a;

import android.content.Context;

public class c {

    /** with */
    public static void a(Context context, Object... kits) {
    }
}
