/*
 * Drives the dialogs the home screen shows when the static gameWon or gameOver flag is set at
 * launch. Each test saves a fixed ten-tile board and sets gems and other preferences, then
 * launches and reads the newest dialog; that dialog's GridView shows the saved board. The tests
 * cover the gem reward in the win dialog and which game-over buttons are offered for a given gem
 * count and number of videos watched. They also cover the clear-tiles dialog that follows game
 * over, and the rewarded video with and without a network.
 */
package com.lannodor.game_243;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GameDialogsTest extends AppTest {

    // Ten tiles: x, y, value.
    private static final int[][] TILES = {
            {0, 0, 1}, {1, 0, 3}, {2, 0, 9}, {3, 0, 27}, {4, 0, 81},
            {0, 1, 3}, {1, 1, 9}, {2, 1, 1}, {3, 1, 3}, {4, 1, 9}};

    private void saveBoard() {
        int[][] state = new int[5][5];
        for (int[] tile : TILES) {
            // The state is indexed [row][column], so tile {3, 0, 27} lands in state[0][3]: x is
            // the column and y is the row.
            state[tile[1]][tile[0]] = tile[2];
        }
        GameUtils.saveGrid(app, state);
    }

    private Dialog gameOverDialog(int gems) {
        saveBoard();
        GamePreferences.setPreviousScore(app, 300);
        GamePreferences.setGemsCount(app, gems);
        GamePreferences.setGameOver(app, true);
        HomeFragment.gameOver = true;
        launch();
        // dialog() is read straight after launch, so the dialog must already exist once start-up
        // and idle() are done.
        return dialog();
    }

    private static String tile(GridView board, int position) {
        // Asks the adapter for a fresh view with no convertView, so the text reflects the grid as
        // it is now. The tests use position = row * 5 + column; position 4 is row 0, column 4,
        // which holds the 81.
        return ((TextView) board.getAdapter().getView(position, null, board)).getText().toString();
    }

    @Test
    public void wonDialogAddsGemsAndKeepPlayingOpensGame() {
        saveBoard();
        GamePreferences.setGemsCount(app, 3);
        HomeFragment.gameWon = true;
        launch();

        Dialog dialog = dialog();
        assertTrue(dialog.isShowing());
        // Starting from 3 gems, the win dialog leaves 5.
        assertEquals(5, GamePreferences.getGemsCount(app));
        assertEquals("81", tile((GridView) dialog.findViewById(R.id.gridview), 4));

        click(dialog, R.id.positiveBtn);
        assertTrue(GamePreferences.getKeepPlayingStatus(app));
        assertTrue(current() instanceof GameFragment);
    }

    @Test
    public void gameOverDialogShowsScoreGemsAndBoardAndOpensClearTiles() {
        Dialog dialog = gameOverDialog(1);

        // The score text comes from the previous score of 300 set in gameOverDialog.
        assertEquals("Score : 300", text(dialog, R.id.score));
        assertEquals("Gems : 1", text(dialog, R.id.gems));
        // Position 5 is row 1, column 0, which holds 3 in TILES.
        assertEquals("3", tile((GridView) dialog.findViewById(R.id.gridview), 5));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.negativeBtn).getVisibility());

        click(dialog, R.id.positiveBtn);
        assertFalse(dialog.isShowing());
        // Once the game-over dialog closes, dialog() returns a newer dialog whose title is the
        // clear-tiles one.
        assertEquals(app.getString(R.string.clear_tiles_title), text(dialog(), R.id.title));
    }

    @Test
    public void gameOverWithoutGemsOrAfterThreeVideosLimitsButtons() {
        // With three videos already watched and no gems, the test expects a disabled positive
        // button showing the no-gems text and a hidden video button.
        GamePreferences.setPlayedAfterGameOverCount(app, 3);
        Dialog dialog = gameOverDialog(0);

        Button positive = dialog.findViewById(R.id.positiveBtn);
        assertFalse(positive.isEnabled());
        assertEquals(app.getString(R.string.no_gems), positive.getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.negativeBtn).getVisibility());
    }

    @Test
    public void clearTilesLocksAtLimitResetsAndSpendsGem() {
        click(gameOverDialog(2), R.id.positiveBtn);
        Dialog dialog = dialog();
        GridView board = dialog.findViewById(R.id.gridview);
        View confirm = dialog.findViewById(R.id.positiveBtn);
        // The confirm button starts hidden; it is checked hidden again after a reset.
        assertEquals(View.INVISIBLE, confirm.getVisibility());

        // Seven taps (numbers_allowed_to_clear) lock the board.
        for (int position = 0; position < 7; position++) {
            assertTrue(board.isEnabled());
            // performItemClick with a null view still calls the GridView's item listener for that
            // position. Positions 0 to 6 are all non-zero tiles in TILES.
            board.performItemClick(null, position, position);
        }
        assertFalse(board.isEnabled());
        // Position 6 is row 1, column 1, the 9, which now shows as empty after its tap.
        assertEquals("", tile(board, 6));

        // Reset brings back the saved board.
        click(dialog, R.id.negativeBtn);
        assertTrue(board.isEnabled());
        assertEquals(View.INVISIBLE, confirm.getVisibility());
        assertEquals("9", tile(board, 6));

        // Clear row 1, column 3 (the 3) and save.
        board.performItemClick(null, 8, 8);
        // Saving writes the edited grid back: only saved[1][3] turns to 0, the other tiles keep
        // their values, game over is cleared, and gems drop from 2 to 1.
        click(dialog, R.id.positiveBtn);
        int[][] saved = GameUtils.loadGrid(app);
        assertEquals(0, saved[1][3]);
        assertEquals(9, saved[1][4]);
        assertEquals(81, saved[0][4]);
        assertFalse(GamePreferences.getGameOver(app));
        assertEquals(1, GamePreferences.getGemsCount(app));
        assertTrue(current() instanceof GameFragment);
    }

    @Test
    public void watchingVideoGivesGemsAndShowsDialogAgain() {
        Dialog dialog = gameOverDialog(0);

        click(dialog, R.id.negativeBtn);

        assertFalse(dialog.isShowing());
        // From 0 gems, one watched video leaves 2 gems and a video count of 1, all within the
        // idle() after the click.
        assertEquals(2, GamePreferences.getGemsCount(app));
        assertEquals(1, GamePreferences.getPlayedAfterGameOverCount(app));
        Dialog again = dialog();
        // A new dialog is built rather than the old one being reopened, and it shows the updated
        // gem count.
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertEquals("Gems : 2", text(again, R.id.gems));
    }

    @Test
    public void watchingVideoWithoutNetworkShowsToast() {
        Dialog dialog = gameOverDialog(0);
        // The network is removed after launch, so only the video tap sees it missing; the dialog
        // stays open and no gems are given.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        click(dialog, R.id.negativeBtn);

        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, GamePreferences.getGemsCount(app));
    }
}
