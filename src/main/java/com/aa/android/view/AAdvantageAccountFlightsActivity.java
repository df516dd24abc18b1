/*
 * Lists the logged-in AAdvantage member's flights and opens the details of a chosen flight. On
 * each resume, a user who is not logged in is sent to ReservationSearchActivity; otherwise the
 * cached flight list from AAWebServiceClient is shown, or fetched through doRefresh when nothing
 * is cached. setup binds the list to the inner Adapter and wires clicks only for real flights. A
 * click goes through validateFlightData, which fetches the full reservation when segments are
 * missing and copies it onto the clicked FlightData, then showDetails starts FlightActivity with
 * the PNR and the member's names.
 */
package com.aa.android.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.util.AAUtils;
import com.aa.android.util.Analytics;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.AAdvantageData;
import com.aa.android.webservices.FlightData;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Displays the AAdvantage account flights page.
 */
public class AAdvantageAccountFlightsActivity extends AActivity {
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setAnalyticsCategory("My Flights");

		setContentView(R.layout.aadvantage_account_flights);

		setIntentForButton(R.id.book_a_flight, AAWebServiceClient.MobileLink.BOOK_FLIGHT,
				new Analytics.Event(analyticsCategory, "Book Flight"));
		setIntentForButton(R.id.trip_locator, ReservationSearchActivity.class, new Analytics.Event(
				analyticsCategory, "View Reservation"));
	}

	@Override
	public void onResume() {
		super.onResume();

		// The login check runs on every resume, not only on create, so coming back to this screen
		// after logging out still redirects; finish removes this screen so Back does not return to
		// it.
		if (!AAWebServiceClient.isLoggedIn()) {
			/* Direct back to AAdvantage number login */
			final Intent i = new Intent(this, ReservationSearchActivity.class);
			startActivity(i);
			finish();
		} else {
			final List<FlightData> flights = AAWebServiceClient.getFlightData();
			// Null means no list is cached yet, so a fetch starts; an empty list is passed to
			// setup and shows the no-flights row.
			if (flights == null) {
				doRefresh();
			} else {
				setup(flights);
			}
		}
	}

	@Override
	protected boolean canRefresh() {
		return true;
	}

	@Override
	protected void doRefresh() {
		final ProgressDialog spinner = showSpinner(R.string.getting_reservations);
		// The spinner is dismissed on both the success and the error path, so it never stays on
		// screen after the request ends.
		AAWebServiceClient.requestReservationList(this,
				new AAWebServiceClient.ResponseListener<List<FlightData>>() {

					@Override
					public void onSuccess(final List<FlightData> flightDataList) {
						spinner.dismiss();
						setup(flightDataList);
					}

					@Override
					public void onError(final AAWebServiceClient.ErrorType errorType, final String title,
							final String error) {
						spinner.dismiss();
						// Passing null makes the list show the single no-flights row instead of
						// leaving it blank.
						setup(null);

						if (errorType == AAWebServiceClient.ErrorType.LOGIN_REQUIRED) {
							// On LOGIN_REQUIRED the refresh is retried through the Runnable after
							// the login dialog; other errors only show the server's title and
							// message.
							showLoginDialog(new Runnable() {
								@Override
								public void run() {
									doRefresh();
								}
							});
						} else {
							showDialog(title, error);
						}
					}
				});
	}

	private void setup(List<FlightData> flights) {
		final ListView list = (ListView) findViewById(R.id.listview);

		// With null or an empty list, hasFlights is false and a one-item placeholder list titled
		// no_flights is shown; the click listener is then cleared, so tapping the placeholder
		// opens nothing.
		boolean hasFlights = (flights != null && flights.size() > 0);
		if (!hasFlights) {
			final FlightData noFlightsData = new FlightData();
			noFlightsData.setTitle(getResources().getString(R.string.no_flights));
			flights = Collections.singletonList(noFlightsData);
		}

		// The listener captures the same list the adapter shows, so a clicked position maps
		// straight to its FlightData.
		final List<FlightData> finalList = flights;
		list.setAdapter(new Adapter(flights));
		if (hasFlights) {
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					validateFlightData(finalList.get(position));
				}
			});
		} else {
			list.setOnItemClickListener(null);
		}
	}

	/**
	 * We need to make sure we have all flight data (segments, renamable, travelers, check in
	 * data, and possibly title.
	 * @param flightData The FlightData object we want to make sure we have enough data for.
	 */
	private void validateFlightData(final FlightData flightData) {
		// Only a flight without segments needs the full reservation fetched; one that already has
		// segments opens its details directly.
		if (flightData.getSegments() == null || flightData.getSegments().size() <= 0) {
			final ProgressDialog spinner = showSpinner(R.string.getting_reservation);
			AAdvantageData aaData = AAWebServiceClient.getAAdvantageData();
			// Without AAdvantage data there are no names to look up the reservation with, so the
			// spinner is dismissed and nothing opens.
			if (aaData != null) {
				AAWebServiceClient.ResponseListener<FlightData> responseListener = new AAWebServiceClient.ResponseListener<FlightData>() {

					@Override
					public void onSuccess(FlightData reservation) {
						spinner.dismiss();
						// The fetched fields are copied onto the clicked list item itself, so a
						// later tap on the same flight skips the fetch when segments came back.
						flightData.setSegments(reservation.getSegments());
						flightData.setStandbySegments(reservation.getStandbySegments());
						flightData.setTravelers(reservation.getTravelers());
						flightData.setCheckInData(reservation.getCheckInData());
						flightData.setRenamable(reservation.isRenamable());
						flightData.setTitle(reservation.getTitle());
						flightData.setReservationStatus(reservation.getReservationStatus());

						if(flightData!=null && flightData.getTravelers()!=null && flightData.getTravelers().get(0)!=null) {
							String loginFirstName = AAWebServiceClient.getFirstName();

							final List<FlightData.TravelerData> travelers = flightData.getTravelers();
							// Only the first traveler whose first name matches the login is considered
							for (FlightData.TravelerData t : travelers) {
								String flightDataFirstName = t.getFirstName().toUpperCase().trim();
								if (flightDataFirstName.startsWith(loginFirstName)) {
									String flightDataLastName = t.getLastName().toUpperCase();
									String loginLastName = AAWebServiceClient.getLastName().toUpperCase();

									if (flightDataLastName.equals(loginLastName)) {
										AAWebServiceClient.setFirstName(flightDataFirstName);
									}
									break;
								}
							}
						}
						showDetails(flightData);
					}

					@Override
					public void onError(AAWebServiceClient.ErrorType errorType, String title, String error) {
						spinner.dismiss();
						showDialog(title, error);
					}
				};

				AAWebServiceClient.requestReservation(this, aaData.getFirstName(), aaData.getLastName(), flightData.getPnr(), responseListener);
			} else {
				spinner.dismiss();
			}
		} else {
			showDetails(flightData);
		}

	}

	private void showDetails(final FlightData flightData) {
		if (flightData != null) {
			Analytics.track(analyticsCategory, "View Itinerary Details");

			// Empty strings are used when no AAdvantage data is cached, so both name extras are
			// always set.
			String firstName = "";
			String lastName = "";
			AAdvantageData aaData = AAWebServiceClient.getAAdvantageData();
			if (aaData != null) {
				firstName = aaData.getFirstName();
				lastName = aaData.getLastName();
			}

			Intent intent = new Intent(AAdvantageAccountFlightsActivity.this,
					FlightActivity.class);
			intent.putExtra("com.aa.android.pnr", flightData.getPnr());
			intent.putExtra("com.aa.android.firstName", firstName);
			intent.putExtra("com.aa.android.lastName", lastName);
			startActivity(intent);
		}
	}

	/**
	 * Rows show each flight's title and a short date.
	 */
	private class Adapter extends BaseAdapter {
		private final List<FlightData> list;

		public Adapter(final List<FlightData> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(final int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(final int position) {
			// The item id is just the position, matching the listener's use of position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			if (convertView == null) {
				// A new row is inflated and given the font only when no recycled view is passed
				// in; recycled views keep the font they already had.
				convertView = LayoutInflater.from(AAdvantageAccountFlightsActivity.this).inflate(
						R.layout.aadvantage_account_flights_item, parent, false);
				applyHelvetica(convertView);
			}

			final FlightData flightData = list.get(position);
			// The date comes from the first segment's departure time when segments exist,
			// otherwise from the flight date; the placeholder row has neither, so its date text is
			// empty.
			final Date flightDate =
					(flightData.getSegments() != null && flightData.getSegments().size() > 0) ?
							flightData.getSegments().get(0).getRawDepartTime() :
							flightData.getFlightDate();
			final String date = (flightDate != null) ? AAUtils.formatDateGMT(flightDate, "MMM d")
					: "";

			((TextView) convertView.findViewById(R.id.flight_name)).setText(flightData.getTitle());
			((TextView) convertView.findViewById(R.id.flight_date)).setText(date);

			return convertView;
		}
	}
}
