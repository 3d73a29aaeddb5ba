/*
 * Builds the main game screen: a gradient background, a WebView that loads index.html with a
 * GameBridge exposed as AndroidFunction, and two banner ad views. On screens taller than 500dp it
 * blocks drag gestures so the page stays fixed, and on all screens it disables long presses. One
 * later lifecycle step calls the page's getGameState function, and another destroys both ad views.
 */
package com.lannodor.game_243;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubView;

public class GameFragment extends android.support.v4.app.h {

    private MoPubView bannerAdView;
    private WebView webView;
    private AdView adView;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d("GameFragment", "On CreateView is Called");

        View view = inflater.inflate(R.layout.fragment_game, container, false);

        webView = view.findViewById(R.id.main_web_view);

        view.setBackground(GameUtils.buildBackgroundGradient(i()));

        // KitKat and later get a hardware layer and have remote debugging of the page turned off;
        // older versions render in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            WebView.setWebContentsDebuggingEnabled(false);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        final GameBridge gameBridge = new GameBridge(i(), webView);
        webView.addJavascriptInterface(gameBridge, "AndroidFunction");
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/index.html");

        // Only screens taller than 500dp get the locked layout. On a screen 480dp high, for
        // example, the page can still scroll.
        if (k().getConfiguration().screenHeightDp > 500) {
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // Consume drag gestures so the page cannot be scrolled
            webView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true only for ACTION_MOVE swallows drags, while down and up events
                    // still reach the WebView, so taps keep working.
                    return (event.getAction() == MotionEvent.ACTION_MOVE);
                }
            });
        }

        // Consuming every long click, together with the two calls after it, keeps a long press
        // from reaching the WebView's default handling and stops its haptic buzz.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setHapticFeedbackEnabled(false);
        webView.setLongClickable(false);

        adView = view.findViewById(R.id.adView);
        bannerAdView = view.findViewById(R.id.banner_ad_view);
        bannerAdView.setVisibility(View.VISIBLE);
        bannerAdView.setAdUnitId(b(R.string.mopub_ad_unit_banner));
        bannerAdView.loadAd();
        return view;
    }

    @Override
    public void f() {
        Log.d("GameFragment", "onDestroyView called");
        super.f();
    }

    @Override
    public void q() {
        super.q();
    }

    @Override
    public void r() {
        Log.d("GameFragment", "onPause called");
        // A javascript: URL runs getGameState() inside the page. loadUrl returns at once, so
        // nothing here waits for the script to finish.
        webView.loadUrl("javascript:getGameState()");
        super.r();
    }

    @Override
    public void s() {
        Log.d("GameFragment", "onDestroy called");
        // Both ad views are released here and must not be used after this point.
        bannerAdView.destroy();
        adView.c();
        super.s();
    }

}
