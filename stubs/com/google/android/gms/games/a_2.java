// Stand-in for Play Games' entry point under its shrunk name.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class a_2 {

    /** getLeaderboardsClient */
    public static f_2 a(Context context, GoogleSignInAccount account) {
        return new f_2(context);
    }

    /** getGamesClient */
    public static GamesClient b(Activity activity, GoogleSignInAccount account) {
        return new GamesClient();
    }
}
