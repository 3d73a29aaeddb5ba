/*
 * Tests Google Play Games sign-in, sign-out, leaderboards and score submission. answerSignIn plays
 * the sign-in screen by feeding a result back for the app's request. Submitted scores are read
 * from a SharedPreferences file named leaderboards, where -1 means nothing was stored. noNetwork
 * clears the active network so the no-connection paths can be checked. The text on the sign-in
 * button tells the signed-in state.
 */
package com.lannodor.game_243;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PlayGamesTest extends AppTest {

    /**
     * Actions of the intents the app starts for a result: the sign-in screen and the leaderboards
     * screen.
     */
    private static final String SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    private static final String LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";

    private String signInButton() {
        return ((Button) view(R.id.sign_in_or_sign_out)).getText().toString();
    }

    /** Answers the screen the app started for a result, as the sign-in screen does. */
    private void answerSignIn(String account) {
        // Takes the next recorded startActivityForResult call; if the app started none, request is
        // null and the next line throws.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SIGN_IN, request.intent.getAction());
        Intent result = new Intent();
        if (account != null) {
            result.putExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME, account);
        }
        // A null account answers RESULT_CANCELED with no account extra; otherwise RESULT_OK
        // carries the name. receiveResult matches the pending request by its intent.
        shadowOf(activity).receiveResult(request.intent, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        idle();
    }

    private long leaderboardScore() {
        return app.getSharedPreferences("leaderboards", Context.MODE_PRIVATE)
                .getLong(app.getString(R.string.leaderboard_high_score), -1);
    }

    private void noNetwork() {
        // Each test calls this after launch, so only the taps that follow see no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void signInSubmitsBestScore() {
        GamePreferences.setBestScore(app, 420);
        launch();
        assertEquals(app.getString(R.string.sign_in), signInButton());

        click(R.id.sign_in_or_sign_out);
        answerSignIn("player");

        assertEquals(app.getString(R.string.sign_out), signInButton());
        // Signing in sends the stored best score of 420 to the leaderboard.
        assertEquals(420, leaderboardScore());
    }

    @Test
    public void failedSignInShowsErrorAndStaysSignedOut() {
        launch();
        click(R.id.sign_in_or_sign_out);
        answerSignIn(null);

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // A cancelled result shows the generic sign-in error and submits nothing.
        assertEquals(app.getString(R.string.signin_other_error), shadowOf(error).getMessage().toString());
        assertEquals(app.getString(R.string.sign_in), signInButton());
        assertEquals(-1, leaderboardScore());
    }

    @Test
    public void signInWithoutNetworkShowsToast() {
        launch();
        noNetwork();
        click(R.id.sign_in_or_sign_out);

        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        // Without a network, the sign-in screen is never started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void signOutStaysSignedOutOnResume() {
        launch();
        click(R.id.sign_in_or_sign_out);
        answerSignIn("player");

        click(R.id.sign_in_or_sign_out);
        assertEquals(app.getString(R.string.sign_in), signInButton());

        // A pause and resume after signing out must not sign the player back in.
        controller.pause().resume();
        idle();
        assertEquals(app.getString(R.string.sign_in), signInButton());
    }

    @Test
    public void restartSignsInSilently() {
        launch();
        click(R.id.sign_in_or_sign_out);
        answerSignIn("player");
        // The activity is destroyed and launch() builds a new one; the earlier sign-in makes it
        // show signed in without any request being answered.
        controller.pause().stop().destroy();

        launch();
        assertEquals(app.getString(R.string.sign_out), signInButton());
    }

    @Test
    public void leaderboardsOpenWhenSignedIn() {
        launch();
        click(R.id.sign_in_or_sign_out);
        answerSignIn("player");

        click(R.id.leader_boards);
        // When signed in, the tap opens the leaderboards screen directly.
        assertEquals(LEADERBOARDS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void leaderboardsSignInFirstWhenSignedOut() {
        launch();
        click(R.id.leader_boards);
        // When signed out, the tap opens sign-in first; after the answer, the leaderboards open
        // and the button reads sign out.
        answerSignIn("player");

        assertEquals(LEADERBOARDS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertEquals(app.getString(R.string.sign_out), signInButton());
    }

    @Test
    public void leaderboardsWithoutNetworkShowToast() {
        launch();
        noNetwork();
        click(R.id.leader_boards);

        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void gameSubmitsBestScoreOnlyWhileSignedIn() {
        launch();
        click(R.id.start_game);
        GameBridge bridge = (GameBridge) shadowOf(webView(R.id.main_web_view)).getJavascriptInterface("AndroidFunction");
        bridge.setBestScore(40);
        assertEquals(40, GamePreferences.getBestScore(app));
        // While signed out, the best score of 40 is stored locally but not submitted.
        assertEquals(-1, leaderboardScore());
        activity.onBackPressed();
        idle();

        click(R.id.sign_in_or_sign_out);
        answerSignIn("player");
        click(R.id.start_game);
        // The second start builds a new GameFragment and WebView, so the interface is fetched
        // again.
        bridge = (GameBridge) shadowOf(webView(R.id.main_web_view)).getJavascriptInterface("AndroidFunction");
        bridge.setBestScore(300);

        assertEquals(300, GamePreferences.getBestScore(app));
        // Once signed in, 300 reaches both the local best score and the leaderboard.
        assertEquals(300, leaderboardScore());
    }
}
