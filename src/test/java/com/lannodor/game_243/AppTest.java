/*
 * Base for the Robolectric tests. setUpApp resets the static game flags and the preferences, and
 * launch then builds HomeActivity through its whole lifecycle and drains the main looper. The
 * helpers find the fragment shown in R.id.content_home and click views in it or in the latest
 * dialog. They idle the looper after each click, so posted transactions and callbacks finish
 * before the test checks anything. current() reads the activity field, so launch must run before
 * any view helper.
 */
package com.lannodor.game_243;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts HomeActivity as the launcher does and drives its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Context app;
    protected ActivityController<HomeActivity> controller;
    protected HomeActivity activity;

    @Before
    public void setUpApp() {
        // HomeActivity's start-up task runs in place, so its Remote Config defaults are set.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These flags are static, so without this reset they would carry over from an earlier test
        // run in the same process.
        HomeFragment.gameOver = false;
        HomeFragment.gameWon = false;
        app = RuntimeEnvironment.getApplication();
        GamePreferences.init(app);
    }

    protected HomeActivity launch() {
        // setup() runs create, start, postCreate, resume and visible in order.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs everything already queued on the main looper, such as fragment commits and Handler
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment current() {
        return activity.getFragmentManager().findFragmentById(R.id.content_home);
    }

    protected View view(int id) {
        // Throws NullPointerException if no fragment sits in content_home or that fragment has no
        // view yet.
        return current().getView().findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected WebView webView(int id) {
        return (WebView) view(id);
    }

    protected static Dialog dialog() {
        // Gives the most recently created dialog, even if it has since been dismissed.
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }
}
