/*
 * Helpers for the native screens of a 5x5 tile game. Screen-width tiers set button and text sizes,
 * and the grid is turned into JSON kept in GamePreferences and read back again. The saved CSS
 * gradient becomes a GradientDrawable, and two static maps give tile colors by value. saveGrid and
 * loadGrid share one format, five rows of cell objects or nulls, and both index the grid as
 * state[y][x]. The static initializer fills the color maps once, when the class loads.
 */
package com.lannodor.game_243;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.lannodor.game_243.model.Cell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameUtils {
    // Data structure to  get related colors based on number
    public static final Map<Integer, String> tileBackgroundColors = new HashMap<>();
    /**
     * Both maps are mutable HashMaps filled at class load; looking up a value with no entry
     * returns null.
     */
    public static final Map<Integer, String> tileTextColors = new HashMap<>();

    static {
        initColorMaps();
    }

    /**
     * Create Position Map
     * @return Map
     */
    public static Map<Integer, Cell> createPositionMap() {
        // Numbers the 25 cells row by row with index = i * 5 + j, each mapped to new Cell(j, i).
        // Example: index 7 has i = 1 and j = 2, giving Cell(2, 1).
        Map<Integer, Cell> position = new HashMap<>();
        for (int index = 0, i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++, index++) {
                position.put(index, new Cell(j, i));
            }
        }

        return position;
    }

    /**
     * Style button
     * @param context
     * @param button
     */
    public static void styleButton(Context context, Button button) {
        // Widths up to 480 dp leave the button unchanged. Wider screens get text from 16 to 22 sp
        // and equal padding from 18 to 22 px. Example: 650 dp gives 18 sp text and 20 px padding.
        int widthDip = context.getResources().getConfiguration().screenWidthDp;
        if (widthDip < 360) {
            return;
        } else if (widthDip >= 360 && widthDip <= 480) {
            return;
        } else if (widthDip > 480 && widthDip <= 592) {
            button.setTextSize(16f);
            button.setPadding(18, 18, 18, 18);
        } else if (widthDip > 592 && widthDip <= 700) {
            button.setTextSize(18f);
            button.setPadding(20, 20, 20, 20);
        } else if (widthDip > 700 && widthDip < 800) {
            button.setTextSize(20f);
            button.setPadding(22, 22, 22, 22);
        } else if (widthDip >= 800){
            button.setTextSize(22f);
            button.setPadding(22, 22, 22, 22);
        }
    }

    /**
     * Dynamic Large Text Size
     * @param context
     * @param textView
     */
    public static void applyLargeTextSize(Context context, TextView textView) {
        // The six ranges cover every width, so a size is always set, from 16 sp at 360 dp or less
        // to 26 sp at 800 dp or more. Example: 600 dp falls in 593 to 700 and gets 22 sp.
        int widthDip = context.getResources().getConfiguration().screenWidthDp;
        if (widthDip <= 360) {
            textView.setTextSize(16f);
        } else if (widthDip > 360 && widthDip <= 480) {
            textView.setTextSize(18f);
        } else if (widthDip > 480 && widthDip <= 592) {
            textView.setTextSize(20f);
        } else if (widthDip > 592 && widthDip <= 700) {
            textView.setTextSize(22f);
        } else if (widthDip > 700 && widthDip < 800) {
            textView.setTextSize(24f);
        } else if (widthDip >= 800){
            textView.setTextSize(26f);
        }
    }

    /**
     * Dynamic Small Text Size
     * @param context
     * @param textView
     */
    public static void applySmallTextSize(Context context, TextView textView) {
        // Same ranges as applyLargeTextSize, two to four sp smaller: from 14 sp at 360 dp or less
        // to 22 sp at 800 dp and above.
        int widthDip = context.getResources().getConfiguration().screenWidthDp;
        if (widthDip <= 360) {
            textView.setTextSize(14f);
        } else if (widthDip > 360 && widthDip <= 480) {
            textView.setTextSize(15f);
        } else if (widthDip > 480 && widthDip <= 592) {
            textView.setTextSize(16f);
        } else if (widthDip > 592 && widthDip <= 700) {
            textView.setTextSize(18f);
        } else if (widthDip > 700 && widthDip < 800) {
            textView.setTextSize(20f);
        } else if (widthDip >= 800){
            textView.setTextSize(22f);
        }
    }

    /**
     * Save Grid state to Shared Preference
     * @param context
     * @param state
     */
    public static void saveGrid(Context context, int state[][]) {
        // Expects at least a 5x5 array indexed state[y][x]. The outer loop runs over x, so each
        // JSON row holds one x value and its entries are indexed by y. Example: state[2][1] = 9
        // puts {"x":1,"y":2,"value":9} at row 1, index 2.
        JSONArray gridArray = new JSONArray();

        try {

            for (int x = 0; x < 5; x++) {
                // Single row
                JSONArray row = new JSONArray();
                for (int y = 0; y < 5; y++) {
                    JSONObject object = new JSONObject();
                    object.put("x", x);
                    object.put("y", y);
                    object.put("value", state[y][x]);

                    // Zero marks an empty cell and is written as null; loadGrid skips nulls, so
                    // the cell reads back as 0.
                    if (state[y][x] == 0) {
                        row.put(y, null);
                    } else {
                        row.put(y, object);
                    }
                }

                gridArray.put(x, row);
            }

            // Set Grid Data
            GamePreferences.setCurrentGrid(context, gridArray.toString());
        } catch (Exception ex) {
            // On any failure, including an array smaller than 5x5, nothing is written and the
            // previous grid stays in preferences.
            Log.e("Utility", "Failed to Set Grid Data from SP", ex);
        }
    }

    /**
     * Check for internet connection
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network getActiveNetworkInfo returns null, which gives false; a network
        // that is still connecting counts as available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static GradientDrawable buildBackgroundGradient(Context context) {
        String bgColor = GamePreferences.getBackgroundColor(context);
        // Without this prefix removal, the lazy pattern would start at the first parenthesis and
        // capture "to right bottom, rgb(...", whose first comma part is not a number.
        bgColor = bgColor.replace("linear-gradient(to right bottom, ", "");

        // Compile regular expression
        Pattern pattern = Pattern.compile("\\((.*?)\\)");

        // Match regex against input
        Matcher matcher = pattern.matcher(bgColor);

        // Use Matcher.find to get a group of output
        ArrayList<String> list = new ArrayList<>();
        // Each find captures the text inside one pair of parentheses. Example: "rgb(10, 20, 30),
        // rgb(40, 50, 60))" yields "10, 20, 30" and "40, 50, 60".
        while (matcher.find()) {
            list.add(matcher.group(1));
        }

        int colors[] = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Only the first three comma parts are used, so an alpha value is ignored. Fewer than
            // three parts, or a part that is not a number, throws out of this method.
            String[] rgb = list.get(i).split(",");
            int red = Integer.valueOf(rgb[0].trim());
            int green = Integer.valueOf(rgb[1].trim());
            int blue = Integer.valueOf(rgb[2].trim());

            colors[i] = Color.rgb(red, green, blue);
        }

        // With no matches the color array is empty; the colors run from top-left to bottom-right.
        return new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
    }

    /**
     * Create Round Corner
     * @param context
     * @return
     */
    public static GradientDrawable createRoundBackground(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Radius and stroke width are in pixels, not dp, so the look varies with screen density.
        gradientDrawable.setCornerRadius(100f);
        gradientDrawable.setStroke(2, Color.WHITE);
        gradientDrawable.setColor(context.getResources().getColor(R.color.colorRocks));

        return gradientDrawable;
    }

    /**
     * load Grid State From SharedPreference
     * @param context
     * @return
     */
    public static int[][] loadGrid(Context context) {
        // Returns a 5x5 array with 0 for empty cells. Each cell's position comes from its own x
        // and y, not its place in the array, so this reads back what saveGrid wrote. If parsing
        // fails part way, or an x or y lies outside 0 to 4, the cells read so far are kept and the
        // rest stay 0.
        String data = GamePreferences.getCurrentGrid(context);

        int state[][] = new int[5][5];

        try {
            JSONArray grid = new JSONArray(data);
            // Go through all rows
            for (int i = 0; i < grid.length(); i++) {
                // Get Row
                JSONArray row = grid.getJSONArray(i);
                // Go through all columns
                for (int j = 0; j < row.length(); j++) {
                    if (!row.isNull(j)) {
                        // Cell is not empty
                        JSONObject cell = row.getJSONObject(j);
                        int yPosition = cell.getInt("y");
                        int xPosition = cell.getInt("x");
                        int val = cell.getInt("value");

                        state[yPosition][xPosition] = val;
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("Utility", "Failed to get Grid Data from SP", ex);
        }

        return state;
    }

    /**
     * Build Default Game Settings
     * @param context
     * @return
     */
    public static HashMap<String, Object> buildDefaultSettings(Context context) {
        HashMap<String, Object> defaultSetting = new HashMap<>();
        // The values are boxed as Integer 7 and Boolean true under string-resource keys, so
        // callers must cast when reading them.
        defaultSetting.put(context.getString(R.string.numbers_allowed_to_clear), 7);
        defaultSetting.put(context.getString(R.string.show_google_ad), true);
        return defaultSetting;
    }

    /**
     * Define Background and text color against each grid number
     */
    public static void initColorMaps() {
        // Keys are 0, 1 and powers of three up to 531441. Tiles with any other value have no entry
        // in either map.
        tileBackgroundColors.put(0, "#B60033");
        // Values 0, 1 and 3 share one background; from 9 up the background stays the same and only
        // the text color changes.
        tileTextColors.put(0, "#dddddd");
        tileBackgroundColors.put(1, "#B60033");
        tileTextColors.put(1, "#dddddd");
        tileBackgroundColors.put(3, "#B60033");
        tileTextColors.put(3, "#ede0c8");
        tileBackgroundColors.put(9, "#f9f6f2");
        tileTextColors.put(9, "#B60033");
        tileBackgroundColors.put(27, "#f9f6f2");
        tileTextColors.put(27, "#801638");
        tileBackgroundColors.put(81, "#f9f6f2");
        tileTextColors.put(81, "#83aec1");
        tileBackgroundColors.put(243, "#f9f6f2");
        tileTextColors.put(243, "#ae7ca9");
        tileBackgroundColors.put(729, "#f9f6f2");
        tileTextColors.put(729, "#6dcdb5");
        tileBackgroundColors.put(2187, "#f9f6f2");
        tileTextColors.put(2187, "#d2e9e4");
        tileBackgroundColors.put(6561, "#f9f6f2");
        tileTextColors.put(6561, "#d0ebe5");
        tileBackgroundColors.put(19683, "#f9f6f2");
        tileTextColors.put(19683, "#ceede6");
        tileBackgroundColors.put(59049, "#f9f6f2");
        tileTextColors.put(59049, "#ccefe7");
        tileBackgroundColors.put(177147, "#f9f6f2");
        tileTextColors.put(177147, "#cbf2e9");
        tileBackgroundColors.put(531441, "#f9f6f2");
        tileTextColors.put(531441, "#9e2187");
    }
}
