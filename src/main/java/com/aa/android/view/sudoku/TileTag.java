package com.aa.android.view.sudoku;

/**
 * Tag of one board tile. Equal when row and column match, so findViewWithTag(new TileTag(row, col))
 * finds the tile whatever its state.
 */
class TileTag {

	SudokuGameActivity.TileType type;
	final int row;
	final int col;
	final boolean[] pencilMarks = new boolean[9];

	TileTag(SudokuGameActivity.TileType type, int row, int col) {
		this.type = type;
		this.row = row;
		this.col = col;
	}

	TileTag(int row, int col) {
		this(null, row, col);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TileTag && ((TileTag) o).row == row && ((TileTag) o).col == col;
	}

	@Override
	public int hashCode() {
		return row * 9 + col;
	}
}
