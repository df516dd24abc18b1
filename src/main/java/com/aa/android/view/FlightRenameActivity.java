/*
 * Lets the user relabel a stored reservation identified by the pnr extra. It looks up the
 * FlightData in LoginSettings and closes at once when none is found; otherwise it prefills the
 * name field with the current title. Saving sends the new label, the pnr and the reservation
 * status to the web service, and RenameResultCallback receives the outcome along with the label
 * and its view.
 */
package com.aa.android.view;

import android.os.Bundle;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.LoginSettings;
import com.aa.android.webservices.reservation.FlightData;

public class FlightRenameActivity extends BaseActivity {
	FlightData flightData;
	private String pnr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAnalyticsCategory(R.string.gaa_category_renameActivity);
		setupContentView(R.layout.flight_rename, true);

		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			// Without extras, pnr stays null and that null is used for the lookup below.
			pnr = extras.getString("com.aa.android.pnr");
		}

		findViewById(R.id.save).setOnClickListener(new RenameSaveClickListener(this));
		flightData = LoginSettings.getFlightData(pnr);

		if(flightData == null) {
			finish();
		}
		else {
			TextView labelView = (TextView)findViewById(R.id.name);
			labelView.setText(flightData.getTitle());
		}
	}

	@Override
	protected boolean usesToolbar() {
		return false;
	}

	final void renameFlight() {
		TextView labelView = (TextView)findViewById(R.id.name);
		// The label is read from the view at save time, so it reflects any edits made after the
		// prefill.
		final String label = labelView.getText().toString();
		AAWebServiceClient.renameReservation(requestManager, getApplicationContext(), label, pnr, flightData.getReservationStatus(), new RenameResultCallback(this, label, labelView));
	}
}
