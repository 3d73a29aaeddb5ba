// Stand-in for the Play services GoogleSignInClient under its shrunk name (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.b;
import com.google.android.gms.d.g;

public class d {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    private final Context context;

    d(Activity activity) {
        context = activity.getApplicationContext();
        // Remembers the app's context, where a sign-in result keeps its account.
        GoogleSignIn.store(context);
    }

    /** getSignInIntent */
    public Intent a() {
        return new Intent(ACTION_SIGN_IN);
    }

    /** silentSignIn: succeeds only while an account is kept */
    public g<GoogleSignInAccount> b() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            return g.forException(new b(GoogleSignIn.SIGN_IN_REQUIRED));
        }
        return g.forResult(account);
    }

    /** signOut */
    public g<Void> c() {
        GoogleSignIn.signOut(context);
        return g.forResult(null);
    }
}
