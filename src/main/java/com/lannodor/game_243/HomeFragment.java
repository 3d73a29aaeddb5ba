/*
 * Runs the home screen of a 243 puzzle game. It inflates the home layout, wires buttons that open
 * the game, colour, help and info fragments, toggles sound, and opens a store page or a share
 * chooser. Google sign-in and leaderboards share state through leaderboardsClient, the sign-in
 * button's text and the flags showLeaderboardsOnSignIn and submitScoreOnSignIn; onSignInSuccess
 * acts on these flags after either a silent sign-in or the interactive sign-in result. The static
 * gameWon and gameOver flags are checked in q(), which opens the won or game-over dialog. From the
 * game-over dialog the player either spends a gem in the clear-tiles dialog or watches an Appnext,
 * AdColony or MoPub rewarded video, whose callbacks add gems and reopen the game-over dialog.
 */
package com.lannodor.game_243;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.k;
import com.adcolony.sdk.l;
import com.adcolony.sdk.m;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.lannodor.game_243.model.BoardAdapter;
import com.lannodor.game_243.model.Cell;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class HomeFragment extends android.support.v4.app.h {
    /**
     * Passed when the leaderboard screen is launched. The result handler only checks RC_SIGN_IN,
     * so any result for this code is ignored.
     */
    private static final int RC_UNUSED = 5001;
    /**
     * Request code for the interactive sign-in activity, matched in a(int, int, Intent) to route
     * the returned intent to onSignInSuccess or onDisconnected.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Read and reset to false in q(), so each time it is set the won dialog is shown once on the
     * next q() call.
     */
    public static boolean gameWon;
    /**
     * Read and reset to false in q() in the same way, opening the game-over dialog once. The won
     * check runs first, so both dialogs open if both flags are set.
     */
    public static boolean gameOver;
    /**
     * Rewarded video created in setupAds. The game-over dialog checks it before AdColony and
     * MoPub, so a loaded Appnext video always wins.
     */
    RewardedVideo appnextVideo;
    private ImageView gameImage;
    private Button startGameButton;
    private Button resumeGameButton;
    private Button leaderBoardsButton;
    private Button signInButton;
    private ImageButton volumeButton;
    private ImageButton backgroundColorButton;
    private ImageButton helpButton;
    private ImageButton infoButton;
    private ImageButton rateButton;
    private ImageButton shareButton;
    private ScrollView scrollView;

    /**
     * Banner bound to the ad_view_admob view. It loads only if the network was available when the
     * view was built, and it is destroyed in s().
     */
    private BannerView appnextAds;
    /**
     * Registered globally with MoPubRewardedVideos in setupAds and unregistered in s(), so MoPub
     * callbacks reach this fragment only between those calls.
     */
    private MoPubRewardedVideoListener mopubListener;
    private com.adcolony.sdk.h adColonyListener;

    /**
     * Set true by the MoPub load-success callback and set false right after a MoPub video is
     * shown, so MoPub is offered only once per successful load.
     */
    private boolean mopubVideoReady;
    /**
     * Stored by adColonyListener when an ad arrives. It stays null until then, which the game-over
     * dialog checks before using it.
     */
    private com.adcolony.sdk.g adColonyAd;

    private View rootView;
    /**
     * Non-null only after a sign-in success or a leaderboard tap while signed in; onDisconnected
     * sets it back to null. showLeaderboards needs it set.
     */
    private com.google.android.gms.games.f_2 leaderboardsClient;
    /**
     * Makes onSignInSuccess open the leaderboards once the sign-in completes. It is only set by
     * the leaderboard button and is cleared as soon as it is acted on.
     */
    private boolean showLeaderboardsOnSignIn;
    /**
     * Makes onSignInSuccess submit the stored best score. It stays true after a failed sign-in, so
     * a later silent sign-in that succeeds also submits.
     */
    private boolean submitScoreOnSignIn;
    private com.google.android.gms.auth.api.signin.d signInClient;
    /**
     * Read in the clear-tiles dialog to limit how many tiles one gem may clear.
     */
    private com.google.firebase.e.a_2 remoteConfig = com.google.firebase.e.a_2.a();

    // builds the home screen view
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("HomeFragment", "onCreateView Called");
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // If building the gradient from the saved colour throws, the saved colour is replaced with
        // default_color and the gradient is built again. A bad stored colour therefore falls back
        // to the default.
        try {
            rootView.setBackground(GameUtils.buildBackgroundGradient(i()));
        } catch (Exception e) {
            GamePreferences.setBackgroundColor(i(), b(R.string.default_color));
            rootView.setBackground(GameUtils.buildBackgroundGradient(i()));
        }
        scrollView = rootView.findViewById(R.id.scrollView_home);
        // Cleared on every view build, so only a leaderboard tap made on this view makes
        // onSignInSuccess open the leaderboards.
        showLeaderboardsOnSignIn = false;
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.a_2(GoogleSignInOptions.g).c();

        // This one client serves startSignIn, signInSilently and signOut, so it must be built
        // before any of their buttons can be tapped.
        signInClient = com.google.android.gms.auth.api.signin.a_2.a(j(), signInOptions);
        gameImage = rootView.findViewById(R.id.gameImage);


        startGameButton = rootView.findViewById(R.id.start_game);
        startGameButton.setBackground(GameUtils.createRoundBackground(i()));
        startGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the resume button, this resets the stored game first, so GameFragment
                // opens on a fresh board instead of the saved one.
                GamePreferences.resetGame(HomeFragment.this.i());
                HomeFragment.this.l().a().a(R.id.content_home, new GameFragment(), "GameFragment").a((String) null).a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).b();
            }
        });

        resumeGameButton = rootView.findViewById(R.id.resume_game);
        resumeGameButton.setBackground(GameUtils.createRoundBackground(i()));
        // The resume button is hidden while the stored grid still equals the game_start_string
        // value, that is, while no moves have been saved.
        if (GamePreferences.getCurrentGrid(i()).equals(b(R.string.game_start_string))) {
            resumeGameButton.setVisibility(View.GONE);

        } else {
            resumeGameButton.setVisibility(View.VISIBLE);
        }
        resumeGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFragment.this.l().a().a(R.id.content_home, new GameFragment(), "GameFragment").a((String) null).a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).b();
            }
        });

        leaderBoardsButton = rootView.findViewById(R.id.leader_boards);
        leaderBoardsButton.setBackground(GameUtils.createRoundBackground(i()));
        leaderBoardsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first. When offline, the only result is a toast, and no
                // sign-in or leaderboard call is made.
                if (GameUtils.isNetworkAvailable(HomeFragment.this.i())) {
                    if (!isSignedIn()) {
                        // Both flags are set so that, once the sign-in activity returns
                        // successfully, onSignInSuccess opens the leaderboards and submits the
                        // best score. startSignIn sets the score flag again.
                        HomeFragment.this.showLeaderboardsOnSignIn = true;
                        HomeFragment.this.submitScoreOnSignIn = true;
                        startSignIn();
                        return;
                    }
                    // The client is rebuilt from the currently signed-in account on every tap, so
                    // showLeaderboards never runs with a null client on this path.
                    leaderboardsClient = com.google.android.gms.games.a_2.a(HomeFragment.this.j(),
                            com.google.android.gms.auth.api.signin.a_2.a(i()));
                    showLeaderboards();
                } else {
                    Toast.makeText(i(), b(R.string.no_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        signInButton = rootView.findViewById(R.id.sign_in_or_sign_out);
        signInButton.setBackground(GameUtils.createRoundBackground(i()));
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text is the sign-in state. onSignInSuccess and onDisconnected keep
                // it in step.
                if (signInButton.getText().equals(b(R.string.sign_in))) {
                    // sign in.
                    if (!GameUtils.isNetworkAvailable(HomeFragment.this.i())) {
                        Toast.makeText(i(), b(R.string.no_connection), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The network is checked only before signing in. Signing out goes ahead even
                    // while offline.
                    startSignIn();
                } else {
                    signOut();
                }
            }
        });

        volumeButton = rootView.findViewById(R.id.volume);
        updateVolumeIcon();
        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored flag is flipped first, and the icon is then redrawn from the stored
                // value, so the icon always matches the preference.
                GamePreferences.setSoundEnabled(HomeFragment.this.i(), !GamePreferences.isSoundEnabled(j()));
                updateVolumeIcon();
            }
        });

        backgroundColorButton = rootView.findViewById(R.id.background_color);
        backgroundColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFragment.this.l().a().a(R.id.content_home, new ColorFragment(), "ColorFragment").a((String) null).a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).b();
            }
        });

        helpButton = rootView.findViewById(R.id.help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFragment.this.l().a().a(R.id.content_home, new HelpFragment(), "HelpFragment").a((String) null).a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).b();
            }
        });

        infoButton = rootView.findViewById(R.id.info);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFragment.this.l().a().a(R.id.content_home, new InfoFragment(), "InfoFragment").a((String) null).a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).b();
            }
        });

        rateButton = rootView.findViewById(R.id.rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the store page for this app's package. If no activity can handle the
                    // intent, the exception is caught and only logged, so the user sees nothing.
                    intent.setData(Uri.parse("market://details?id=" + b(R.string.package_name)));
                    a(intent);
                } catch (Exception e) {
                    Log.e("HomeFragment", "Failed to rate App.Reason ", e);
                }
            }
        });

        shareButton = rootView.findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareGame();
            }
        });
        // Must run after every view above has been looked up, because applyLayoutSizes sets sizes
        // on all of them.
        applyResponsiveLayout();
        appnextAds = rootView.findViewById(R.id.ad_view_admob);
        appnextAds.setPlacementId(b(R.string.appnext_ad_unit));
        appnextAds.setBannerSize(BannerSize.BANNER);
        // The banner is shown and loaded only if there is a connection at view creation. If there
        // is none it stays hidden until the view is built again.
        if (GameUtils.isNetworkAvailable(i())) {
            appnextAds.setVisibility(View.VISIBLE);
            appnextAds.loadAd(new BannerAdRequest());
        } else {
            appnextAds.setVisibility(View.GONE);
        }
        // Creates the rewarded video and registers the ad listeners each time the view is built.
        setupAds();

        return rootView;
    }


    /**
     * Tries to sign in without showing UI. On success it goes through onSignInSuccess; on failure
     * onDisconnected makes the button offer sign-in. It is called from q() on every pass.
     */
    private void signInSilently() {
        Log.d("HomeFragment", "signInSilently()");

        signInClient.b().a(j(),
                new com.google.android.gms.d.c<GoogleSignInAccount>() {
                    @Override
                    public void a(com.google.android.gms.d.g<GoogleSignInAccount> task) {
                        if (task.b()) {
                            Log.d("HomeFragment", "signInSilently(): success");
                            onSignInSuccess(task.d());
                        } else {
                            Log.d("HomeFragment", "signInSilently(): failure", task.e());
                            onDisconnected();
                        }
                    }
                });
    }

    /**
     * Resets the two pieces of sign-in state this fragment keeps: the leaderboard client and the
     * button text that the sign-in button's listener reads.
     */
    private void onDisconnected() {
        Log.d("HomeFragment", "onDisconnected()");

        leaderboardsClient = null;
        signInButton.setText(b(R.string.sign_in));
    }

    private void onSignInSuccess(GoogleSignInAccount account) {
        com.google.android.gms.games.a_2.b(j(), account).a(rootView);
        // Switching the text to sign_out makes the next tap on this button call signOut instead of
        // startSignIn.
        signInButton.setText(b(R.string.sign_out));

        leaderboardsClient = com.google.android.gms.games.a_2.a(j(), account);

        // true when the leaderboards were requested before signing in.
        if (showLeaderboardsOnSignIn) {
            showLeaderboardsOnSignIn = false;
            showLeaderboards();
        }
        // startSignIn always sets this flag, so every successful interactive sign-in submits the
        // stored best score to the high-score leaderboard before the flag is cleared.
        if (submitScoreOnSignIn) {
            submitScoreOnSignIn = false;
            int bestScore = GamePreferences.getBestScore(i());
            com.google.android.gms.games.a_2.a(i(), account)
                    .a(b(R.string.leaderboard_high_score), bestScore);
        }
    }

    /**
     * Signed-in state comes only from the stored account lookup, not from leaderboardsClient or
     * the button text. These can differ until onSignInSuccess or onDisconnected runs.
     */
    private boolean isSignedIn() {
        return com.google.android.gms.auth.api.signin.a_2.a(i()) != null;
    }

    /**
     * The status stays 0 unless e is a com.google.android.gms.common.api.b, in which case that
     * exception's code fills the status slot of the status_exception_error message.
     */
    private void showError(Exception e, String message) {
        int status = 0;
        if (e instanceof com.google.android.gms.common.api.b) {
            status = ((com.google.android.gms.common.api.b) e).a();
        }

        String error = a(R.string.status_exception_error,
                message, status, e);

        new AlertDialog.Builder(i())
                .setMessage(error)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Precondition: leaderboardsClient must be set. Both callers, the leaderboard button while
     * signed in and onSignInSuccess, set it just before calling. A failure to get the intent shows
     * an error dialog.
     */
    private void showLeaderboards() {
        leaderboardsClient.a()
                .a(new com.google.android.gms.d.e<Intent>() {
                    @Override
                    public void a(Intent intent) {
                        startActivityForResult(intent, RC_UNUSED);
                    }
                })
                .a(new com.google.android.gms.d.d() {
                    @Override
                    public void a(Exception e) {
                        showError(e, b(R.string.leaderboards_exception));
                    }
                });
    }

    /**
     * Sets the score flag so a successful interactive sign-in submits the best score. The result
     * comes back to a(int, int, Intent) under RC_SIGN_IN.
     */
    private void startSignIn() {
        submitScoreOnSignIn = true;
        startActivityForResult(signInClient.a(), RC_SIGN_IN);
    }

    private void signOut() {
        Log.d("HomeFragment", "signing Out)");

        // When not signed in this returns early without touching the button text, so the text can
        // still read sign_out.
        if (!isSignedIn()) {
            Log.w("HomeFragment", "signOut() called, but was not signed in!");
            return;
        }

        signInClient.c().a(j(),
                new com.google.android.gms.d.c<Void>() {
                    @Override
                    public void a(com.google.android.gms.d.g<Void> task) {
                        boolean successful = task.b();
                        Log.d("HomeFragment", "signOut(): " + (successful ? "success" : "failed"));

                        // Runs whether the sign-out task succeeded or failed, so the UI always
                        // returns to the signed-out state.
                        onDisconnected();
                    }
                });
    }

    /**
     * Sizes are applied as given: widths, heights, paddings and margins in pixels, and text size
     * through setTextSize(int), which uses scaled pixels. The four text buttons share one
     * LayoutParams object and the six icons share another.
     */
    public void applyLayoutSizes(int gameImageSize, int buttonPadding, int buttonMargin, int textSize, int volumeIconSize, int scrollViewMarginTop) {
        RelativeLayout.LayoutParams gameImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These new parameters replace the layout's own for the image, so only horizontal centring
        // and the given square size apply.
        gameImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        gameImageParams.width = gameImageSize;
        gameImageParams.height = gameImageSize;
        gameImage.setLayoutParams(gameImageParams);

        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);

        startGameButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        startGameButton.setTextSize(textSize);
        startGameButton.setLayoutParams(buttonLayoutParams);

        resumeGameButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        resumeGameButton.setTextSize(textSize);
        resumeGameButton.setLayoutParams(buttonLayoutParams);

        leaderBoardsButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        leaderBoardsButton.setTextSize(textSize);
        leaderBoardsButton.setLayoutParams(buttonLayoutParams);

        signInButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        signInButton.setTextSize(textSize);
        signInButton.setLayoutParams(buttonLayoutParams);

        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.width = volumeIconSize;
        iconLayoutParams.height = volumeIconSize;

        volumeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        volumeButton.setLayoutParams(iconLayoutParams);

        backgroundColorButton.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundColorButton.setLayoutParams(iconLayoutParams);

        helpButton.setScaleType(ImageView.ScaleType.FIT_XY);
        helpButton.setLayoutParams(iconLayoutParams);

        infoButton.setScaleType(ImageView.ScaleType.FIT_XY);
        infoButton.setLayoutParams(iconLayoutParams);

        rateButton.setScaleType(ImageView.ScaleType.FIT_XY);
        rateButton.setLayoutParams(iconLayoutParams);

        shareButton.setScaleType(ImageView.ScaleType.FIT_XY);
        shareButton.setLayoutParams(iconLayoutParams);

        // The scroll view fills its parent, and only its top margin changes between size buckets.
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        scrollParams.setMargins(0, scrollViewMarginTop, 0, 0);
        scrollView.setLayoutParams(scrollParams);
    }

    private void shareGame() {
        try {
            // The shared text includes a store link built from the package_name string. Any
            // failure to start the chooser is caught and logged.
            String shareBody = "Super 243 puzzle, More challenge, Much more fun! " +
                    "Click below link to download " +
                    "https://play.google.com/store/apps/details?id=" + b(R.string.package_name) +
                    ". Please share this game to your friends on WhatsApp and Facebook.";
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.setType("text/plain");
            a(Intent.createChooser(sharingIntent, b(R.string.share_game)));
        } catch (Exception e) {
            Log.e("HomeFragment", "Failed to share an App.Reason ", e);
        }
    }

    /**
     * Picks sizes from the screen width in dp and the density in dpi. For example, width 720 and
     * dpi 320 falls in the 700 to 800 bucket with dpi not 160, giving applyLayoutSizes(600, 40,
     * 15, 26, 150, 100). Widths from 360 to 592 keep the layout's own sizes.
     */
    private void applyResponsiveLayout() {
        final int smallestScreen = 360;
        final int V7 = 480;
        final int K10 = 592;
        final int samsungA3 = 700;
        final int samsungS6 = 800;
        int deviceWidth = k().getConfiguration().screenWidthDp;
        int dpi = k().getDisplayMetrics().densityDpi;
        // Below 360dp, a density under 160 gets the smallest set. Any other density gets the
        // 250-pixel image set.
        if (deviceWidth < smallestScreen) {
            // narrower than 360dp
            if (dpi < 160) {
                applyLayoutSizes(120, 14, 10, 15, 40, 5);
            } else {
                applyLayoutSizes(250, 20, 10, 15, 90, 60);
            }
        } else if (deviceWidth >= smallestScreen && deviceWidth <= V7) {
            // 360dp to 480dp: default layout
        } else if (deviceWidth > V7 && deviceWidth <= K10) {
            // 480dp to 592dp: default layout
        } else if (deviceWidth > K10 && deviceWidth <= samsungA3) {
            // 592dp to 700dp
            if (dpi == 160) {
                applyLayoutSizes(400, 30, 10, 24, 100, 70);
            } else {
                applyLayoutSizes(500, 32, 15, 26, 120, 80);
            }
        } else if (deviceWidth > samsungA3 && deviceWidth < samsungS6) {
            // 700dp to 800dp
            if (dpi == 160) {
                applyLayoutSizes(400, 30, 10, 24, 100, 70);
            } else {
                applyLayoutSizes(600, 40, 15, 26, 150, 100);
            }
        } else if (deviceWidth >= samsungS6) {
            // 800dp and wider
            if (dpi == 160) {
                applyLayoutSizes(400, 30, 10, 24, 100, 70);
            } else {
                applyLayoutSizes(600, 50, 15, 28, 200, 120);
            }
        }
    }

    /**
     * The icon is read from the stored sound preference, not from the button's current image.
     */
    private void updateVolumeIcon() {
        if (GamePreferences.isSoundEnabled(i())) {
            volumeButton.setImageResource(R.mipmap.baseline_volume_up_black_36);
        } else {
            volumeButton.setImageResource(R.mipmap.baseline_volume_off_black_36);
        }
    }

    // handles the result of the sign-in screen
    @Override
    public void a(int requestCode, int resultCode, Intent intent) {
        // The parent is called first. Only RC_SIGN_IN is handled here, so other request codes,
        // including RC_UNUSED, end after the super call.
        super.a(requestCode, resultCode, intent);

        if (requestCode == RC_SIGN_IN) {
            com.google.android.gms.d.g<GoogleSignInAccount> task =
                    com.google.android.gms.auth.api.signin.a_2.a(intent);

            try {
                // Getting the account throws the common.api.b exception when sign-in failed or was
                // cancelled. The catch resets the UI through onDisconnected and shows the
                // signin_other_error message.
                GoogleSignInAccount account = task.a(com.google.android.gms.common.api.b.class);
                onSignInSuccess(account);
            } catch (com.google.android.gms.common.api.b apiException) {
                String message = b(R.string.signin_other_error);

                onDisconnected();

                new AlertDialog.Builder(j())
                        .setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    /**
     * Builds the game-over dialog from stored values: gems, the previous score and the saved grid.
     * The positive button spends a gem in the clear-tiles dialog. The negative button tries
     * rewarded videos in the order Appnext, AdColony, MoPub.
     */
    private void showGameOverDialog() {
        final int gems = GamePreferences.getGemsCount(i());
        final int score = GamePreferences.getPreviousScore(i());
        final Dialog dialog = new Dialog(j());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.game_over_dialog);
        final TextView scoreTextView = dialog.findViewById(R.id.score);
        scoreTextView.setText(b(R.string.Score) + " : " + score);
        GameUtils.applyLargeTextSize(i(), scoreTextView);
        final TextView gemsTextView = dialog.findViewById(R.id.gems);
        gemsTextView.setText(b(R.string.gems) + " : " + gems);
        GameUtils.applyLargeTextSize(i(), gemsTextView);
        final TextView messageTextView = dialog.findViewById(R.id.message);
        GameUtils.applyLargeTextSize(i(), messageTextView);
        final TextView titleTextView = dialog.findViewById(R.id.title);
        GameUtils.applyLargeTextSize(i(), titleTextView);

        final Button negativeBtn = dialog.findViewById(R.id.negativeBtn);
        GameUtils.styleButton(i(), negativeBtn);
        final Button positiveBtn = dialog.findViewById(R.id.positiveBtn);
        GameUtils.styleButton(i(), positiveBtn);
        GridView gridView = dialog.findViewById(R.id.gridview);
        int[][] grid = GameUtils.loadGrid(i());
        BoardAdapter boardAdapter = new BoardAdapter(i(), grid);
        gridView.setAdapter(boardAdapter);
        ((GradientDrawable) positiveBtn.getBackground()).setColor(k().
                getColor(R.color.dialogBtnColor));
        ((GradientDrawable) negativeBtn.getBackground()).setColor(k().
                getColor(R.color.dialogBtnColor));
        // With zero or fewer gems, the positive button is disabled and shows no_gems, leaving only
        // the video option.
        if (!(gems > 0)) {
            positiveBtn.setEnabled(false);
            positiveBtn.setText(b(R.string.no_gems));
        }
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                HomeFragment.this.showClearTilesDialog();
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GameUtils.isNetworkAvailable(HomeFragment.this.i())) {
                    if (appnextVideo.isAdLoaded()) {
                        dialog.dismiss();
                        appnextVideo.showAd();
                    } else if (adColonyAd!=null && !adColonyAd.d()) {
                        dialog.dismiss();
                        adColonyAd.a();
                    } else if (mopubVideoReady) {
                        dialog.dismiss();
                        MoPubRewardedVideos.showRewardedVideo(b(R.string.mopub_ad_unit_rewarded_video));
                        mopubVideoReady = false;
                    } else {
                        Toast.makeText(i(), b(R.string.no_ad_available), Toast.LENGTH_SHORT).show();
                        appnextVideo.loadAd();
                        MoPubRewardedVideos.loadRewardedVideo(b(R.string.mopub_ad_unit_rewarded_video));
                    }
                } else {
                    Toast.makeText(i(), b(R.string.no_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
        CardView cardView = dialog.findViewById(R.id.card_view);
        GradientDrawable drawable = GameUtils.buildBackgroundGradient(i());
        drawable.setCornerRadius(10);
        cardView.setBackground(drawable);
        // The video option is hidden once three rewarded plays have followed game overs. For
        // example, a count of 3 makes the button INVISIBLE, which keeps its space in the layout.
        if (GamePreferences.getPlayedAfterGameOverCount(i()) >= 3) {
            negativeBtn.setVisibility(View.INVISIBLE);
        }
        dialog.show();
    }

    /**
     * Each call stores two more gems before showing anything. For example, 1 stored gem becomes 3
     * even if the dialog is then cancelled.
     */
    private void showGameWonDialog() {
        final int gems = GamePreferences.getGemsCount(i());
        GamePreferences.setGemsCount(i(), gems + 2);
        final Dialog dialog = new Dialog(j());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.game_won_dialog);

        TextView youEarnedTextView = dialog.findViewById(R.id.you_earned);
        GameUtils.applyLargeTextSize(i(), youEarnedTextView);

        final TextView messageTextView = dialog.findViewById(R.id.message);
        GameUtils.applyLargeTextSize(i(), messageTextView);
        final TextView titleTextView = dialog.findViewById(R.id.title);
        GameUtils.applyLargeTextSize(i(), titleTextView);

        final Button positiveBtn = dialog.findViewById(R.id.positiveBtn);
        GameUtils.styleButton(i(), positiveBtn);
        GridView gridView = dialog.findViewById(R.id.gridview);
        int[][] grid = GameUtils.loadGrid(i());
        BoardAdapter boardAdapter = new BoardAdapter(i(), grid);
        gridView.setAdapter(boardAdapter);
        ((GradientDrawable) positiveBtn.getBackground()).setColor(k().
                getColor(R.color.dialogBtnColor));
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Setting the keep-playing status before opening GameFragment lets the game
                // continue past the win instead of starting over.
                GamePreferences.setKeepPlayingStatus(HomeFragment.this.i(), true);
                // go to game fragment
                HomeFragment.this.l().a().a(R.id.content_home, new GameFragment(), "GameFragment").a((String) null).a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).b();
            }
        });
        CardView cardView = dialog.findViewById(R.id.card_view);
        GradientDrawable drawable = GameUtils.buildBackgroundGradient(i());
        drawable.setCornerRadius(10);
        cardView.setBackground(drawable);
        dialog.show();
    }

    /**
     * Lets the player zero out tiles on a copy of the saved board. The storage is written only
     * when the positive button is tapped, which also clears the game-over state and spends one
     * gem. The negative button restores the board from storage and lets selection start again.
     */
    private void showClearTilesDialog() {
        final List<Integer> selectedTiles = new ArrayList<>();
        // Maps a grid-view position to its row and column, so a tapped position can be turned into
        // grid indexes.
        final Map<Integer, Cell> positions = GameUtils.createPositionMap();
        final Dialog dialog = new Dialog(j());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.clear_tiles_dialog);

        final TextView titleTextView = dialog.findViewById(R.id.title);
        GameUtils.applyLargeTextSize(i(), titleTextView);

        final Button negativeBtn = dialog.findViewById(R.id.negativeBtn);
        GameUtils.styleButton(i(), negativeBtn);

        final Button positiveBtn = dialog.findViewById(R.id.positiveBtn);
        GameUtils.styleButton(i(), positiveBtn);

        final GridView gridView = dialog.findViewById(R.id.gridview);
        // This array is what the adapter draws and what the listeners edit, so it must be changed
        // in place and not replaced.
        final int[][] grid = GameUtils.loadGrid(i());
        BoardAdapter boardAdapter = new BoardAdapter(i(), grid);
        gridView.setAdapter(boardAdapter);
        ((GradientDrawable) positiveBtn.getBackground()).setColor(k().
                getColor(R.color.dialogBtnColor));
        ((GradientDrawable) negativeBtn.getBackground()).setColor(k().
                getColor(R.color.dialogBtnColor));
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // go to game fragment
                GameUtils.saveGrid(HomeFragment.this.i(), grid);
                GamePreferences.setGameOver(HomeFragment.this.i(), false);
                int gems = GamePreferences.getGemsCount(HomeFragment.this.i());
                // One gem is spent per confirmed clear. For example, 2 gems become 1.
                GamePreferences.setGemsCount(HomeFragment.this.i(), gems - 1);
                HomeFragment.this.l().a().a(R.id.content_home, new GameFragment(), "GameFragment").a((String) null).a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).b();
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting hides confirm again, undims and re-enables the grid, and empties the
                // selection so the tap limit counts from zero.
                positiveBtn.setVisibility(View.INVISIBLE);
                gridView.animate().alpha(1.0f);
                gridView.setEnabled(true);
                selectedTiles.clear();
                int[][] originalGrid = GameUtils.loadGrid(i());
                // Copies the saved 5 by 5 board into the existing array element by element,
                // because the adapter and the tap listener both hold this array.
                for (int i = 0; i < 5; i++) {
                    for (int j = 0; j < 5; j++) {
                        grid[i][j] = originalGrid[i][j];
                    }
                }
                ((BoardAdapter) gridView.getAdapter()).notifyDataSetChanged();
            }
        });


        CardView cardView = dialog.findViewById(R.id.card_view);
        GradientDrawable drawable = GameUtils.buildBackgroundGradient(i());
        drawable.setCornerRadius(10);
        cardView.setBackground(drawable);
        // Hidden until the first tile is tapped, so the dialog can't spend a gem without changing
        // the board.
        positiveBtn.setVisibility(View.INVISIBLE);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                positiveBtn.setVisibility(View.VISIBLE);
                Cell cell = positions.get(position);
                // Only the in-memory grid changes here. Tapping the same tile again adds its
                // position a second time, so it counts twice toward the limit.
                grid[cell.getRow()][cell.getColumn()] = 0;
                ((BoardAdapter) gridView.getAdapter()).notifyDataSetChanged();
                selectedTiles.add(position);
                long allowedTiles = remoteConfig.a(b(R.string.numbers_allowed_to_clear));
                // The grid locks when the count of taps equals the remote value. For example, with
                // a value of 2, the second tap dims the grid to half opacity and disables it until
                // reset.
                if (selectedTiles.size() == (int) allowedTiles) {
                    gridView.animate().alpha(0.5f);
                    gridView.setEnabled(false);
                }
            }
        });
        dialog.show();
    }

    /**
     * Creates a muted portrait Appnext rewarded video and starts loading it, requests a MoPub
     * video, and registers the MoPub and AdColony listeners. Reward callbacks grant two gems and
     * count one play after game over.
     */
    private void setupAds() {
        appnextVideo = new RewardedVideo(j(), b(R.string.appnext_ad_unit));
        appnextVideo.setOrientation("portrait");
        appnextVideo.setMute(true);
        appnextVideo.setMode("normal");
        appnextVideo.loadAd();
        MoPubRewardedVideos.loadRewardedVideo(b(R.string.mopub_ad_unit_rewarded_video));
        mopubListener = new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(String adUnitId) {
                // Makes MoPub eligible in the game-over dialog's fallback order.
                mopubVideoReady = true;
            }

            @Override
            public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
                Log.d("HomeFragment", "Failed to load video:MoPub");
            }

            @Override
            public void onRewardedVideoStarted(String adUnitId) {

            }

            @Override
            public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {

            }

            @Override
            public void onRewardedVideoClosed(String adUnitId) {
                Log.d("HomeFragment", "Closed video:Mopub");
                // Reopens the game-over dialog with the updated gems and count, then requests the
                // next MoPub video.
                showGameOverDialog();
                MoPubRewardedVideos.loadRewardedVideo(b(R.string.mopub_ad_unit_rewarded_video));
            }

            @Override
            public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
                // For example, with 1 gem and a count of 2, this stores 3 gems and a count of 3.
                // The next game-over dialog then hides the video option.
                int gems = GamePreferences.getGemsCount(i());
                GamePreferences.setGemsCount(i(), gems + 2);
                int playedAfterGameOverCount = GamePreferences.getPlayedAfterGameOverCount(i());
                GamePreferences.setPlayedAfterGameOverCount(i(), playedAfterGameOverCount + 1);
            }

            @Override
            public void onRewardedVideoClicked(String adUnitId) {

            }
        };

        // AdColony reward listener
        com.adcolony.sdk.a_2.a(new l() {
            @Override
            public void a(k reward) {
                int gems = GamePreferences.getGemsCount(i());
                GamePreferences.setGemsCount(i(), gems + 2);
                int playedAfterGameOverCount = GamePreferences.getPlayedAfterGameOverCount(i());
                GamePreferences.setPlayedAfterGameOverCount(i(), playedAfterGameOverCount + 1);
            }
        });

        adColonyListener = new com.adcolony.sdk.h() {
            @Override
            public void a(m zone) {
                Log.d("HomeFragment","Failed to load video:AdColonyZone");
                super.a(zone);
            }

            @Override
            public void a(com.adcolony.sdk.g ad) {
                // Stores the ready ad so the game-over dialog's negative button can play it.
                HomeFragment.this.adColonyAd = ad;
            }

            @Override
            public void c(com.adcolony.sdk.g ad) {
                Log.d("HomeFragment","Closed video:AdColonyZone");
                // Reopens the game-over dialog after the AdColony video closes. No new AdColony
                // request is made here; q() makes the next one.
                showGameOverDialog();
            }
        };

        MoPubRewardedVideos.setRewardedVideoListener(mopubListener);

        appnextVideo.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String error) {
            }
        });
        appnextVideo.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
            }
        });
        appnextVideo.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        });
        appnextVideo.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
            }
        });
        appnextVideo.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
            }
        });
        appnextVideo.setOnVideoEndedCallback(new OnVideoEnded() {
            // Appnext grants the reward and reopens the dialog in this one callback, then loads
            // the next video. The close callback above does nothing.
            @Override
            public void videoEnded() {
                int gems = GamePreferences.getGemsCount(i());
                GamePreferences.setGemsCount(i(), gems + 2);
                int playedAfterGameOverCount = GamePreferences.getPlayedAfterGameOverCount(i());
                GamePreferences.setPlayedAfterGameOverCount(i(), playedAfterGameOverCount + 1);
                showGameOverDialog();
                appnextVideo.loadAd();
            }
        });

    }

    // shows pending dialogs, signs in silently and requests an AdColony ad
    @Override
    public void q() {
        super.q();

        // Both flags are checked on their own. If both are set, the won dialog and then the
        // game-over dialog are shown.
        if (HomeFragment.gameWon) {
            HomeFragment.gameWon = false;
            showGameWonDialog();
        }
        if (HomeFragment.gameOver) {
            HomeFragment.gameOver = false;
            showGameOverDialog();
        }

        // Silent sign-in runs on every q() call, so the button text is refreshed from the current
        // account each time.
        signInSilently();
        String[] zoneIds = { b(R.string.ad_colony_zone_id_1), b(R.string.ad_colony_zone_id_2), b(R.string.ad_colony_zone_id_3)};
        // nextInt(3) gives 0, 1 or 2, so the request goes to one of the three configured zones,
        // chosen at random on each call.
        com.adcolony.sdk.a_2.a( zoneIds[ new Random().nextInt(3) ] , adColonyListener);
    }

    // releases the banner ad
    @Override
    public void s() {
        super.s();
        appnextAds.destroy();
        // The static reward listeners would otherwise outlive this fragment and call it later.
        MoPubRewardedVideos.setRewardedVideoListener(null);
        com.adcolony.sdk.a_2.a((l) null);
    }
}
