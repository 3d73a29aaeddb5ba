// Stand-in for Google Sign-In: no server. An account comes only from a sign-in result Intent that carries
// its name (as the real sign-in screen returns one), and is kept in a SharedPreferences file until sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.b;
import com.google.android.gms.d.g;

public class GoogleSignIn {

    /** the sign-in result's extra that names the account */
    public static final String EXTRA_ACCOUNT_NAME = "accountName";
    static final int SIGN_IN_REQUIRED = 4;
    static final int SIGN_IN_CANCELLED = 12501;
    private static final String KEY = "account";

    private static Context appContext;

    static SharedPreferences store(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String name = store(context).getString(KEY, null);
        return name == null ? null : new GoogleSignInAccount(name);
    }

    static g<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_NAME);
        if (name == null) {
            return g.forException(new b(SIGN_IN_CANCELLED));
        }
        store(appContext).edit().putString(KEY, name).commit();
        return g.forResult(new GoogleSignInAccount(name));
    }

    static void signOut(Context context) {
        store(context).edit().remove(KEY).commit();
    }
}
