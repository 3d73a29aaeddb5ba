/*
 * Exposes game state and device actions to the JavaScript game running in a WebView. Most
 * @JavascriptInterface methods read or write one value in the static GamePreferences store, so the
 * page can restore the score, grid, background and win or over flags. Others play a sound, report
 * layout sizes as JSON, or post a back press to end the screen. setBestScore also sends the score
 * to Google Play Games when an account is signed in. GamePreferences.init must have run before any
 * bridge call.
 */
package com.lannodor.game_243;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.f_2;
import com.toast.ui.widget.MessageToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Class used to interact with JS
 */
public class GameBridge {
    
    // Context to know our Device context
    private Context context;
    // WebView refernece
    private WebView webView;
    // Sound pool holder to play score sound
    private SoundPoolHolder soundHolder;

    // Constructor
    public GameBridge(Context context, WebView webView) {
        // The context serves preference lookups and resources and is cast to Activity by both
        // dialog methods, so those two calls throw ClassCastException unless an Activity is passed
        // here.
        this.context = context;
        this.webView = webView;
        // Initialize sound pool
        this.soundHolder = new SoundPoolHolder();
    }


    /**
     * Bridge methods run on a WebView background thread, not the UI thread; the getters only read
     * preferences, so they need no thread switch. With nothing saved they return 0 for scores and
     * gems and false for flags.
     */
    @JavascriptInterface
    public int getBestScore() {
        return GamePreferences.getBestScore(context);
    }

    @JavascriptInterface
    public int getPreviousScore() {
        return GamePreferences.getPreviousScore(context);
    }

    @JavascriptInterface
    public boolean getKeepPlayingStatus() {
        return GamePreferences.getKeepPlayingStatus(context);
    }

    @JavascriptInterface
    public boolean getGameOver() {
        return GamePreferences.getGameOver(context);
    }

    @JavascriptInterface
    public boolean getGameWin() {
        return GamePreferences.getGameWin(context);
    }

    /**
     * With no saved grid this returns the game_start_string resource, the same value resetGame
     * writes.
     */
    @JavascriptInterface
    public String getCurrentGrid() {
        return GamePreferences.getCurrentGrid(context);
    }

    @JavascriptInterface
    public String getBackGroundColor() {
        return GamePreferences.getBackgroundColor(context);
    }

    @JavascriptInterface
    public int getGemsCount() {
        return GamePreferences.getGemsCount(context);
    }

    /**
     * The value replaces the saved best without comparing it to the old one, so the page decides
     * when a score is a new best; it is then sent to Play Games.
     */
    @JavascriptInterface
    public void setBestScore(int score) {
        // Save Best score
        GamePreferences.setBestScore(context, score);

        // Submit Best Score to Google PLay Games Service
        submitScore(score);
    }

    @JavascriptInterface
    public void setPreviousScore(int score) {
        GamePreferences.setPreviousScore(context, score);
    }

    @JavascriptInterface
    public void setCurrentGrid(String currentGrid) {
        GamePreferences.setCurrentGrid(context, currentGrid);
    }

    @JavascriptInterface
    public void setGameWin(boolean gameWin) {
        GamePreferences.setGameWin(context, gameWin);
    }

    @JavascriptInterface
    public void setGameOver(boolean gameOver) {
        GamePreferences.setGameOver(context, gameOver);
    }

    @JavascriptInterface
    public void setBackGroundColor(String backgroundColor) {
        GamePreferences.setBackgroundColor(context, backgroundColor);
    }

