/*
 * Shows the flight details screen for one reservation, identified by the record locator and
 * passenger names passed in the launching intent. Each resume reads the flight data from the
 * shared client cache and closes the screen if there is none. It then sets the header and the
 * logged-in-only controls, and either redraws the flight cards or fetches the reservation again. A
 * fetch stores the names and locator in fields, requests the reservation asynchronously, updates
 * the cache on success, and redraws the cards whether the request succeeds or fails.
 */
package com.aa.android.view;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.util.AAUtils;
import com.aa.android.util.Analytics;
import com.aa.android.util.CachedData;
import com.aa.android.util.SleepReceiver;
import com.aa.android.view.widget.FlightCardFactory;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.AAdvantageData;
import com.aa.android.webservices.FlightData;

public class FlightActivity extends AbstractCheckinActivity {
	/**
	 * Set in onStop only when the whole app is losing focus, so the next onResume does a full
	 * refresh instead of a plain redraw; onResume clears it again.
	 */
	private boolean isStopped = false;
	/**
	 * Notes text as loaded in onResume; onPause compares against it so unchanged notes are not
	 * written back.
	 */
	private String originalNotes;
	private String firstName;
	private String lastName;
	private String pnr;
	private FlightData flightData;
	/**
	 * True only when the launching button category equals the short trip-locator label; it forces
	 * Manage Flight onto the guest link even when account data is loaded.
	 */
	private boolean cameFromTripLocator = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAnalyticsCategory("Flight");
		setContentView(R.layout.flight);
		cameFromTripLocator = false;

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			pnr = extras.getString("com.aa.android.pnr");

			firstName = extras.getString("com.aa.android.firstName");
			lastName = extras.getString("com.aa.android.lastName");
			
