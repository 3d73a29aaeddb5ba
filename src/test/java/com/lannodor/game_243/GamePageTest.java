/*
 * Tests the link between the WebView pages and their Java interfaces. One test replays the page's
 * end-of-game calls on GameBridge directly and checks the game-over dialog on the home screen. The
 * others scan index.html and color_gradient.html for calls through AndroidFunction (or bridge, in
 * index.html). They fail when a called name has no public method carrying @JavascriptInterface on
 * the interface class.
 */
package com.lannodor.game_243;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.JavascriptInterface;
import android.widget.GridView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class GamePageTest extends AppTest {

    @Test
    public void gameOverFromPageShowsDialogWithScoreAndBoard() {
        launch();
        click(R.id.start_game);
        GameBridge bridge = (GameBridge) shadowOf(webView(R.id.main_web_view)).getJavascriptInterface("AndroidFunction");

        // What the page does after its last move: save the board and score, then end the game.
        bridge.setCurrentGrid("[[{\"x\":0,\"y\":0,\"value\":81},null,null,null,null],"
                + "[null,null,null,null,null],[null,null,null,null,null],"
                + "[null,{\"x\":3,\"y\":1,\"value\":9},null,null,null],[null,null,null,null,null]]");
        // In the JSON the outer index is the column and the inner one the row: the 9 sits at
        // [3][1] with x 3, y 1, and the dialog shows it at position 5 + 3, which is row 1, column
        // 3.
        bridge.setPreviousScore(120);
        bridge.setBestScore(120);
        bridge.setGameOver(true);
        bridge.showGameOverDialog();
        // The bridge is called on the test thread; idle() then runs whatever those calls posted to
        // the main looper before the checks.
        idle();

        assertTrue(current() instanceof HomeFragment);
        Dialog dialog = dialog();
        assertTrue(dialog.isShowing());
        assertEquals("Score : 120", text(dialog, R.id.score));
        GridView board = dialog.findViewById(R.id.gridview);
        assertEquals("81", ((TextView) board.getAdapter().getView(0, null, board)).getText().toString());
        assertEquals("9", ((TextView) board.getAdapter().getView(5 + 3, null, board)).getText().toString());
        assertEquals("", ((TextView) board.getAdapter().getView(3, null, board)).getText().toString());
        assertEquals(120, GamePreferences.getBestScore(app));
        // The static gameOver flag is expected to be cleared once the dialog has been shown.
        assertFalse(HomeFragment.gameOver);
    }

    @Test
    public void gamePageCallsOnlyGameBridgeMethods() throws IOException {
        // The pattern matches both AndroidFunction.name( and bridge.name(, and group 1 captures
        // the method name.
        assertPageCallsInterface("index.html", "(?:AndroidFunction|bridge)\\.(\\w+)\\(", GameBridge.class);
    }

    @Test
    public void colourPageCallsOnlyColorInterfaceMethods() throws IOException {
        assertPageCallsInterface("color_gradient.html", "AndroidFunction\\.(\\w+)\\(", ColorInterface.class);
    }

    private void assertPageCallsInterface(String asset, String call, Class<?> bridge) throws IOException {
        String page;
        try (InputStream in = app.getAssets().open(asset)) {
            // InputStream.readAllBytes needs Java 9 or later on the test JVM.
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The TreeSet drops repeated calls and sorts the names.
        TreeSet<String> called = new TreeSet<>();
        Matcher matcher = Pattern.compile(call).matcher(page);
        while (matcher.find()) {
            called.add(matcher.group(1));
        }
        // An empty set would let the loop below pass without checking anything, so the page must
        // contain at least one call.
        assertFalse(called.isEmpty());
        for (String name : called) {
            boolean found = false;
            for (java.lang.reflect.Method method : bridge.getMethods()) {
                // getMethods lists public methods, inherited ones included; a name counts as found
                // if any overload with that name carries the annotation.
                found |= method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class);
            }
            assertTrue(asset + " calls " + name, found);
        }
    }
}
