// Stand-in for the Play Games client: the stand-in shows no popups.
package com.google.android.gms.games;

import android.view.View;

public class GamesClient {

    /** setViewForPopups */
    public void a(View view) {
    }
}
