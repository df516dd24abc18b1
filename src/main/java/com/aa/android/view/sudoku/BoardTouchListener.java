/*
 * Hands every touch on the board to the game activity and returns true, so this listener consumes
 * the whole gesture.
 */
package com.aa.android.view.sudoku;

import android.view.MotionEvent;
import android.view.View;

class BoardTouchListener implements View.OnTouchListener {

	private final SudokuGameActivity activity;

	BoardTouchListener(SudokuGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.handleBoardTouch(event);
		return true;
	}
}
