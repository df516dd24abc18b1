/*
 * Shows one reservation as a swipeable set of flight cards, one fragment per segment, with the
 * traveler name, the record locator and an optional per-traveler seat table above them. Launch
 * intents carry the names and PNR, and the reservation is then fetched through ReservationManager,
 * either when the menu is created or on refresh. Every successful load goes through
 * onAARequestSuccess, which stores mFlight, picks the requesting traveler, redraws the screen and
 * sends one-time analytics. The pager adapter reads mFlight directly, so mFlight must be assigned
 * before the pager is reset. Check-in, boarding pass and seat changes from the cards are handed to
 * a CheckInManager that is keyed by PNR.
 */
package com.aa.android.view;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.aa.android.intents.IntentFactory;
import com.aa.android.model.AAError;
import com.aa.android.model.GlobalData;
import com.aa.android.model.reservation.CheckInInfo;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.ReservationSource;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.ReservationApi;
import com.aa.android.network.cache.AACacheManager;
import com.aa.android.reservation.ReservationManager;
import com.aa.android.reservation.ReservationOrigin;
import com.aa.android.reservation.StatusEvent;
import com.aa.android.reservation.listeners.DataListener;
import com.aa.android.services.push.PushRegistrationService;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.view.drawable.AABackgroundDrawable;
import com.aa.android.view.fragments.AAFlightcardFragment;
import com.aa.android.view.util.CheckInManager;
import com.octo.android.robospice.persistence.ormlite.CacheEntry;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.text.WordUtils;