			// Any other category, or no category at all, leaves the flag false.
			if (extras.containsKey("com.aa.android.buttoncategory")) {
				String bCat = extras.getString("com.aa.android.buttoncategory");
				cameFromTripLocator = (bCat.equals(getResources().getString(
						R.string.function_trip_locator_short)));
			}
		}

		findViewById(R.id.email_this_itinerary).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.track(analyticsCategory, "Email This Itinerary");
				try {
					AAUtils.emailItinerary(FlightActivity.this, flightData);
				} catch (ActivityNotFoundException e) {
					showDialog("Email This Itinerary", "Sorry this device does not support sending email!");
				}

			}

		});
		findViewById(R.id.manage_flight).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Analytics.track(analyticsCategory, "Manage Flight");
				AAdvantageData aData = AAWebServiceClient.getAAdvantageData();
				Uri.Builder uriBuilder;
				// The guest link identifies the trip by names and record locator, while the
				// logged-in link identifies the account by its number instead.
				if (cameFromTripLocator||aData==null) {
					String uriString = AAWebServiceClient.getMobileLink(AAWebServiceClient.MobileLink.MANAGE_FLIGHTS);
					uriBuilder = Uri.parse(uriString).buildUpon();
					uriBuilder.appendQueryParameter("firstName", firstName);
					uriBuilder.appendQueryParameter("lastName", lastName);
					uriBuilder.appendQueryParameter("recordLocator", pnr);
				} else {
					String uriString = AAWebServiceClient.getMobileLink(AAWebServiceClient.MobileLink.LOGGED_IN_MANAGE_FLIGHTS);
					uriBuilder = Uri.parse(uriString).buildUpon();
					uriBuilder.appendQueryParameter("aadvantageNumber", aData.getAadvantageNum());
					uriBuilder.appendQueryParameter("ignoreCookie", "true");
					uriBuilder.appendQueryParameter("un_form_post_list", ":aadvantageNumber :ignoreCookie");
				}
				Intent intent = new Intent(FlightActivity.this, WebViewActivity.class);
				intent.putExtra("com.aa.android.uri", uriBuilder.build().toString());
				startActivity(intent);
			}
		});
		findViewById(R.id.notification_center).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.track(analyticsCategory, "Notification Center");
				AAdvantageData aData = AAWebServiceClient.getAAdvantageData();
				// The logged-in page is used only with account data and a reservation that was not
				// pulled directly; otherwise the web view gets the guest link constant rather than
				// a built URI.
				if (aData != null && !AAWebServiceClient.isDirectPnrPull()) {
					String uriString = AAWebServiceClient.getMobileLink(AAWebServiceClient.MobileLink.LOGGED_IN_NOTIFICATIONS);
					Uri.Builder uriBuilder = Uri.parse(uriString).buildUpon();
					uriBuilder.appendQueryParameter("aadvantageNumber", aData.getAadvantageNum());
					uriBuilder.appendQueryParameter("ignoreCookie", "true");
					uriBuilder.appendQueryParameter("un_form_post_list", ":aadvantageNumber :ignoreCookie");
					Intent intent = new Intent(FlightActivity.this, WebViewActivity.class);
					intent.putExtra("com.aa.android.uri", uriBuilder.build().toString());
					startActivity(intent);
				} else {
					Intent intent = new Intent(FlightActivity.this, WebViewActivity.class);
					intent.putExtra("com.aa.android.mobilelink", AAWebServiceClient.MobileLink.GUEST_NOTIFICATIONS);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means only the first event of a held back key clears the direct-pull
		// flag before the default handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			AAWebServiceClient.setDirectPnrPull(false);
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Read again on every resume, so changes made to the cached data while this screen was
		// hidden show up here.
		flightData = AAWebServiceClient.getFlightData(pnr);
		if (flightData == null) { // nothing to show without flight data
			finish();
		} else {
			String title = flightData.getTitle();
			// For title "Trip" and locator "ABC123" the header reads "Trip (ABC123)", and with a
			// null title it reads "ABC123". If the title already contains the locator, or the
			// locator is empty, the title is shown unchanged.
			if (!Objects.isNullOrEmpty(flightData.getPnr()) && (title == null || !title.contains(flightData.getPnr())))
				((TextView) findViewById(R.id.header_name)).setText(title == null ? flightData.getPnr() : title + " (" + flightData.getPnr() + ")");
			else
				((TextView) findViewById(R.id.header_name)).setText(title);

			// Notes, rename and parking need a logged-in session that was not a direct pull; in
			// every other case all three are hidden.
			if (AAWebServiceClient.isLoggedIn() && !AAWebServiceClient.isDirectPnrPull()) {
				originalNotes = CachedData.getGeneralNotes(FlightActivity.this, pnr);
				EditText notes = (EditText) findViewById(R.id.itinerary_notes);
				notes.setText(originalNotes);

				if (flightData.isRenamable()) {
					findViewById(R.id.rename_flight).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Analytics.track(analyticsCategory, "Rename Flight");
							Intent intent = new Intent(FlightActivity.this, FlightRenameActivity.class);
							intent.putExtra("com.aa.android.pnr", pnr);
							startActivity(intent);
						}
					});

				} else {
					findViewById(R.id.rename_flight).setVisibility(View.GONE);
				}

				findViewById(R.id.parking_reminder).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Analytics.track(analyticsCategory, "Parking Reminder");
						Intent intent = new Intent(FlightActivity.this, FlightParkingPhotoActivity.class);
						intent.putExtra("com.aa.android.pnr", pnr);
						startActivity(intent);
					}
				});
			} else {
				findViewById(R.id.rename_flight).setVisibility(View.GONE);
				findViewById(R.id.parking_reminder).setVisibility(View.GONE);
				findViewById(R.id.itinerary_notes).setVisibility(View.GONE);
			}

			// If the screen stayed on and the app kept focus, the cached data is redrawn;
			// otherwise the reservation is fetched again.
			if (SleepReceiver.wasScreenOn && !isStopped) {
				checkForFlights();
			} else {
				doRefresh();
			}
			isStopped = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (AAWebServiceClient.isLoggedIn() && flightData != null) {
			EditText notes = (EditText) findViewById(R.id.itinerary_notes);
			String newNoteText = notes.getText().toString();
			// The visibility check skips notes hidden in onResume, whose originalNotes were never
			// loaded for this session.
			if (notes.getVisibility() == View.VISIBLE && !Objects.equal(originalNotes, newNoteText)) {
				Analytics.track(analyticsCategory, "Set Notes");
				CachedData.storeGeneralNotes(FlightActivity.this, pnr, newNoteText);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (AAUtils.appLosingFocus(this))
			isStopped = true;
	}

	@Override
	protected boolean canRefresh() {
		return true;
	}

	@Override
	protected void doRefresh() {
		// Shows a progress spinner while fetching, unlike refreshFlightCard, which reloads without
		// one.
		reloadReservation(null, true, firstName, lastName, pnr);
	}

	@Override
	protected void refreshFlightCard() {
		reloadReservation(null, false, firstName, lastName, pnr);
	}

	@Override
	protected void reloadReservation(final ProgressDialog existingSpinner, boolean createSpinnerIfNull, String firstName, String lastName, String pnr) {
		// The fields are stored before validation, so later refreshes reuse whatever was passed
		// here.
		this.firstName = firstName;
		this.lastName = lastName;
		this.pnr = pnr;

		// Without both names no request is made, but a spinner passed in by the caller is still
		// dismissed.
		if (!Objects.isNullOrEmpty(firstName) && !Objects.isNullOrEmpty(lastName)) {
			final ProgressDialog spinner;
			if (existingSpinner != null) {
				spinner = existingSpinner;
			} else if (createSpinnerIfNull) {
				spinner = showSpinner(R.string.getting_reservation);
			} else {
				spinner = null;
			}
			AAWebServiceClient.requestReservation(this, firstName, lastName, pnr, new AAWebServiceClient.ResponseListener<FlightData>() {
				@Override
				public void onSuccess(FlightData data) {
					// A null result keeps the previous flightData, and the cards are still redrawn
					// from it.
					if (data != null) {
						flightData = data;
						AAWebServiceClient.updateFlightData(data);
					}
					if (spinner != null)
						spinner.dismiss();
					checkForFlights();
				}

				@Override
				public void onError(AAWebServiceClient.ErrorType errorType, String title, String message) {
					if (spinner != null)
						spinner.dismiss();
					// The error dialog is shown first, and the cards are then redrawn from the
					// data already held.
					showDialog(title, message);
					checkForFlights();
				}
			});
		} else {
			if (existingSpinner != null)
				existingSpinner.dismiss();
		}
	}

	/**
	 * @see com.aa.android.view.AbstractCheckinActivity#checkForFlights()
	 */
	@Override
	protected void checkForFlights() {
		// Draws from whatever flightData holds at the time, which may be the data from before the
		// request if the fetch failed or returned nothing.
		setupFlightCards(flightData, firstName, lastName, FlightCardFactory.Type.MY_FLIGHT, 0);
	}

}
