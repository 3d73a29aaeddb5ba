/*
 * Checks the background colour flow. A gradient string passed through the colour page's JavaScript
 * interface is saved and drawn as the home screen's two-stop gradient. A saved string whose rgb
 * parts are not numbers is replaced by the default at launch.
 */
package com.lannodor.game_243;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;

public class ColorTest extends AppTest {

    @Test
    public void pickedColourBecomesHomeBackground() {
        launch();
        click(R.id.background_color);

        assertTrue(current() instanceof ColorFragment);
        assertEquals("file:///android_asset/color_gradient.html",
                shadowOf(webView(R.id.color_web_view)).getLastLoadedUrl());
        // The interface object is taken from the shadow WebView and called directly, as the page
        // script would call it under the name AndroidFunction.
        ColorInterface page = (ColorInterface) shadowOf(webView(R.id.color_web_view)).getJavascriptInterface("AndroidFunction");

        String colour = "linear-gradient(to right bottom, rgb(230, 120, 20), rgb(120, 30, 10))";
        page.changeColor(colour);
        idle();

        assertTrue(current() instanceof HomeFragment);
        assertEquals(colour, GamePreferences.getBackgroundColor(app));
        GradientDrawable background = (GradientDrawable) current().getView().getBackground();
        // The two rgb() parts map to the gradient's colours in string order: 230, 120, 20 first
        // and 120, 30, 10 second.
        assertEquals(Color.rgb(230, 120, 20), background.getColors()[0]);
        assertEquals(Color.rgb(120, 30, 10), background.getColors()[1]);
    }

    @Test
    public void unreadableColourFallsBackToDefault() {
        GamePreferences.setBackgroundColor(app, "linear-gradient(to right bottom, rgb(red), rgb(blue))");
        launch();

        assertEquals(app.getString(R.string.default_color), GamePreferences.getBackgroundColor(app));
        GradientDrawable background = (GradientDrawable) current().getView().getBackground();
        // Only the first stop of the default gradient is checked here; the home screen test checks
        // both stops.
        assertEquals(Color.rgb(182, 0, 51), background.getColors()[0]);
    }
}
