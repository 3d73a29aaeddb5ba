/*
 * Checks the home screen and the screens reached from it. Tests launch HomeActivity, tap buttons
 * through the AppTest helpers, and then read the current fragment, the saved preferences, the
 * WebView shadows or the next started intent. They cover the default buttons and background, a new
 * game versus resuming a saved grid, the sound toggle, and the help and info screens with back
 * navigation. They also cover the rate and share intents and a pause during start-up.
 */
package com.lannodor.game_243;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class HomeScreenTest extends AppTest {

    /**
     * A saved grid holding a single 3 at x 0, y 0; with it saved, the resume button is expected to
     * show.
     */
    private static final String GRID_WITH_TILE =
            "[[{\"x\":0,\"y\":0,\"value\":3},null,null,null,null],[null,null,null,null,null],"
                    + "[null,null,null,null,null],[null,null,null,null,null],[null,null,null,null,null]]";

    @Test
    public void startShowsHomeScreen() {
        launch();

        assertTrue(current() instanceof HomeFragment);
        for (int id : new int[]{R.id.start_game, R.id.leader_boards, R.id.sign_in_or_sign_out,
                R.id.volume, R.id.background_color, R.id.help, R.id.info, R.id.rate, R.id.share}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        // With no saved grid, the resume button is GONE rather than merely invisible.
        assertEquals(View.GONE, view(R.id.resume_game).getVisibility());
        GradientDrawable background = (GradientDrawable) current().getView().getBackground();
        // With no saved colour, the gradient runs from rgb(182, 0, 51) to rgb(64, 16, 72).
        assertEquals(Color.rgb(182, 0, 51), background.getColors()[0]);
        assertEquals(Color.rgb(64, 16, 72), background.getColors()[1]);
    }

    @Test
    public void pauseBeforeSetUpEndsStillSetsUpAds() throws Exception {
        // Builds the activity without setup() and pauses and resumes it before idling, so the
        // pause comes early in start-up.
        controller = Robolectric.buildActivity(HomeActivity.class).create().start().resume();
        controller.pause().resume();
        idle();

        // The private field initTask is read by reflection; if the field is renamed,
        // getDeclaredField throws and the test fails through throws Exception.
        Field initTask = HomeActivity.class.getDeclaredField("initTask");
        initTask.setAccessible(true);
        assertFalse(((AsyncTask<?, ?, ?>) initTask.get(controller.get())).isCancelled());
    }

    @Test
    public void newGameResetsSavedGameAndBackReturnsHome() {
        GamePreferences.setGemsCount(app, 5);
        GamePreferences.setCurrentGrid(app, GRID_WITH_TILE);
        launch();

        click(R.id.start_game);

        assertTrue(current() instanceof GameFragment);
        // Starting a new game with 5 gems leaves 2, and the saved grid is replaced by the
        // game_start_string resource.
        assertEquals(2, GamePreferences.getGemsCount(app));
        assertEquals(app.getString(R.string.game_start_string), GamePreferences.getCurrentGrid(app));
        assertEquals("file:///android_asset/index.html", shadowOf(webView(R.id.main_web_view)).getLastLoadedUrl());
        assertTrue(shadowOf(webView(R.id.main_web_view)).getJavascriptInterface("AndroidFunction") instanceof GameBridge);

        // The WebView is kept before going back, because afterwards current() is the HomeFragment
        // and view() would search there.
        android.webkit.WebView gameWebView = webView(R.id.main_web_view);
        activity.onBackPressed();
        idle();

        // Leaving the game screen asks the page to save its state, and its banners are destroyed.
        assertEquals("javascript:getGameState()", shadowOf(gameWebView).getLastLoadedUrl());
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void resumeKeepsSavedGame() {
        GamePreferences.setGemsCount(app, 5);
        GamePreferences.setCurrentGrid(app, GRID_WITH_TILE);
        launch();

        assertEquals(View.VISIBLE, view(R.id.resume_game).getVisibility());
        click(R.id.resume_game);

        assertTrue(current() instanceof GameFragment);
        // Resuming leaves both the gems and the saved grid unchanged.
        assertEquals(5, GamePreferences.getGemsCount(app));
        assertEquals(GRID_WITH_TILE, GamePreferences.getCurrentGrid(app));
    }

    @Test
    public void soundButtonFlipsSettingAndIcon() {
        launch();
        ImageButton volume = (ImageButton) view(R.id.volume);
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the icons are
        // compared by id rather than by pixels.
        assertEquals(R.mipmap.baseline_volume_up_black_36, shadowOf(volume.getDrawable()).getCreatedFromResId());

        click(R.id.volume);
        assertFalse(GamePreferences.isSoundEnabled(app));
        assertEquals(R.mipmap.baseline_volume_off_black_36, shadowOf(volume.getDrawable()).getCreatedFromResId());

        click(R.id.volume);
        assertTrue(GamePreferences.isSoundEnabled(app));
        assertEquals(R.mipmap.baseline_volume_up_black_36, shadowOf(volume.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void helpShowsHowToPlay() {
        launch();
        click(R.id.help);

        assertTrue(current() instanceof HelpFragment);
        assertEquals(app.getString(R.string.help_content2), ((TextView) view(R.id.help_content2)).getText().toString());
    }

    @Test
    public void secondTapBeforeFirstScreenOpensOpensBoth() {
        launch();
        // The first tap skips idle(), so the help transaction is still queued when info is tapped.
        // Both then run, help first, and back pops from info to help.
        view(R.id.help).performClick();
        click(R.id.info);
        assertTrue(current() instanceof InfoFragment);

        activity.onBackPressed();
        idle();
        assertTrue(current() instanceof HelpFragment);
    }

    @Test
    public void infoShowsVersionAndOpensOtherApp() {
        launch();
        click(R.id.info);

        assertTrue(current() instanceof InfoFragment);
        assertEquals("Version 2.1", ((TextView) view(R.id.about_us_app_version)).getText().toString());
        view(R.id.motivational_app_image).performClick();
        // getNextStartedActivity removes and returns the oldest recorded intent, or null if there
        // is none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + app.getString(R.string.motivational_package_name),
                intent.getDataString());
    }

    @Test
    public void rateOpensStorePage() {
        launch();
        click(R.id.rate);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The rate link points to the store page of the app's own package.
        assertEquals("market://details?id=com.lannodor.game_243", intent.getDataString());
    }

    @Test
    public void shareStartsChooserWithShareText() {
        launch();
        click(R.id.share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only checks that the share text contains the store id, not its full wording.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.lannodor.game_243"));
    }
}
