/*
 * Hosts one fragment that FragmentFactory chooses from the launching intent's action, passing the
 * intent's extras as its arguments. It replaces the content container with that fragment only on
 * first creation.
 */
package com.aa.android.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.aa.android.R;
import com.aa.android.view.fragments.AAFragment;
import com.aa.android.view.fragments.FragmentFactory;

/**
 * Activity hosting the fragment chosen by the intent's action.
 */

public class ControllerActivity extends AActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_controller);

		// On recreation the fragment manager restores the existing fragment, so building another
		// one here would duplicate it.
		if (savedInstanceState == null) {
			setFragment(getIntent().getAction());
		}

	}
	
	@Override
	protected boolean canRefresh() {
		return false;
	}

	private void setFragment(String action) {
		final Bundle args = getIntent().getExtras();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		AAFragment newFragment = FragmentFactory.getFragmentFromAction(action, args);
		if (!newFragment.isAdded()) { 
			ft.replace(R.id.content, newFragment);
		}
		ft.commit();
		ft.show(newFragment);
	}

}
