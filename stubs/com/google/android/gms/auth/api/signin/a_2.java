// Stand-in: GoogleSignIn under its shrunk name.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.d.g;

public class a_2 extends GoogleSignIn {

    /** getLastSignedInAccount */
    public static GoogleSignInAccount a(Context context) {
        return getLastSignedInAccount(context);
    }

    /** getClient */
    public static d a(Activity activity, GoogleSignInOptions options) {
        // The options are ignored here, while the real client signs in with them.
        return new d(activity);
    }

    /** getSignedInAccountFromIntent */
    public static g<GoogleSignInAccount> a(Intent data) {
        return getSignedInAccountFromIntent(data);
    }
}
