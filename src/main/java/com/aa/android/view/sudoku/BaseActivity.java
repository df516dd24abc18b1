package com.aa.android.view.sudoku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the sudoku screens: sets the screen's layout, with an up arrow that closes the screen,
 * and starts a screen from a button.
 */
public abstract class BaseActivity extends Activity {

	private boolean homeAsUp;

	protected void setContentLayout(int layoutResId, boolean homeAsUp) {
		setContentView(layoutResId);
		this.homeAsUp = homeAsUp;
		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(homeAsUp);
		}
	}

	protected void bindButton(int viewId, Intent intent, Bundle options) {
		findViewById(viewId).setOnClickListener(view -> startActivity(intent, options));
	}

	protected boolean isMenuEnabled() {
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return isMenuEnabled() && super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (homeAsUp && item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
