package com.aa.android.view.sudoku;

import android.view.View;

/**
 * Makes its digit the one that touched tiles receive.
 */
class DigitClickListener implements View.OnClickListener {

	private final SudokuGameActivity activity;
	private final int digit;

	DigitClickListener(SudokuGameActivity activity, int digit) {
		this.activity = activity;
		this.digit = digit;
	}

	@Override
	public void onClick(View view) {
		activity.highlightDigit(digit);
	}
}
