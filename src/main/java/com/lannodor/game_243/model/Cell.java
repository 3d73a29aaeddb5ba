package com.lannodor.game_243.model;

/**
 * One board position: x is the column and y the row, as in the saved grid.
 */
public class Cell {

    private final int column;
    private final int row;

    public Cell(int x, int y) {
        this.column = x;
        this.row = y;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
