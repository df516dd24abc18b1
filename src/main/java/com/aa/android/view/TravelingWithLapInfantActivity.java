/*
 * Asks whether the traveler has a lap infant, using yes and no buttons whose listeners each
 * receive this activity. showVerificationDialog builds a yes/no confirmation whose buttons go to
 * VerifyYesListener and VerifyNoListener.
 */
package com.aa.android.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import com.aa.android.R;

/**
 * DESCRIPTION: The Traveling with Lap Infant activity.
 * 
 */
public class TravelingWithLapInfantActivity extends BaseActivity {

	public static final String TAG = TravelingWithLapInfantActivity.class
			.getSimpleName();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAnalyticsCategory(R.string.gaa_category_travelingWithLapInfant);
		setContentLayout(R.layout.traveling_with_lap_infant, true);

		final Button no = (Button) findViewById(R.id.infant_no);
		final Button yes = (Button) findViewById(R.id.infant_yes);

		no.setOnClickListener(new LapInfantNoListener(this));
		yes.setOnClickListener(new LapInfantYesListener(this));

	}

	final void showVerificationDialog() {
        final DialogInterface.OnClickListener yesListener = new VerifyYesListener(this);
        final DialogInterface.OnClickListener noListener = new VerifyNoListener(this);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.lap_infant_verification));
		builder.setPositiveButton(getString(R.string.yes), yesListener);
		builder.setNegativeButton(getString(R.string.no), noListener);
		// With cancelable set to false, the back key and outside touches can't dismiss the dialog,
		// so one of its two buttons must be chosen.
		builder.setCancelable(false);

		builder.show();
	}

	@Override
	protected boolean isNavigationDrawerEnabled() {
		return false;
	}
}
