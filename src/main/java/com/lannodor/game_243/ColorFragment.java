/*
 * Loads the local page color_gradient.html into a WebView with JavaScript on, and exposes a
 * ColorInterface to it as AndroidFunction so the page can send a chosen color back to Java.
 */
package com.lannodor.game_243;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class ColorFragment extends android.support.v4.app.h {

    private WebView webView;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color, container, false);
        webView = view.findViewById(R.id.color_web_view);
        final ColorInterface colorInterface = new ColorInterface(i());
        // Registered before loadUrl, so the object is already present when the page's scripts
        // first run.
        webView.addJavascriptInterface(colorInterface, "AndroidFunction");
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/color_gradient.html");
        return view;
    }

}
