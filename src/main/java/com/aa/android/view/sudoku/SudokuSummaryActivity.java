/*
 * Shows the result of a finished game from its intent extras. It adds a hint penalty to the time
 * and shows the difficulty name.
 */
package com.aa.android.view.sudoku;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.aa.android.R;

public class SudokuSummaryActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.sudoku_summary, true);

		Intent intent = getIntent();
		int difficulty = intent.getIntExtra("SUDOKU_DIFFICULTY", 0);
		int hints = intent.getIntExtra("SUDOKU_NUM_HINTS", 0);
		// When the duration extra is missing, it defaults to 600 seconds (ten minutes).
		int time = intent.getIntExtra("SUDOKU_GAME_DURATION", 20 * 30);

		// Each hint costs 10 seconds. Example: 3 hints and 245 s give a penalty of 30 and a total
		// of 275, shown as "4:35".
		int penalty = hints * 10;
		time += penalty;

		((TextView) findViewById(R.id.sudoku_summary_time_completed)).setText(formatTime(time));

		((TextView) findViewById(R.id.sudoku_summary_difficulty)).setText((new CharSequence[] { "Easy", "Medium", "Hard" })[difficulty]);

		((TextView) findViewById(R.id.sudoku_summary_penalty)).setText(formatTime(penalty));
	}

	private String formatTime(int s) {
		return s / 60 + ":" + String.format("%02d", s % 60);
	}

}
