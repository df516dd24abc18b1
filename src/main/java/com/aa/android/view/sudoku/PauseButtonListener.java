package com.aa.android.view.sudoku;

import android.view.View;

/**
 * Pauses or continues the game; the game starts paused. Continuing goes through resumeGame so the
 * timer runs one tick chain only.
 */
class PauseButtonListener implements View.OnClickListener {

	private final SudokuGameActivity activity;

	PauseButtonListener(SudokuGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.paused) {
			activity.completing = false;
			activity.resumeGame();
		} else {
			activity.completing = true;
			activity.updatePauseState();
		}
	}
}
