package com.aa.android.view.sudoku;

import android.view.ViewTreeObserver;

/**
 * Builds the board once layout has given it a size, then sets up the controls.
 */
class BoardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final SudokuGameActivity activity;

	BoardLayoutListener(SudokuGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		if (!activity.boardLaidOut && activity.buildBoard(activity.boardImage)) {
			activity.boardLaidOut = true;
			activity.setupControls();
		}
	}
}
