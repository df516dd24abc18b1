/*
 * Shows the Sudoku rules screen by setting its layout; it holds no other logic.
 */
package com.aa.android.view.sudoku;

import android.os.Bundle;

import com.aa.android.R;

public class SudokuRulesActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.sudoku_rules, true);
	}

}