    @JavascriptInterface
    public void playScoreSound() {
        // Sound counts as on unless the player turned it off, since isSoundEnabled defaults to
        // true. The sample is loaded again on every call, and the listener plays it with volume 1
        // on both channels, priority 0, no loop and normal rate.
        if (GamePreferences.isSoundEnabled(context)){
            // Load coin sound
            soundHolder.getSoundPool().load(context, R.raw.coin_sound,  0);

            // You have to wait for sample to be load. Play it after its been loaded
            soundHolder.getSoundPool().setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    soundPool.play(sampleId, 1, 1, 0, 0, 1);
                }
            });
        }
    }

    // Invoke when Game is over
    @JavascriptInterface
    public void showGameOverDialog() {
        // The static flag is set before the back press is posted, so it is already true when the
        // back navigation runs. runOnUiThread is needed because bridge calls arrive off the UI
        // thread.
        HomeFragment.gameOver = true;

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).onBackPressed();
            }
        });
    }

    // Invoke when Game is won
    @JavascriptInterface
    public void showGameWinDialog() {
        // Same sequence as showGameOverDialog, for the win flag.
        HomeFragment.gameWon = true;

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).onBackPressed();
            }
        });
    }

    @JavascriptInterface
    public boolean checkInterfaceWorking() {
        // Always true; any reply shows the page that the bridge object is attached.
        return true;
    }

    @JavascriptInterface
    public String getDisplayConfig() {
        // Maps the screen width in dp, and for wider screens the density, to CSS values. Widths
        // below 360 dp match no branch and give the empty object {}. Example: 750 dp at 160 dpi
        // gives padding 15px 60px, margin-bottom 35px, font 26px and top margin 60px; the same
        // width at another density gives padding 18px 60px.
        Map<String, String> map = new HashMap<>();
        int widthDip = context.getResources().getConfiguration().screenWidthDp;
        int densityDPI = context.getResources().getDisplayMetrics().densityDpi;
        if (widthDip >= 360 && widthDip <= 480) {
            map.put("container_top_margin", "30px");
        } else if (widthDip > 480 && widthDip <= 592) {
            map.put("container_top_margin", "40px");
        } else if (widthDip > 592 && widthDip <= 700) {
            if (densityDPI == 160){
                map.put("score_container_padding", "15px 50px");
                map.put("game_into_font_size", "24px");
                map.put("game_into_margin_bottom", "20px");
                map.put("container_top_margin", "50px");
            } else {
                map.put("score_container_padding", "15px 50px");
                map.put("game_into_font_size", "24px");
                map.put("game_into_margin_bottom", "20px");
                map.put("container_top_margin", "50px");
            }
        } else if (widthDip > 700 && widthDip < 800) {
            if (densityDPI == 160){
                map.put("score_container_padding", "15px 60px");
                map.put("game_into_margin_bottom", "35px");
                map.put("game_into_font_size", "26px");
                map.put("container_top_margin", "60px");
            } else {
                map.put("score_container_padding", "18px 60px");
                map.put("game_into_margin_bottom", "35px");
                map.put("game_into_font_size", "26px");
                map.put("container_top_margin", "60px");
            }
        } else if (widthDip >= 800){
            if (densityDPI == 160){
                map.put("score_container_padding", "15px 60px");
                map.put("game_into_margin_bottom", "35px");
                map.put("game_into_font_size", "26px");
                map.put("container_top_margin", "60px");
            } else {
                map.put("score_container_padding", "18px 70px");
                map.put("game_into_margin_bottom", "35px");
                map.put("game_into_font_size", "26px");
                map.put("container_top_margin", "60px");
            }
        }

        // Gives a flat object of strings, e.g. {"container_top_margin":"30px"} for a width of 400
        // dp.
        return new JSONObject(map).toString();
    }

    /**
     * Submit best score to Google PLay Games Service
     * @param bestScore
     */
    private void submitScore(int bestScore) {
        // Only when an account is signed in
        if (GoogleSignIn.getLastSignedInAccount(context) != null){
            // Get Leaderboard Client
            f_2 leaderboardClient = com.google.android.gms.games.a_2.a(context, GoogleSignIn.getLastSignedInAccount(context));

            // Submit your Score
            Log.d("JavaScriptInterface", "Submitting the score" + bestScore);
            // The score goes with the id from the leaderboard_high_score string resource; when no
            // account is signed in, nothing is sent.
            leaderboardClient.a(context.getString(R.string.leaderboard_high_score), bestScore);
        }
    }

    @JavascriptInterface
    public void showGameWinToast() {
        // Read-modify-write of the gem count: with 3 gems saved the store ends at 5, then the
        // two_gems message is shown.
        int gems = GamePreferences.getGemsCount(context);
        GamePreferences.setGemsCount(context, gems + 2);
        MessageToast.show(context, context.getString(R.string.two_gems));
    }
}
