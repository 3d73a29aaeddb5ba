/*
 * Serves as the portrait-locked home screen. It prepares GamePreferences, records an ad time,
 * places HomeFragment in content_home, and starts InitTask on the thread pool. InitTask fills
 * remoteConfig off the main thread, then configures the SDKs on the main thread. Each lifecycle
 * callback is passed to MoPub after the superclass call, focus gains hide the system bars, and
 * destroying the activity cancels InitTask.
 */
package com.lannodor.game_243;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.appnext.base.Appnext;
import com.crashlytics.android.Crashlytics;
import com.mopub.common.MoPub;

public class HomeActivity extends android.support.v7.app.c {

    /**
     * Created along with the activity instance and used only by InitTask's background step.
     */
    private com.google.firebase.e.a_2 remoteConfig = com.google.firebase.e.a_2.a();

    private AsyncTask<Void, Void, Void> initTask;

    private void hideSystemUi() {
        // With sticky immersive mode, bars revealed by a swipe hide again on their own. The layout
        // flags keep the content from resizing when the bars appear.
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MoPub.onBackPressed(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_home);
        GamePreferences.init(getApplicationContext());
        GamePreferences.saveAdShownTime(this);
        f().a().a(R.id.content_home, new HomeFragment()).b();
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queueing
        // behind them on the default serial executor.
        initTask = new InitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        MoPub.onCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling before the background step finishes stops onPostExecute, so initAds does not
        // run on a destroyed activity. A pause leaves the task running.
        if (initTask != null) {
            // Passing true also interrupts the pool thread if initRemoteConfig is still running.
            if (!initTask.isCancelled()) {
                initTask.cancel(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MoPub.onPause(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        MoPub.onRestart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MoPub.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        MoPub.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied again on every focus gain, because the system can bring the bars back while
        // another window has focus.
        if (hasFocus) {
            // Jelly Bean and later use system UI flags. Older versions fall back to the window
            // fullscreen flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                hideSystemUi();
            } else {
                getWindow()
                        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Remote Config setup runs in doInBackground, off the main thread. Ad and crash SDK setup runs
     * in onPostExecute, on the main thread, and only after Remote Config returns.
     */
    private class InitTask extends AsyncTask<Void, Void, Void> {

        public InitTask() {
        }

        /**
         * Runs on a pool thread by way of doInBackground. Its null result is the value that
         * onPostExecute passes to initAds.
         */
        protected Void initRemoteConfig(final Void... params) {
            remoteConfig.a(new com.google.firebase.e.e.a_2().a(true).a());
            remoteConfig.a(GameUtils.buildDefaultSettings(HomeActivity.this));
            remoteConfig.b();
            remoteConfig.c();
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * Runs on the main thread, and only if the task was not cancelled. Its parameter is always
         * null and is not read.
         */
        protected void initAds(final Void aVoid) {
            // Three zone IDs from string resources go into a single configure call together with
            // the app ID.
            final String[] appZoneIds = new String[]{
                    HomeActivity.this.getString(R.string.ad_colony_zone_id_1),
                    HomeActivity.this.getString(R.string.ad_colony_zone_id_2),
                    HomeActivity.this.getString(R.string.ad_colony_zone_id_3)};
            com.adcolony.sdk.AdColony.configure(HomeActivity.this, getString(R.string.ad_colony_app_id), appZoneIds);
            a.a.a.a.c.a(HomeActivity.this, new Crashlytics());
            Appnext.init(HomeActivity.this);
            com.google.android.gms.ads.MobileAds.initialize(HomeActivity.this, "YOUR_ADMOB_APP_ID");
        }

        @Override
        protected Void doInBackground(Void... params) {
            return initRemoteConfig(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            initAds(result);
        }

    }
}
