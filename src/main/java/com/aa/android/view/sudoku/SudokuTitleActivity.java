/*
 * Title screen for the Sudoku game. Its public action methods open the rules screen or the options
 * screen, or show a dialog for choosing the difficulty.
 */
package com.aa.android.view.sudoku;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aa.android.R;

public class SudokuTitleActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.sudoku_title, true);
	}

	public void titlePageRulesAction(View view) {
		startActivity(new Intent(SudokuTitleActivity.this, SudokuRulesActivity.class));
	}

	public void titlePageOptionsAction(View view) {
		startActivity(new Intent(SudokuTitleActivity.this, SudokuOptionsActivity.class));
	}

	/**
	 * The three choices appear in the same order as difficulties 0 to 2, and
	 * DifficultyClickListener receives the choice.
	 */
	public void titlePagePlayAction(View view) {
		CharSequence choices[] = { "Easy", "Medium", "Hard" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Difficulty");
		builder.setItems(choices, new DifficultyClickListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}

}
