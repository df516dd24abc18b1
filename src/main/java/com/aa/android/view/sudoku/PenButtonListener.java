/*
 * Toggles the activity's fillMode field directly.
 */
package com.aa.android.view.sudoku;

import android.view.View;

/**
 * Switches between filling tiles and pencil marks.
 */
class PenButtonListener implements View.OnClickListener {

	private final SudokuGameActivity activity;

	PenButtonListener(SudokuGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.fillMode = !activity.fillMode;
		// The button shows as selected in pencil-mark mode, that is, when fillMode is false after
		// the flip.
		view.setSelected(!activity.fillMode);
	}
}
