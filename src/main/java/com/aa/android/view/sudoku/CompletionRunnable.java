package com.aa.android.view.sudoku;

import android.content.Intent;

/**
 * Opens the summary of the solved game with the extras it reads, and closes the game.
 */
class CompletionRunnable implements Runnable {

	private final SudokuGameActivity activity;

	CompletionRunnable(SudokuGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, SudokuSummaryActivity.class)
				.putExtra("SUDOKU_DIFFICULTY", activity.difficulty)
				.putExtra("SUDOKU_NUM_HINTS", activity.hintCount)
				.putExtra("SUDOKU_GAME_DURATION", activity.elapsedSeconds()));
		activity.finish();
	}
}
