/*
 * Shows checkboxes for the timed-game and show-incorrect preferences, which SudokuGameActivity
 * reads. Both default to true.
 */
package com.aa.android.view.sudoku;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import com.aa.android.R;

public class SudokuOptionsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.sudoku_options, true);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean timed = prefs.getBoolean("PREF_SUDOKU_TIMED_GAME", true);
		boolean incorrect = prefs.getBoolean("PREF_SUDOKU_SHOW_INCORRECT", true);
		((CompoundButton) findViewById(R.id.sudoku_option_timed_game)).setChecked(timed);
		((CompoundButton) findViewById(R.id.sudoku_option_show_incorrect)).setChecked(incorrect);
	}

	/**
	 * Any click saves the state of both checkboxes. commit writes them to storage before it
	 * returns.
	 */
	public void onClick(View view) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putBoolean("PREF_SUDOKU_TIMED_GAME", ((CompoundButton) findViewById(R.id.sudoku_option_timed_game)).isChecked());
		editor.putBoolean("PREF_SUDOKU_SHOW_INCORRECT", ((CompoundButton) findViewById(R.id.sudoku_option_show_incorrect)).isChecked());
		editor.commit();
	}

}
