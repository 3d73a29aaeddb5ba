/*
 * Keeps the game's settings and progress in the app's default SharedPreferences, through one
 * static handle shared by all methods. init sets that handle, so it must run before any other
 * method except getPreviousScore, which opens the default preferences itself. Each key comes from
 * a string resource, and each write uses commit, which saves synchronously on the calling thread.
 * resetGame combines several setters to start a new game.
 */
package com.lannodor.game_243;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class GamePreferences {

    // Preferences holder to save values
    private static SharedPreferences prefs;

    /**
     * commit returns whether the write succeeded; that result is ignored here and in every other
     * setter.
     */
    public static void setSoundEnabled(Context context, boolean enabled) {
        // Save Sound setting
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(context.getString(R.string.sound), enabled);
        editor.commit();
    }

    /**
     * Defaults to true, so sound is on until the player turns it off.
     */
    public static boolean isSoundEnabled(Context context) {
        // Return Sound Setting
        return prefs.getBoolean(context.getString(R.string.sound), true);
    }

    /**
     * Stores milliseconds since the Unix epoch; nothing in this class reads the value back.
     */
    public static void saveAdShownTime(Context context) {
        long time = System.currentTimeMillis();

        // Save current time as last Ad Shown time
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(context.getString(R.string.ad_shown_last_time), time);
        editor.commit();
    }

    /**
     * Until this runs prefs is null, and every method that uses it throws NullPointerException.
     */
    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setBestScore(Context context, int bestScore) {
        // Save new Best Score
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(context.getString(R.string.best_score), bestScore);
        editor.commit();
    }

    /**
     * Returns 0 when no best score has been saved.
     */
    public static int getBestScore(Context context) {
        return prefs.getInt(context.getString(R.string.best_score), 0);
    }

    public static void setPreviousScore(Context context, int score) {
        Log.d("SP", "Setting Pre Score:" + score);
        // Set Previous Score
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(context.getString(R.string.score), score);
        editor.commit();
    }

    /**
     * Reads the default preferences directly, so this works even before init; it is the same store
     * init opens, so values from setPreviousScore show up here.
     */
    public static int getPreviousScore(Context context) {
        // return Previous Score
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getString(R.string.score), 0);
    }

    public static void setCurrentGrid(Context context, String grid) {
        // Save Current Grid Data
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(context.getString(R.string.current_grid), grid);
        editor.commit();
    }

    /**
     * With no saved grid, the game_start_string resource is returned, which is also what resetGame
     * stores.
     */
    public static String getCurrentGrid(Context context) {
        return prefs.getString(context.getString(R.string.current_grid), context.getString(R.string.game_start_string));
    }

    public static void setGameWin(Context context, boolean gameWin) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(context.getString(R.string.game_win), gameWin);
        editor.commit();
    }

    public static void setGameOver(Context context, boolean gameOver) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(context.getString(R.string.game_over), gameOver);
        editor.commit();
    }

    /**
     * Returns false when the flag was never saved.
     */
    public static boolean getKeepPlayingStatus(Context context) {
        // Check if the player keeps playing
        return prefs.getBoolean(context.getString(R.string.keep_playing_status), false);
    }

    public static void setKeepPlayingStatus(Context context, boolean keepPlaying) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(context.getString(R.string.keep_playing_status), keepPlaying);
        editor.commit();
    }

    public static boolean getGameWin(Context context) {
        return prefs.getBoolean(context.getString(R.string.game_win), false);
    }

    public static boolean getGameOver(Context context) {
        return prefs.getBoolean(context.getString(R.string.game_over), false);
    }

    public static void setBackgroundColor(Context context, String backgroundColor) {
        // Save Background Color
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(context.getString(R.string.background_color), backgroundColor);
        editor.commit();
    }

    public static String getBackgroundColor(Context context) {
        // Falls back to the default_color string resource when no color has been saved.
        return prefs.getString(context.getString(R.string.background_color), context.getString(R.string.default_color));
    }

    /**
     * Returns 0 when no count has been saved.
     */
    public static int getPlayedAfterGameOverCount(Context context) {
        return prefs.getInt(context.getString(R.string.played_after_game_over_count), 0);
    }

    public static void setPlayedAfterGameOverCount(Context context, int count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(context.getString(R.string.played_after_game_over_count), count);
        editor.commit();
    }

    public static void setGemsCount(Context context, int gemsCount) {
        // Save current Gems Count
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(context.getString(R.string.gems_count), gemsCount);
        editor.commit();
    }

    public static int getGemsCount(Context context) {
        // Get Gems Count
        return prefs.getInt(context.getString(R.string.gems_count), 0);
    }

    /**
     * Each setter commits on its own, so a reset is seven separate writes, and a failed one does
     * not stop the rest. The gem count is set to 2, not added to. Best score, sound setting and
     * background color are left as they are.
     */
    public static void resetGame(Context context) {
        // Reset Game Data
        setCurrentGrid(context, context.getString(R.string.game_start_string));
        setKeepPlayingStatus(context, false);
        setPreviousScore(context, 0);
        setGameOver(context, false);
        setGameWin(context, false);
        setPlayedAfterGameOverCount(context, 0);
        // Give Two Gems to start with
        setGemsCount(context, 2);
    }
}
