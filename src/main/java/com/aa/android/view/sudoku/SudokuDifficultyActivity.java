/*
 * Shows the difficulty menu and binds each of its three buttons to an intent that opens
 * SudokuGameActivity with a SUDOKU_DIFFICULTY extra of 0, 1 or 2.
 */
package com.aa.android.view.sudoku;

import android.content.Intent;
import android.os.Bundle;

import com.aa.android.R;

public class SudokuDifficultyActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.sudoku_difficulty, true);
		bindButton(R.id.sudoku_difficulty_0, createGameIntent(0), null);
		bindButton(R.id.sudoku_difficulty_1, createGameIntent(1), null);
		bindButton(R.id.sudoku_difficulty_2, createGameIntent(2), null);
	}

	@Override
	protected boolean isMenuEnabled() {
		return false;
	}

	/**
	 * SudokuGameActivity.onCreate reads this extra and passes it to the SudokuPuzzle constructor.
	 */
	private Intent createGameIntent(int difficulty) {
		return new Intent(this, SudokuGameActivity.class).putExtra("SUDOKU_DIFFICULTY", difficulty);
	}

}
