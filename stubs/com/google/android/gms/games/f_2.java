// Stand-in for Play Games' LeaderboardsClient under its shrunk name: no server; each leaderboard keeps the
// highest submitted score in a SharedPreferences file named "leaderboards".
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.d.g;

public class f_2 {

    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";

    private final SharedPreferences scores;

    f_2(Context context) {
        this.scores = context.getSharedPreferences("leaderboards", Context.MODE_PRIVATE);
    }

    /** getAllLeaderboardsIntent */
    public g<Intent> a() {
        return g.forResult(new Intent(ACTION_SHOW_LEADERBOARDS));
    }

    /** submitScore */
    public void a(String leaderboardId, long score) {
        if (score > scores.getLong(leaderboardId, Long.MIN_VALUE)) {
            scores.edit().putLong(leaderboardId, score).commit();
        }
    }
}
