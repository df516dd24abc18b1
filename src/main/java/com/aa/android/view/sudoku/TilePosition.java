package com.aa.android.view.sudoku;

/**
 * Pixel offset of a tile from the board's top-left corner.
 */
class TilePosition {

	final int x;
	final int y;

	TilePosition(SudokuGameActivity activity, int x, int y) {
		this.x = x;
		this.y = y;
	}
}
