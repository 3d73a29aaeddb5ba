package com.lannodor.game_243.model;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannodor.game_243.GameUtils;

/**
 * Shows a 5×5 grid[row][column] in a GridView, position p being row p / 5 and column p % 5. The
 * array is read on every getView, so notifyDataSetChanged shows changes made to it.
 */
public class BoardAdapter extends BaseAdapter {

    private final Context context;
    private final int[][] grid;

    public BoardAdapter(Context context, int[][] grid) {
        this.context = context;
        this.grid = grid;
    }

    @Override
    public int getCount() {
        return 25;
    }

    @Override
    public Object getItem(int position) {
        return grid[position / 5][position % 5];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tile = (TextView) convertView;
        if (tile == null) {
            // Square tiles: the height follows the column width.
            tile = new TextView(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            tile.setGravity(Gravity.CENTER);
        }
        int value = grid[position / 5][position % 5];
        tile.setText(value == 0 ? "" : String.valueOf(value));
        tile.setBackgroundColor(Color.parseColor(GameUtils.tileBackgroundColors.get(value)));
        tile.setTextColor(Color.parseColor(GameUtils.tileTextColors.get(value)));
        return tile;
    }
}