public class AAFlightcardActivity extends AActivity implements ViewPager.OnPageChangeListener, PopupMenu.OnMenuItemClickListener, DataListener<FlightData>,
		AAFlightcardFragment.AAFlightcardFragmentListener {
	private static final String TAG = AAFlightcardActivity.class.getSimpleName();

	private static final String INTENT_EXTRA_PNR = "com.aa.android.pnr";
	private static final String INTENT_EXTRA_FNUM = "com.aa.android.flight_num";
	private static final String INTENT_EXTRA_DEPART_CITY = "com.aa.android.departCity";
	private static final String INTENT_EXTRA_DEPART_TIME = "com.aa.android.depart_time";
	private static final String INTENT_EXTRA_TRAVELER = "com.aa.android.traveler";
	private static final String INTENT_EXTRA_FIRST_NAME = "com.aa.android.firstName";
	private static final String INTENT_EXTRA_LAST_NAME = "com.aa.android.lastName";
	private static final String INTENT_EXTRA_RESERVATION_SOURCE = "com.aa.android.reservationSource";
	private static final String INTENT_EXTRA_GUEST_RESERVATION = "com.aa.android.guestReservation";
	private static final String INTENT_EXTRA_ADDING_GUEST_RESERVATION = "com.aa.android.addingGuestReservation";
	/**
	 * If this key is present in the intent's extras, the reservation is refreshed on create.
	 */
	private static final String INTENT_EXTRA_RESERVATION_LOCKED = "com.aa.android.reservationlocked";
	private static final String INTENT_EXTRA_DO_REFRESH = "com.aa.android.do_refresh";
	private static final String ACTION_FLIGHT_CARD_FROM_PUSH = "com.aa.android.action.show_flight_card_from_push";
	private static final String KEY_CURRENT_SEGMENT_INDEX = "aa:current_segment_index";
	private static final String KEY_PSS_ANALYTICS_SENT = "aa:pss_analytics:sent";

	private FlightData mFlight = null;
	private TravelerData mTraveler;
	private String mFirstName;
	private String mLastName;
	private String mFlightNumber;
	private String mDepartCity;
	private String mDepartScheduledTime;
	private String mPnr;
	@Bind(R.id.flightcard_pager)
	ViewPager mFlightCardPager;

	private FlightCardPagerAdapter mFlightCardPagerAdapter;
	@Bind(R.id.traveler) TextView mTravelerLabel;
	@Bind(R.id.record_locator) TextView mRecordLocatorLabel;
	@Bind(R.id.traveler_icon) ToggleButton mTravelerIcon;
	@Bind(R.id.travelers_info) TableLayout mTravelersInfo;


	private ReservationSource mSource;
	private boolean mGuestReservation = false;
	private boolean mCurrentShowOnHomeScreenPosition = true;
	private boolean mAddingGuestReservation = false;
	/**
	 * Set by the analytics runnable on each resume, and only reported as an analytics context
	 * value.
	 */
	private FlightCardLoadedState flightCardLoadedState = FlightCardLoadedState.NEVER_LOADED_BEFORE;
	/**
	 * Holds -1 until a segment is chosen. It is saved and restored across recreation, so a rotated
	 * screen returns to the same card.
	 */
	private int mCurrentSegmentIndex = -1;

	private CheckInManager mCheckInManager;

	/**
	 * Static, so it is shared by every instance in the process. Once any flight card has shown a
	 * schedule-change dialog, later instances skip it.
	 */
	private static boolean bScheduleMsgDisplayed = false;

	/**
	 * Saved in the instance state so that a recreated activity does not send the PSS analytics a
	 * second time.
	 */
	private boolean mPSSAnalyticsSent;

	/**
	 * Builds the basic launch intent. The source is put as a Parcelable, and onCreate reads it
	 * back with getParcelable.
	 */
	public static Intent getActivityStartIntent(Context context, String firstName, String lastName, String pnr,
												boolean bGuestReservation, ReservationSource source) {
		Intent intent = new Intent(context, AAFlightcardActivity.class);
		intent.putExtra(INTENT_EXTRA_FIRST_NAME, firstName);
		intent.putExtra(INTENT_EXTRA_LAST_NAME, lastName);
		intent.putExtra(INTENT_EXTRA_PNR, pnr);
		intent.putExtra(INTENT_EXTRA_RESERVATION_SOURCE, (Parcelable) source);
		intent.putExtra(INTENT_EXTRA_GUEST_RESERVATION, bGuestReservation);
		return intent;
	}

	/**
	 * The adding-guest flag is stored under both the guest-reservation extra and its own extra.
	 * The source is fixed to SABRE, and the traveler object is attached so check-in calls have it.
	 */
	public static Intent getActivityStartIntent(Context context, TravelerData traveler, String pnr, boolean bAddingGuestReservation) {
		Intent intent = getActivityStartIntent(context, traveler.getFirstName(), traveler.getLastName(), pnr, bAddingGuestReservation, ReservationSource.SABRE);
		intent.putExtra(INTENT_EXTRA_TRAVELER, traveler);
		intent.putExtra(INTENT_EXTRA_ADDING_GUEST_RESERVATION, bAddingGuestReservation);
		return intent;
	}

	/**
	 * Wraps the basic intent for a push notification. The action marks it as coming from push, so
	 * onRefreshUi picks the segment that matches the flight number, city and time. The refresh
	 * extra makes onCreate reload at once.
	 */
	@NonNull
	public static PendingIntent getActivityStartIntent(Context context, String firstName, String lastName, String pnr,
											boolean bGuestReservation, ReservationSource source, String flightNumber,
											String departCity, String departTime) {
		Intent intent = getActivityStartIntent(context, firstName, lastName, pnr, bGuestReservation, source);
        intent.setAction(ACTION_FLIGHT_CARD_FROM_PUSH);
		intent.putExtra(INTENT_EXTRA_FNUM, flightNumber);
		intent.putExtra(INTENT_EXTRA_DEPART_CITY, departCity);
		intent.putExtra(INTENT_EXTRA_DEPART_TIME, departTime);
		intent.putExtra(AAFlightcardActivity.INTENT_EXTRA_DO_REFRESH, true);
		// FLAG_CANCEL_CURRENT cancels any earlier matching pending intent with request code 0, so
		// the newest notification's extras are the ones delivered.
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flightcard);
		ButterKnife.bind(this);
		Bundle bundle = getIntent().getExtras();

		// The two-argument getString calls return null when a push-only extra is absent, so for a
		// normal launch mFlightNumber and the depart fields stay null.
		if (bundle != null) {
			mPnr = bundle.getString(INTENT_EXTRA_PNR);
			mFlightNumber = bundle.getString(INTENT_EXTRA_FNUM, null);
			mDepartCity = bundle.getString(INTENT_EXTRA_DEPART_CITY, null);
			mDepartScheduledTime = bundle.getString(INTENT_EXTRA_DEPART_TIME, null);
			mTraveler = bundle.getParcelable(INTENT_EXTRA_TRAVELER);
			mFirstName = bundle.getString(INTENT_EXTRA_FIRST_NAME);
			mLastName = bundle.getString(INTENT_EXTRA_LAST_NAME);
			mSource = bundle.getParcelable(INTENT_EXTRA_RESERVATION_SOURCE);
			mGuestReservation = bundle.getBoolean(INTENT_EXTRA_GUEST_RESERVATION);
			mAddingGuestReservation = bundle.getBoolean(INTENT_EXTRA_ADDING_GUEST_RESERVATION, false);
		} else {
			Toast.makeText(this, "Error showing flight information", Toast.LENGTH_SHORT).show();
			finish();
		}

		// Only the segment index and the analytics flag survive recreation. The flight itself is
		// fetched again.
		if (savedInstanceState != null) {
			mCurrentSegmentIndex = savedInstanceState.getInt(KEY_CURRENT_SEGMENT_INDEX);
			mPSSAnalyticsSent = savedInstanceState.getBoolean(KEY_PSS_ANALYTICS_SENT);
		}

		mLastUpdatedLabel = ButterKnife.findById(this, R.id.last_updated);
		mTravelerLabel.setText(AAUtils.buildFullNameProperCase(mFirstName, mLastName));
		mRecordLocatorLabel.setText(getString(R.string.Record_Locator_xx, mPnr));
		// Traveler rows are built later in onRefreshUi, once the traveler count is known.
		mTravelersInfo.removeAllViews();
		// The adapter reports zero pages until mFlight is loaded, so the pager starts empty.
		mFlightCardPagerAdapter = new FlightCardPagerAdapter(getSupportFragmentManager(), 0, mGuestReservation);
		mFlightCardPager.setAdapter(mFlightCardPagerAdapter);
		mFlightCardPager.setOnPageChangeListener(this);

		// CheckInManager's getInstance is keyed by PNR. Its listener lets the manager reload the
		// reservation or push an updated flight back into this screen.
		mCheckInManager = CheckInManager.getInstance(mPnr, this, new CheckInManager.CheckInManagerListener() {
			@Override
			public void onCheckInComplete(boolean success) {
				//no-op
			}

			@Override
			public void reloadReservation(String firstName, String lastName, String pnr,
										  CheckInManager.OnReservationFinishedReloadingListener listener) {
				AAFlightcardActivity.this.reloadReservation(firstName, lastName, pnr, listener);
			}

			// Redraws with the new flight and writes it to the reservation cache. Unlike
			// onAARequestSuccess, this path neither reselects the traveler nor sends analytics.
			@Override
			public void refreshFlightDetails(FlightData flightDetails) {
				mFlight = flightDetails;
				ReservationManager.getInstance().updateReservationInCache(mFlight);
				DebugLog.d(TAG, "refreshing flight cards");
				onRefreshUi();
			}
		});

		// Either the locked key or the push refresh key forces a reload as soon as the activity is
		// created.
		if (bundle != null && (bundle.containsKey(INTENT_EXTRA_RESERVATION_LOCKED) || bundle.containsKey(INTENT_EXTRA_DO_REFRESH))) {
			refreshData();
		}

		AABackgroundDrawable backgroundDrawable = AAUtils.getBackgroundDrawableWithRandomImage(this);
		getWindow().setBackgroundDrawable(backgroundDrawable);

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Posting the runnable defers the cache check and tracking to a later turn of the main
		// thread, after onResume returns.
		Handler handler = AAExecutors.newMainHandler();
		handler.post(getAnalyticsRunnable());

	}

	/**
	 * One entry per PNR. Its presence records that this reservation's card was opened before.
	 */
	private String getAnalyticsCacheKey() {
		return "ANALYTICS:FLIGHCARD:" + mPnr;
	}

	private Runnable getAnalyticsRunnable() {
		return new Runnable() {
			@Override
			public void run() {
				Object analyticsCacheEntry = AACacheManager.get(CacheEntry.class, getAnalyticsCacheKey());
				boolean cachedEntryExists = analyticsCacheEntry != null;
				// A previous visit counts as loaded by the user for guest reservations and as
				// loaded from the customer hub otherwise. With no entry the state is never loaded
				// before.
				if (cachedEntryExists) {
					if (mGuestReservation) {
						flightCardLoadedState = FlightCardLoadedState.LOADED_BY_USER;
					} else {
						flightCardLoadedState = FlightCardLoadedState.LOADED_FROM_CUSTOMER_HUB;
					}
				} else {
					flightCardLoadedState = FlightCardLoadedState.NEVER_LOADED_BEFORE;
				}
				// Writes or overwrites the marker with the current time, so every resume after the
				// first reports a previously loaded card.
				AACacheManager.put(new CacheEntry(getAnalyticsCacheKey(), System.currentTimeMillis(), Byte.class, 1), getAnalyticsCacheKey());

				Map<String, Object> map = new HashMap<>();
				map.put(getString(R.string.context_reservation_add_status), flightCardLoadedState.getValue());
				AAnalytics.trackState(AAFlightcardActivity.this, R.string.screen_viewReservationFlightCard, map);
				}
		};
	}

	/**
	 * This is the normal initial load. Cached data may be used unless a deep link was hit.
	 */
	@Override
	public void onMenuCreated() {
		// The deep-link flag is cleared before fetching, so only the first menu creation after a
		// deep link forces a network-only fetch.
		if (GlobalData.isDeepLinkHit()) {
			GlobalData.setDeepLinkHit(false);
			ReservationManager.getInstance().retrieveNetworkOnlyReservation(this, mFirstName, mLastName, mPnr,
					ReservationOrigin.getReservationOrigin(mGuestReservation));
		} else {
			ReservationManager.getInstance().retrieveAllowCacheReservation(this, mFirstName, mLastName, mPnr, ReservationOrigin.getReservationOrigin(mGuestReservation));
		}
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_CURRENT_SEGMENT_INDEX, mCurrentSegmentIndex);
		outState.putBoolean(KEY_PSS_ANALYTICS_SENT, mPSSAnalyticsSent);
	}

	/**
	 * CheckInManager gets the first chance at every result. The switch only runs for results it
	 * did not consume.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 802 comes from showUpgrades. 801 and 802 refresh only on result codes 1 or 900,
		// while 803 refreshes on any result. Every refresh is posted to run 300 ms later on the
		// main handler.
		if(!mCheckInManager.handleActivityResult(requestCode, resultCode, data)) {
			switch (requestCode) {
				case 801:
				case 802:
				{
					if (1 == resultCode || 900 == resultCode) {
						AAExecutors.MAIN_HANDLER.postDelayed(new Runnable() {
							@Override
							public void run() {
								doRefresh();
							}
						}, 300);
					}
					break;
				}
				case 803:
					AAExecutors.MAIN_HANDLER.postDelayed(new Runnable() {
						@Override
						public void run() {
							doRefresh();
						}
					}, 300);
					break;
				default:
					super.onActivityResult(requestCode, resultCode, data);
					break;
			}
		}
	}

	/**
	 * Releases the CheckInManager instance that onCreate obtained for this PNR.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		CheckInManager.destroyInstance(mPnr);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AABackgroundDrawable backgroundDrawable = AAUtils.getBackgroundDrawableWithRandomImage(this);
		getWindow().setBackgroundDrawable(backgroundDrawable);
	}

	/**
	 * The UI is redrawn for a finished load and also for stale cached data that is still
	 * refreshing, so old data shows while the network call runs. Status events are handled for
	 * every callback.
	 */
	@Override
	public void onDataSuccess(StatusEvent status, FlightData response) {
		if(status.isFinished() || status.equals(StatusEvent.STALE_REFRESHING)) {
			onAARequestSuccess(response);
		}
		handleStatusEvents(status);
	}

	@Override
	public void onLoginRequired() {
		onAALoginRequired();
		endRefresh();
	}

	@Override
	public void onError(AAError error) {
		onAARequestFailure(error);
		endRefresh();
	}

	@Override
	public AASpicyManager getSpicyManager() {
		return mSpicy;
	}

	/**
	 * Redraws the whole screen from mFlight, which must be non-null. It re-sets the pager adapter,
	 * chooses the visible segment, refreshes the fragments that exist, shows a schedule-change
	 * message at most once per process, and finally passes the flight to handleReacomm.
	 */
	private void onRefreshUi() {
		String title = mFlight.getTitle();
		if (title != null) {
			// Drops everything from the first parenthesis on, so a title "Trip Name (2)" becomes
			// "Trip Name".
			int ind = title.indexOf("(");
			if (ind != -1)
				title = title.substring(0, ind).trim();

			setTitle(title);
		}

		mTravelerLabel.setText(AAUtils.buildFullNameProperCase(mFirstName, mLastName));
		String pnr = mFlight.getPnr();
		String confirmation;
		if (mFlight.hasSharesRecordLocator()) {
			confirmation = getString(R.string.AA_Locator_xx_US_Airways_Locator_xx, pnr, mFlight.getSharesRecordLocator());
		} else {
			confirmation = getString(R.string.Record_Locator_xx_xx, pnr, WordUtils.capitalizeFully(mFlight.getReservationStatus()));
		}

		mRecordLocatorLabel.setText(confirmation);
		mTravelersInfo.removeAllViews();
		// The table and toggle only appear with two or more travelers. One empty row is inflated
		// per traveler, in traveler order, and updateAdditionalTravelerInfo fills each row by its
		// index.
		if (mFlight.getTravelers() != null && mFlight.getTravelers().size() > 1) {
			mTravelerIcon.setVisibility(View.VISIBLE);
			mTravelerIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					mTravelersInfo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				}
			});
			for (int x = 0; x < mFlight.getTravelers().size(); x++) {
				TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.activity_flightcard_traveler_row,
						mTravelersInfo, false);
				mTravelersInfo.addView(row);
			}
			// Keeps the table's visibility in step with the toggle's current state after the
			// rebuild, since the listener only fires on later changes.
			if (mTravelerIcon.isChecked()) {
				mTravelersInfo.setVisibility(View.VISIBLE);
			} else {
				mTravelersInfo.setVisibility(View.GONE);
			}
		} else {
			mTravelerIcon.setVisibility(View.GONE);
			mTravelersInfo.setVisibility(View.GONE);
		}
		String scheduledMessage = "";
		// Setting the adapter again makes the pager re-read getCount after mFlight has changed.
		mFlightCardPager.setAdapter(mFlightCardPagerAdapter);
		int flightCardCount = mFlightCardPagerAdapter.getCount();
		if (flightCardCount > 0) {
			// Push launches always jump to the segment computed from the notification's flight
			// details, even over a restored index. Otherwise an unset index of -1 gets the most
			// relevant segment.
			if (getIntent() != null && getIntent().getAction() != null && getIntent().getAction().equals(ACTION_FLIGHT_CARD_FROM_PUSH)) {
				mCurrentSegmentIndex = AAUtils.getSegmentIndexFromFlightDetails(mFlight, mFlightNumber, mDepartCity,
						mDepartScheduledTime);
			} else if (mCurrentSegmentIndex == -1) {
				mCurrentSegmentIndex = AAUtils.mostRelevantSegmentIndex(mFlight);
			} else if (mCurrentSegmentIndex >= flightCardCount) {
				// The stored index is past the available segments; clamp it to the last one.
				mCurrentSegmentIndex = flightCardCount - 1;
			}
			mFlightCardPager.setCurrentItem(mCurrentSegmentIndex);
			updateFlightDetails(mCurrentSegmentIndex);
			// Only fragments the adapter has already instantiated, and so recorded a tag for, are
			// refreshed. Others get fresh data when they are instantiated.
			int segIndex = 0;
			for (SegmentData segment : mFlight.getSegments()) {
				AAFlightcardFragment flightCardFragment = (AAFlightcardFragment) mFlightCardPagerAdapter.getFragment(segIndex);
				if(flightCardFragment != null) {
					flightCardFragment.refresh(mFlight, segment, mFirstName, mLastName, segIndex);
				}
				segIndex++;
				// Keeps the first non-empty schedule-change message across segments. If segment 0
				// has none and segment 1 has "X", the result is "X", even if segment 2 also has
				// one.
				scheduledMessage = scheduledMessage != null && scheduledMessage.length() >= 1 ? scheduledMessage : segment.getSchedChangeMsg();
			}
		} else {
			mCurrentSegmentIndex = 0;
		}

		// The empty title shows only the message body in the dialog.
		if(!bScheduleMsgDisplayed && scheduledMessage != null && scheduledMessage.length() > 0) {
			showDialog("", scheduledMessage);
			bScheduleMsgDisplayed = true;
		}

		// Logged-in users go through the flight-only overload. Otherwise the traveler names and
		// the source are passed too.
		if (getCurrentUser().isLoggedIn()) {
			handleReacomm(mFlight, false);
		} else {
			handleReacomm(mFlight, mFirstName, mLastName, mSource, true);
		}
	}

	/**
	 * A null flight or null segment list resets the label to the plain record locator. An index
	 * beyond the segments does nothing.
	 */
	private void updateFlightDetails(int segmentIndex) {
		DebugLog.i(TAG, "updateFlightDetails: currentItem = " + segmentIndex);
		if (mFlight == null || mFlight.getSegments() == null) {
			mRecordLocatorLabel.setText(getString(R.string.Record_Locator_xx, mPnr));
		} else if (segmentIndex < mFlight.getSegments().size()) {
			SegmentData segment = mFlight.getSegments().get(segmentIndex);
			updateAdditionalTravelerInfo(segment);
		}
	}

	/**
	 * Relies on the rows that onRefreshUi built, one per traveler in the same order, so the row at
	 * x belongs to traveler x. The seat shown is the one for the given segment.
	 */
	private void updateAdditionalTravelerInfo(SegmentData segment) {
		if (mFlight.getTravelers() != null && mFlight.getTravelers().size() > 1) {
			int x = 0;
			for (TravelerData traveler : mFlight.getTravelers()) {
				TableRow row = (TableRow) mTravelersInfo.getChildAt(x);
				TextView name = ButterKnife.findById(row, R.id.traveler_name);
				name.setText(traveler.getFullNameProperCase());
				TextView seat = ButterKnife.findById(row, R.id.traveler_seat);
				seat.setText(AAUtils.getSeatNumber(mFlight, segment, traveler.getFirstName(), traveler.getLastName()).trim());
				x++;
			}
		}
	}

	@Override
	protected boolean canRefresh() {
		return true;
	}

	@Override
	protected void doRefresh() {
		ReservationManager.getInstance().retrieveNetworkOnlyReservation(this, mFirstName, mLastName, mPnr,
				ReservationOrigin.getReservationOrigin(mGuestReservation));
	}

	/**
	 * Viewpager Listeners
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Remembers the swiped-to segment, so it is saved on rotation and used by add-to-calendar, and
	 * shows the traveler seats for that segment.
	 */
	@Override
	public void onPageSelected(int position) {
		mCurrentSegmentIndex = position;
		updateFlightDetails(position);

	}

	/**
	 * For 3 cards, index 0 cannot go left and index 1 can. A single card allows neither direction.
	 */
	@Override
	public boolean canGoLeft(int curIndex) {
		return mFlightCardPager.getAdapter().getCount() > 1 && curIndex > 0;
	}

	/**
	 * With cnt 3 the last index is 2, so index 2 cannot go right while 0 and 1 can.
	 */
	@Override
	public boolean canGoRight(int curIndex) {
		int cnt = mFlightCardPager.getAdapter().getCount();
		return cnt > 1 && curIndex < (cnt - 1);
	}

	@Override
	public void goLeft(int curIndex) {
		mFlightCardPager.setCurrentItem(curIndex - 1);
	}

	@Override
	public void goRight(int curIndex) {
		mFlightCardPager.setCurrentItem(curIndex + 1);
	}

	@Override
	public void checkIn(SegmentData segment) {
		mCheckInManager.checkIn(mFlight, segment, mTraveler);
	}

	@Override
	public void showBoardingPass(SegmentData segment) {
		mCheckInManager.showBoardingPass(mFlight, segment, mTraveler);
	}

	@Override
	public void changeSeats(SegmentData segment) {
		mCheckInManager.changeSeats(mFlight, segment, mTraveler, mPnr);
	}

	@Override
	public void showSharesPnrDialog(final CheckInInfo contr) {
		showDialog(contr.getAlternateCheckinInfo().getTitle(), contr.getAlternateCheckinInfo().getMessage(),
				contr.getAlternateCheckinInfo().getUrl(), "OK", "Cancel");
	}

	@Override
	public void showUpgrades(FlightData flightData) {
		startActivityForResult(IntentFactory.getUpgradeViewIntent(this, flightData), 802);
	}

	/**
	 * The repository add or delete and the home-screen flag only change when the toggle moves away
	 * from its last known position, which starts as true. Push reservation sync starts on every
	 * call.
	 */
	@Override
	public void setShowOnHomeScreenToggle(boolean showOnHomeScreen) {
		if (showOnHomeScreen != mCurrentShowOnHomeScreenPosition) {
			if (showOnHomeScreen) {
				DebugLog.d(TAG, "Saving to database because showOnHomeScreen Toggle=true");
				ReservationManager.getInstance().addReservation(mFirstName, mLastName, mFlight, ReservationOrigin.GUEST);
				GlobalData.setShowOnHomeScreen(mFirstName, mLastName, mFlight.getPnr(), true);
				AAnalytics.trackAction(this, R.string.action_reservationSavedToHomeScreen);
			} else {
				DebugLog.d(TAG, "Togged showOnHomeScreen to false, so delete reservation");
				ReservationManager.getInstance().deleteReservation(mPnr, mFirstName, mLastName);
				GlobalData.setShowOnHomeScreen(mFirstName, mLastName, mFlight.getPnr(), false);
				AAnalytics.trackAction(this, R.string.action_reservationRemovedToHomeScreen);
			}
		}
		// Records the new position even when it did not change, so getTogglePosition reflects the
		// latest call.
		mCurrentShowOnHomeScreenPosition = showOnHomeScreen;
		new PushRegistrationService.Builder(AApplication.getAppContext()).toSyncReservations().start();
	}

	@Override
	public boolean getTogglePosition() {
		return mCurrentShowOnHomeScreenPosition;
	}

	/**
	 * Reloads from the network for CheckInManager. The listener is told only when the load has
	 * finished, after the screen has already been redrawn with the response.
	 */
	public void reloadReservation(String firstName, String lastName, String pnr, final CheckInManager.OnReservationFinishedReloadingListener listener) {
		DataListener<FlightData> finishedListener  = new DataListener<FlightData>() {
			@Override
			public void onDataSuccess(StatusEvent status, FlightData response) {
				if(status.isFinished()) {
					onAARequestSuccess(response);

					if(listener != null) {
						listener.onFinishedReloading(response);
					}
				}
				handleStatusEvents(status);
			}

			@Override
			public void onLoginRequired() {
				onAALoginRequired();
			}

			@Override
			public void onError(AAError error) {
				onAARequestFailure(error);
				endRefresh();
			}

			@Override
			public AASpicyManager getSpicyManager() {
				return mSpicy;
			}
		};

		// The fetch uses the activity's current name fields and PNR.
		ReservationManager.getInstance().retrieveNetworkOnlyReservation(finishedListener, mFirstName, mLastName, mPnr,
				ReservationOrigin.getReservationOrigin(mGuestReservation));
	}


	/**
	 * Each constant carries the string that is reported as the analytics value for how the card
	 * was reached.
	 */
	private enum FlightCardLoadedState {
		NEVER_LOADED_BEFORE("NotPreviouslyLoaded"),
		LOADED_FROM_CUSTOMER_HUB("LoadedByCustomerHub"),
		LOADED_BY_USER("LoadedByUser");

		private String value;

		FlightCardLoadedState(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * Builds one AAFlightcardFragment per segment of mFlight. It remembers each instantiated
	 * fragment's tag by position so onRefreshUi can reach live fragments through the fragment
	 * manager.
	 */
	private class FlightCardPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Filled by instantiateItem. A position without a tag has no fragment yet, and getFragment
		 * returns null for it.
		 */
		private final SparseArray<String> mFragmentTags = new SparseArray<String>();

		public FlightCardPagerAdapter(FragmentManager fm, int behavior, boolean guestReservation) {
			super(fm);
			mGuestReservation = guestReservation;
		}

		/**
		 * Covers both newly created and reattached fragments. Each is refreshed with the current
		 * mFlight and segment, because a reattached fragment may hold older data.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object obj = super.instantiateItem(container, position);

			if (obj instanceof Fragment) {
				AAFlightcardFragment f = (AAFlightcardFragment) obj;
				mFragmentTags.put(position, f.getTag());
				f.refresh(mFlight, mFlight.getSegments().get(position),
						mFirstName, mLastName, position);
			}

			return obj;
		}

		@Override
		public int getCount() {
			// Zero while no flight or segment list is loaded, which also keeps the pager from
			// calling getItem on a null flight.
			return mFlight != null && mFlight.getSegments() != null ? mFlight.getSegments().size() : 0;
		}

		@Override
		public Fragment getItem(int position) {
			SegmentData segment = mFlight.getSegments().get(position);
			return AAFlightcardFragment.newInstance(mFlight, segment, mFirstName, mLastName, position, mGuestReservation);
		}

		/**
		 * Goes through the recorded tag rather than keeping fragment references, so a fragment the
		 * manager has replaced is looked up fresh.
		 */
		public Fragment getFragment(int key) {
			String tag = mFragmentTags.get(key);
			return tag != null ? getSupportFragmentManager().findFragmentByTag(tag) : null;
		}

	}

	@Override
	protected boolean isUsingLastUpdatedLabel() {
		return true;
	}

	@Override
	protected String getLastUpdatedCacheKey() {
		return ReservationApi.getCacheKey(mFirstName, mLastName, mPnr);
	}

	@Override
	protected Class<?> getLastUpdatedDataClass() {
		return FlightData.class;
	}

	/**
	 * Get the visible bounds of a view relative to the content view
	 * @param inView the view
	 * @return Rect content relative coordinates of view boundaries
	 */
	private Rect getViewRect(View inView) {
		Rect r = new Rect();
		inView.getGlobalVisibleRect(r);

		View view = findViewById(android.R.id.content);
		Rect r2 = new Rect();
		view.getGlobalVisibleRect(r2);

		// Subtracts the content view's origin. A view at global (100,300) with content at (0,80)
		// yields (100,220).
		r.offset(-r2.left, -r2.top);
		return r;
	}

	/**
	 * Check if a point is within the boundaries of a view
	 * @param view the view to check
	 * @param x x coordinate to check
	 * @param y y coordinate to check
	 * @return true if point contained, else false
	 */
	private boolean doesViewContainCoords(View view, int x, int y) {
		Rect rect = getViewRect(view);
		return rect.contains(x, y);
	}

	/**
	 * Sets the mTraveler correctly using FlightData#getRequesterTraveler.
	 */
	private void setCorrectTraveler() {
		TravelerData requester = null;

		if(mFlight != null) {
			requester = mFlight.getRequesterTraveler();
		}
		if(requester != null) {
			mTraveler = requester;
			mFirstName = mTraveler.getFirstName();
			mLastName = mTraveler.getLastName();
		}
	}

	/**
	 * Sends the PSS analytics for entering the FlightCard.
	 */
	private void sendPssAnalytics() {
		// Sends at most once per activity, including across recreation through the saved flag. The
		// flag is set even when the caller matches neither screen and nothing is tracked.
		if (mFlight != null && !mPSSAnalyticsSent) {
			mPSSAnalyticsSent = true;
			boolean pssType = mFlight.hasSharesRecordLocator();
			int actionResId = -1;
			// The previous screen selects the action, and a shared record locator picks the
			// migrated variant.
			if(cameFromActivity(HomeActivity.class)) {
				actionResId = pssType ? R.string.action_pnrViewMigratedHome : R.string.action_pnrViewHome;
			} else if(cameFromActivity(ReservationSearchActivity.class)) {
				actionResId = pssType ? R.string.action_pnrViewMigratedFindReservation : R.string.action_pnrViewFindReservation;
			}
			if(actionResId != -1) {
				AAnalytics.trackAction(this, actionResId);
			}
		}
	}

	/**
	 * This order matters: setCorrectTraveler may replace the names before onRefreshUi uses them,
	 * and the analytics need mFlight set.
	 */
	private void onAARequestSuccess(FlightData data) {
		mFlight = data;
		setCorrectTraveler();
		onRefreshUi();
		sendPssAnalytics();
	}

	private void onAARequestFailure(AAError error) {
		showDialog(error.getTitle(), error.getMessage());
	}

	private void onAALoginRequired() {
		showLoginDialog(new Runnable() {
			@Override
			public void run() {
				doRefresh();
			}
		});
	}

	@Override
	protected int[] getActionBarItemsToInflate() {
		return new int[] { R.menu.share };
	}

	public void showSubMenu(MenuItem menuItem) {
		View menuItemView = findViewById(R.id.share);
		PopupMenu popupMenu = new PopupMenu(this, menuItemView);
		popupMenu.setOnMenuItemClickListener(this);
		popupMenu.inflate(R.menu.share_actions);
		popupMenu.show();
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		boolean handled = true;
		switch (menuItem.getItemId()) {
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
				handled = false;
		}
		return handled;
	}

	private void sendEmail() {
		AAnalytics.trackAction(this, R.string.action_reservationEmailItinerary, null);
		try {
			AAUtils.emailItinerary(this, mFlight, false);
		} catch (ActivityNotFoundException e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.email_itinerary));
			builder.setMessage(getString(R.string.error_email_itinerary));
			builder.setPositiveButton(android.R.string.ok, null);
			builder.setCancelable(false);
			builder.show();
		}
	}

	private void addToCalendar() {
		AAnalytics.trackAction(this, R.string.action_reservationAddToCalendar, null);
		// Skips both an unset index of -1 and an index beyond the loaded segments. Since getCount
		// is 0 without a flight, this also covers a null mFlight.
		if (mCurrentSegmentIndex != -1 && mCurrentSegmentIndex < mFlightCardPagerAdapter.getCount()) {
			SegmentData segment = mFlight.getSegments().get(mCurrentSegmentIndex);
			try {
				AAUtils.createCalendarEvent(this, segment);
			} catch (ActivityNotFoundException e) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.add_to_calendar));
				builder.setMessage(getString(R.string.error_add_to_calendar));
				builder.setPositiveButton(android.R.string.ok, null);
				builder.setCancelable(false);
				builder.show();

			}
		}
	}

	private void sendTextMessage() {
		AAnalytics.trackAction(this, R.string.action_reservationMessageItinerary, null);
		try {
			AAUtils.messageItinerary(this, mFlight);
		} catch (ActivityNotFoundException e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.message_itinerary));
			builder.setMessage(getString(R.string.error_message_itinerary));
			builder.setPositiveButton(android.R.string.ok, null);
			builder.setCancelable(false);
			builder.show();
		}
	}
}
