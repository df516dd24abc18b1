/*
 * Shows the live status of one flight segment and lets the user share it. The segment and
 * passenger names arrive as intent extras and are saved across recreation. Each resume attaches or
 * reuses the flight card fragment and pushes the current segment into it; only the first showing
 * fetches status. A successful fetch replaces the held segment with the matching result and
 * refreshes the card, while doRefresh forces a network call. A popup menu sends the segment by
 * text message, email or calendar, and shows a dialog if no app can take it.
 */
package com.aa.android.view;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.DateWrapper;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatusResults;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.network.api.FlightStatusApi;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.view.fragments.AAFlightStatusFragment;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class AAFlightStatusActivity extends AActivity implements PopupMenu.OnMenuItemClickListener {

	private static final String TAG = AAFlightStatusActivity.class.getSimpleName();

	/**
	 * Tag for the card fragment, so setupFlightCardFragment can find the fragment the fragment
	 * manager kept after recreation instead of adding a second one.
	 */
	private static final String FRAGMENT_TAG_FLIGHTCARD = "aa:flightcard_tag";
	private static final String EXTRA_IS_INITIALIZED = "aa:is_initialized";

	private String mFirstName;
	private String mLastName;
	/**
	 * Segment whose status is shown; each successful refresh replaces it with the fetched segment
	 * that has the same origin and destination.
	 */
	private SegmentData mSegment;

	private AAFlightStatusFragment mFlightCard;

	/**
	 * Set once a status fetch succeeds and saved with the instance state, so onResume does not
	 * refetch after rotation; it is false on a fresh start because the launching intent never
	 * carries this key.
	 */
	private boolean mInitialized;

	@Bind(R.id.content_view) View mContentView;

	/**
	 * These extra keys must match the ones onCreate reads and onSaveInstanceState writes.
	 */
	public static Intent getStartActivityIntent(Context context, String firstName, String lastName,
												SegmentData segmentData) {
		Intent intent = new Intent(context, AAFlightStatusActivity.class);
		intent.putExtra("com.aa.android.firstName", firstName);
		intent.putExtra("com.aa.android.lastName", lastName);
		intent.putExtra("com.aa.android.segment", segmentData);

		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flightstatus);
		ButterKnife.bind(this);

		getWindow().setBackgroundDrawable(null);

		// Saved state wins over the intent, so a segment updated by a refresh survives recreation
		// instead of the launch-time copy coming back.
		Bundle extras = savedInstanceState;
		if (savedInstanceState == null) {
			extras = getIntent().getExtras();
		}
		mFirstName = extras.getString("com.aa.android.firstName");
		mLastName = extras.getString("com.aa.android.lastName");
		mSegment = extras.getParcelable("com.aa.android.segment");

		mInitialized = extras.getBoolean(EXTRA_IS_INITIALIZED, false);

		// mLastUpdatedLabel is not declared in this class; it is looked up by id here rather than
		// through a @Bind annotation.
		mLastUpdatedLabel = (TextView) ButterKnife.findById(this, R.id.last_updated);

		AAUtils.setViewBackgroundWithRandomImage(this, mContentView);
	}

	/**
	 * Handles the user clicking on the actionbar items
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		menuItem.getItemId();
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public void onResume() {
		super.onResume();

		AAnalytics.trackState(this, R.string.screen_viewFlightStatusFlightCard);
		// The fragment must exist before updateViewInfo, which calls refresh on mFlightCard.
		setupFlightCardFragment();
		updateViewInfo();

		// Only the first showing fetches, and it does so without the no-cache flag; later resumes
		// rely on doRefresh.
		if (!mInitialized) {
			performRefresh(false);
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		DebugLog.d(TAG, "onSaveInstanceState");

		outState.putString("com.aa.android.firstName", mFirstName);
		outState.putString("com.aa.android.lastName", mLastName);
		outState.putParcelable("com.aa.android.segment", mSegment);
		outState.putBoolean(EXTRA_IS_INITIALIZED, mInitialized);
	}

	@Override
	protected boolean canRefresh() {
		return true;
	}

	@Override
	protected boolean isUsingLastUpdatedLabel() {
		return true;
	}

	@Override
	protected Class<?> getLastUpdatedDataClass() {
		return FlightStatusResults.class;
	}

	@Override
	protected String getLastUpdatedCacheKey() {
		// Keyed by the segment's flight plus departure month and day, e.g. a departure on 5 March
		// gives createCacheKey(flight, 3, 5); with no scheduled departure there is no date, so an
		// empty key is returned.
		DateWrapper departureDate = mSegment.getRawDepartScheduledTime();

        if (departureDate == null) {
            return "";
        }

        DateTime dateTime = departureDate.getDateTime();

        int month = dateTime.getMonthOfYear();
        int day = dateTime.getDayOfMonth();

        // the cache key is built from the flight, month and day only
        String cacheKey = FlightStatusApi.createCacheKey(mSegment.getFlight(), month, day);
        return cacheKey;
	}

	@Override
	protected void doRefresh() {
		// A user-triggered refresh always forces the network call.
		performRefresh(true);
	}

	private void performRefresh(final boolean forcedNetworkCall) {
		DateWrapper departureDate = mSegment.getRawDepartScheduledTime();

		// Without a scheduled departure there is no month or day to ask for, so no request is made
		// and the card keeps its current data.
		if (departureDate != null) {
			int month = departureDate.getDateTime().getMonthOfYear();
			// joda time uses 1-12 as index
			int day = departureDate.getDateTime().getDayOfMonth();

			DebugLog.d(TAG, "segment.getRawDepartScheduledTime() = " + mSegment.getRawDepartScheduledTime());
			DebugLog.d(TAG, "Month equates to: " + month + " Date of month equates to: " + day);
			FlightStatusApi req;
			// The two requests differ only in the last argument: "no-cache" for forced refreshes
			// and null otherwise.
			if (forcedNetworkCall) {
				req = FlightStatusApi.get(mSegment.getFlight(), month, day, mSegment.getOriginAirportCode(), "no-cache");
			} else {
				req = FlightStatusApi.get(mSegment.getFlight(), month, day, mSegment.getOriginAirportCode(), null);
			}
			// mSpicy is not declared in this class; it runs the request, and the listener below
			// handles success, failure and a login demand.
			req.execute(mSpicy, new DefaultRequestListener<FlightStatusResults>(true) {

				@Override
				protected void onAARequestSuccess(FlightStatusResults results) {
					// Set before filtering, so even a response with no matching segment stops
					// later resumes from fetching again.
					mInitialized = true;

					// we get all the flights that match flight number, however
					// we need to filter for our departure and destination
					// this sort of assumes 1 segment per origin/destination pair
					List<SegmentData> segments = results.getSegments();
					if (segments != null && segments.size() > 0) {
						for (SegmentData segment : segments) {
							// The first result whose origin and destination codes both equal the
							// held segment's replaces mSegment. If none match, mSegment and the
							// card stay as they were.
							if (Objects.equal(mSegment.getOriginAirportCode(), segment.getOriginAirportCode())
									&& Objects.equal(mSegment.getDestinationAirportCode(),
									segment.getDestinationAirportCode())) {
								mSegment = segment;

								updateViewInfo();
								break;
							}
						}

					}
				}

				@Override
				protected void onAARequestFailure(AAError aaError) {
					// A failure only shows a short toast; mInitialized stays false, so the next
					// onResume tries again.
					Toast.makeText(AAFlightStatusActivity.this, aaError.getMessage(), Toast.LENGTH_SHORT).show();
				}

				@Override
				protected void onLoginRequired(AAError aaError) {
					// After login, the same refresh is retried with the original forced flag,
					// captured as a final parameter.
					showLoginDialog(new Runnable() {

						@Override
						public void run() {
							performRefresh(forcedNetworkCall);
						}
					});
				}

			});
		}
	}

	private void setupFlightCardFragment() {
		// check to see if we have a cached fragment
		// if not create a new one and add it to the view
		mFlightCard = (AAFlightStatusFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_FLIGHTCARD);
		// No fragment survived under the tag, so a new one is built from the current names and
		// segment.
		if (mFlightCard == null) {
			mFlightCard = AAFlightStatusFragment.newInstance(mFirstName, mLastName, mSegment);
		}

		// A fragment found by tag is skipped here, so a reused one is not added to the container a
		// second time.
		if (!mFlightCard.isAdded()) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.flightcard, mFlightCard, FRAGMENT_TAG_FLIGHTCARD);
			ft.commit();
		}
	}

	private void updateViewInfo() {
		mFlightCard.refresh(mSegment);
	}

	@Override
	protected int[] getActionBarItemsToInflate(){
		return new int[]{R.menu.share};
	}

	public void showSubMenu(MenuItem item){
		// The popup is anchored to the share action view inflated from the menu that
		// getActionBarItemsToInflate returns.
		View v = findViewById(R.id.share);
		PopupMenu popup = new PopupMenu(this, v);
		popup.setOnMenuItemClickListener(this);
		popup.inflate(R.menu.share_actions);
		popup.show();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()){
			case R.id.message:
				sendTextMessage();
				break;
			case R.id.email:
				sendEmail();
				break;
			case R.id.calendar:
				addToCalendar();
				break;
			default:
				// Unknown ids return false, which leaves the click to other handlers.
				handled = false;
				break;
		}
		return handled;
	}

	private void sendEmail(){
		AAnalytics.trackAction(this, R.string.action_flightStatusEmailItinerary, null);
		FlightData flightData;
		flightData = new FlightData();
		flightData.setTitle(getResources().getString(R.string.flight) + " " + mSegment.getFlight());
		// FlightData holds a list, so the one segment is wrapped as a one-item list; the title is
		// the flight label string, a space and the segment's flight.
		flightData.setSegments(Collections.singletonList(mSegment));

		try {
			AAUtils.emailItinerary(this, flightData, true);
		} catch (ActivityNotFoundException e) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle(getString(R.string.email_itinerary));
			b.setMessage(getString(R.string.error_email_itinerary));
			b.setPositiveButton(android.R.string.ok, null);
			b.setCancelable(false);

			b.show();
		}
	}
	private void addToCalendar(){
		AAnalytics.trackAction(this, R.string.action_flightStatusAddToCalendar, null);
		try {
			AAUtils.createCalendarEvent(this, mSegment);
		} catch (ActivityNotFoundException e) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle(getString(R.string.add_to_calendar));
			b.setMessage(getString(R.string.error_add_to_calendar));
			b.setPositiveButton(android.R.string.ok, null);
			b.setCancelable(false);

			b.show();
		}

	}
	private void sendTextMessage(){
		AAnalytics.trackAction(this, R.string.action_flightStatusMessageItinerary, null);

        // Unlike the email path, no title is set for the text message.
        FlightData flightData = new FlightData();
        flightData.setSegments(Collections.singletonList(mSegment));

		try {
			AAUtils.messageItinerary(this, flightData);
		} catch (ActivityNotFoundException e) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle(getString(R.string.message_itinerary));
			b.setMessage(getString(R.string.error_message_itinerary));
			b.setPositiveButton(android.R.string.ok, null);
			b.setCancelable(false);

			b.show();
		}

	}
}
