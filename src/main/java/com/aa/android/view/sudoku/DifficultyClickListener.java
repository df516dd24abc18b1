/*
 * The clicked dialog item's index is passed unchanged as SUDOKU_DIFFICULTY, so the order of the
 * dialog's items sets each level.
 */
package com.aa.android.view.sudoku;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Starts a game at the chosen item's level, 0 to 2.
 */
class DifficultyClickListener implements DialogInterface.OnClickListener {

	private final SudokuTitleActivity activity;

	DifficultyClickListener(SudokuTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, SudokuGameActivity.class).putExtra("SUDOKU_DIFFICULTY", which));
	}
}
