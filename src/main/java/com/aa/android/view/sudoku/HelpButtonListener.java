/*
 * Forwards a click on the help button to the activity's hint.
 */
package com.aa.android.view.sudoku;

import android.view.View;

class HelpButtonListener implements View.OnClickListener {

	private final SudokuGameActivity activity;

	HelpButtonListener(SudokuGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hint();
	}
}
