/*
 * Shows one passenger's standby status for a single flight segment, using the flight, segment and
 * names passed in the launching intent. onCreate fills the flight card and sets placeholder text.
 * doRefresh then shows a spinner and asks the web service for standby data, while
 * refreshFlightCard sends the same request without a spinner. The response sets the queue-position
 * and title lines. Two buttons open StandbyListActivity with the same four extras plus a flag
 * choosing the standby or cleared list.
 */
package com.aa.android.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.aa.android.R;
import com.aa.android.view.widget.FlightCardFactory;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.AAWebServiceClient.ErrorType;
import com.aa.android.webservices.AAWebServiceClient.ResponseListener;
import com.aa.android.webservices.AAWebServiceClient.StandbyData;
import com.aa.android.webservices.FlightData;
import com.aa.android.webservices.FlightData.SegmentData;

/**
 * View standby information for a flight
 */
public class StandbyActivity extends AbstractFlightCardActivity {
	/**
	 * Intent extras read once in onCreate; the refresh methods and showList reuse them, so they
	 * must all be non-null before any request is sent.
	 */
	private String firstName;
	private String lastName;
	private FlightData flightData;
	private SegmentData segmentData;
		
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.standby);
		
		flightData = getIntent().getParcelableExtra("com.aa.android.flight");
		segmentData = getIntent().getParcelableExtra("com.aa.android.segment");
		firstName = getIntent().getStringExtra("com.aa.android.firstName");
		lastName = getIntent().getStringExtra("com.aa.android.lastName");
		
		// Any missing extra ends the activity before a request is sent, since the flight card and
		// the request both dereference these values.
		if (flightData == null || segmentData == null || firstName == null || lastName == null) {
			finish();
			
			return;
		}
		
		final String flight = getResources().getString(R.string.flight);

		FlightCardFactory.fillData(this, findViewById(R.id.flight_card), null, segmentData,
				null, firstName, lastName, flightData.getPnr(), FlightCardFactory.Type.STANDBY);
		
		// Until the response arrives, the position line shows just the flight label and number,
		// and the title is blank.
		setText(R.id.standby_queue_position, flight + " " + segmentData.getFlight());
		
		setText(R.id.standby_title, "");
		
		findViewById(R.id.standby_list).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				showList(true);
			}
		});
		
		findViewById(R.id.standby_cleared_list).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				showList(false);
			}
		});
		
		// The first load goes through doRefresh, so the user sees the spinner while standby data
		// is fetched.
		doRefresh();
	}

	@Override
	protected boolean canRefresh() {
		return true;
	}

	@Override
	protected void doRefresh() {
		final ProgressDialog spinner = showSpinner(R.string.getting_standby_info);
		
		refreshStandbyInfo(spinner);
	}

	@Override
	protected void refreshFlightCard() {
		refreshStandbyInfo(null);
	}
	
	/**
	 * The spinner doubles as a mode flag. With a spinner, errors are shown in a dialog; with null,
	 * as passed by refreshFlightCard, a failure leaves the screen unchanged.
	 */
	private void refreshStandbyInfo(final ProgressDialog spinner) {
		AAWebServiceClient.requestStandbyInfo(this, firstName, lastName, flightData.getPnr(),
				segmentData.getFlight(), new ResponseListener<StandbyData>() {
					@Override
					public void onSuccess(final StandbyData sd) {
						if (spinner != null) {
							spinner.dismiss();
						}

						if (sd != null) {
							if (sd.isStandby()) {
								if (sd.getListPosition() > 0) {
									// The total is shown only when the list holds at least as many
									// entries as the position: position 3 with 10 names gives "You
									// are 3 of 10", while position 3 with no list gives "You are
									// #3".
									if (sd.getStandbyList() != null && sd.getStandbyList().size() >= sd.getListPosition()) {
										setText(R.id.standby_queue_position, "You are " + sd.getListPosition() + 
												" of " + sd.getStandbyList().size());
									} else {
										setText(R.id.standby_queue_position, "You are #" + sd.getListPosition());
									}
								} else {
									// A position of zero or less means no rank is known, so the
									// line is cleared.
									setText(R.id.standby_queue_position, "");
								}

								setText(R.id.standby_title, getResources().getString(R.string.standby_for) + 
										" " + segmentData.getFlight());
							} else if (sd.isCleared()) {
								setText(R.id.standby_queue_position, getResources().getString(R.string
										.standby_cleared_for) + " " + segmentData.getFlight());
								
								setText(R.id.standby_title, "");
							} else {
								setText(R.id.standby_queue_position, getResources().getString(R
										.string.flight) + " " + segmentData.getFlight());
								
								setText(R.id.standby_title, "");
							}
						}
					}
					
					@Override
					public void onError(final ErrorType errorType, final String title, final String message) {
						if (spinner != null) {
							spinner.dismiss();
							
							showDialog(title, message);
						}
					}
				});
	}
	
	private void showList(final boolean isStandby) {
		final Intent intent = new Intent(this, StandbyListActivity.class);
		intent.putExtra("com.aa.android.flight", flightData);
		intent.putExtra("com.aa.android.segment", segmentData);
		intent.putExtra("com.aa.android.firstName", firstName);
		intent.putExtra("com.aa.android.lastName", lastName);
		// True opens the standby list and false the cleared list; StandbyListActivity reads this
		// flag to pick which list and which texts to show.
		intent.putExtra("com.aa.android.standby", isStandby);
		
		startActivity(intent);
	}
}
