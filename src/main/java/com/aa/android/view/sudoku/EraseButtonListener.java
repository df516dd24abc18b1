/*
 * Forwards a click to the activity, which clears the selected tile.
 */
package com.aa.android.view.sudoku;

import android.view.View;

class EraseButtonListener implements View.OnClickListener {

	private final SudokuGameActivity activity;

	EraseButtonListener(SudokuGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.eraseSelected();
	}
}
