/*
 * Shows the terminal map legend layout as a screen with the navigation drawer turned off.
 */
package com.aa.android.view;

import android.os.Bundle;

import com.aa.android.R;

public class TerminalMapLegendActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.terminal_map_legend, true);
	}

	@Override
	protected boolean isNavigationDrawerEnabled() {
		return false;
	}
}
