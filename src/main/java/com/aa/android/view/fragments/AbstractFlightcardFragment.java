/*
 * Shows one flight segment as a card: the flight number and operator, departure and arrival dates
 * and rows, a collapsible incoming-flight panel, a collapsible airplane and on-time-performance
 * panel, and Wi-Fi and drink icons. The segment and the passenger names arrive through the
 * argument Bundle written by setArguments and read back in onCreate, and refresh can later swap in
 * a new SegmentData. Views are bound in onCreateView, then filled by updateViewInfo in
 * onViewCreated and again on each onResume, refresh and airport-venue load. Airport venues arrive
 * asynchronously from Locus, and once mAirportCodes is set, matching airport codes in the incoming
 * panel become links to TerminalMapActivity. Terminal-map requests from the two FlightCardRows
 * pass through a location permission check before the map intent is started.
 */
package com.aa.android.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.AApplication;
import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.DateWrapper;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.dorvomex.Locus;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.OnTimePerformanceInfo;
import com.aa.android.model.reservation.PriorLegFlightInfo;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DateTimeUtils;
import com.aa.android.util.DebugLog;
import com.aa.android.util.cache.CachedData;
import com.aa.android.view.DrinkActivity;
import com.aa.android.view.TerminalMapActivity;
import com.aa.android.view.widget.FlightCardRow;
import com.dorvomex.sdk.maps.model.VenueInfo;

import java.util.Map;

/**
 * Subclasses supply only the layout id. That layout must hold every id bound below, since all the
 * bindings are required.
 */
public abstract class AbstractFlightcardFragment extends AAFragment implements FlightCardRow.FlightCardRowListener {

	private static final String TAG = AAFlightcardFragment.class.getSimpleName();


	@Bind(R.id.flight_number_label)
	TextView mFlightNumberLabel;

	@Bind(R.id.operated_by_label)
	TextView mOperatedByLabel;

	@Bind(R.id.departure_date)
	TextView mDepartureDateLabel;

	@Bind(R.id.departure)
	FlightCardRow mDepartureRow;

	@Bind(R.id.arrival_date)
	TextView mArrivalDateLabel;

	@Bind(R.id.arrival)
	FlightCardRow mArrivalRow;

	@Bind(R.id.incoming_flight_info_button)
	View mIncomingFlightInfoButton;

	@Bind(R.id.incoming_flight_info_layout)
	LinearLayout mIncomingFlightInfoLayout;

	@Bind(R.id.incoming_flight_info_text)
	TextView mIncomingFlightInfoText;

	@Bind(R.id.depart_airport_code)
	TextView mIncomingFlightInfoDepartAirportCode;

	@Bind(R.id.arrive_airport_code)
	TextView mIncomingFlightInfoArriveAirportCode;

	@Bind(R.id.depart_time_label)
	TextView mIncomingFlightInfoDepartTimeLabel;

	@Bind(R.id.depart_time)
	TextView mIncomingFlightInfoDepartTime;

	@Bind(R.id.arrive_time_label)
	TextView mIncomingFlightInfoArriveTimeLabel;

	@Bind(R.id.arrive_time)
	TextView mIncomingFlightInfoArriveTime;

	@Bind(R.id.depart_gate)
	TextView mIncomingFlightInfoDepartGate;

	@Bind(R.id.arrive_gate)
	TextView mIncomingFlightInfoArriveGate;

	@Bind(R.id.airplane_info_button)
	View mAirplaneInfoButton;

	@Bind(R.id.airplane_info_layout)
	LinearLayout mAirplaneInfoLayout;

	@Bind(R.id.airplaneTypeValue)
	TextView mAirplaneTypeValue;

	@Bind(R.id.onTimePerformanceHeader)
	TextView mOnTimePerformanceHeader;

	@Bind(R.id.onTimeRateText)
	TextView mOnTimeRateText;

	@Bind(R.id.lateRateText)
	TextView mLateRateText;

	@Bind(R.id.lateRateTextBold)
	TextView mLateRateTextBold;

	@Bind(R.id.cancelRateText)
	TextView mCancelRateText;

	@Bind(R.id.disclaimerText1)
	TextView mDisclaimerText1;

	@Bind(R.id.disclaimerText2)
	TextView mDisclaimerText2;

	@Bind(R.id.icons)
	LinearLayout mIcons;

	@Bind(R.id.wifi_button)
	ImageView mWifiIcon;

	@Bind(R.id.drink_button)
	ImageView mDrinkIcon;

	/**
	 * The listener is registered in onCreate and in onStart, and removed in onStop.
	 */
	private final Locus locus = Locus.getInstance();
	private final LocusListener locusListener = new LocusListener();
	/**
	 * This map is looked up with the AAUtils.alt form of each airport code. It stays null until
	 * the first onAirportVenuesLoaded, and while it is null no airport code is made clickable.
	 */
	private Map<String, VenueInfo> mAirportCodes;
	/**
	 * Both animations are shared by the incoming-flight panel and the airplane panel. They are
	 * loaded in onCreateView, so the panel click handlers depend on onCreateView having run.
	 */
	private Animation mSlideInUpAnimation;
	private Animation mSlideDownOutAnimation;
	/**
	 * Keeps the terminal-map intent across the asynchronous permission request so
	 * onRequestPermissionsResult can start it. It is only assigned on API 23 and above.
	 */
	private Intent mTerminalIntent;

	protected String mFirstName;
	protected String mLastName;

	/**
	 * Set in onCreate and replaced by refresh. onCreateView, the date lines of updateViewInfo and
	 * updateIconVisibility use it without a null check, so a segment must be present before the
	 * view is created.
	 */
	protected SegmentData mSegment;

	/**
	 * Implementers return the layout to inflate for this card.
	 *
	 * @return layout id
	 */
	protected abstract int getViewLayoutId();

	/**
	 * Puts the names and the segment under the same keys that onCreate reads back, then hands the
	 * bundle to Fragment.setArguments, so it must be called before the fragment is added. A key
	 * changed here needs the same change in onCreate.
	 */
	protected void setArguments(@NonNull Bundle bundle, String firstName, String lastName, SegmentData segment) {
		bundle.putString("com.aa.android.firstName", firstName);
		bundle.putString("com.aa.android.lastName", lastName);
		bundle.putParcelable("com.aa.android.segment", segment);
		setArguments(bundle);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle b = getArguments();
		if (b != null) {
			mFirstName = b.getString("com.aa.android.firstName");
			mLastName = b.getString("com.aa.android.lastName");
			mSegment = b.getParcelable("com.aa.android.segment");
		}

		// The listener is registered before the venue load is requested, so the result has a
		// receiver.
		locus.addListener(locusListener);
		locus.loadAirportVenues();
	}

	@Override
	public void onStart() {
		super.onStart();
		locus.addListener(locusListener);
	}

	@Override
	public void onStop() {
		// Pairs with onStart. While the fragment is stopped, venue loads do not update
		// mAirportCodes.
		locus.removeListener(locusListener);
		super.onStop();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to container
		// itself.
		View v = inflater.inflate(getViewLayoutId(), container, false);
		ButterKnife.bind(this, v);
		DebugLog.d(TAG, "onCreateView");

		// Both rows report terminal-map clicks to this fragment through onTerminalMapClick, which
		// sends them through the location permission check.
		mDepartureRow.setFlightType(FlightCardRow.FlightCardRowType.DEPARTURE);
		mDepartureRow.setListener(this);
		mArrivalRow.setFlightType(FlightCardRow.FlightCardRowType.ARRIVAL);
		mArrivalRow.setListener(this);

		//Hide icons container initially, since there are no icons.  Will be made visible during refresh.
		mIcons.setVisibility(View.GONE);

		mWifiIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View growlButton) {
				// getMobileLinkHolder is inherited from AAFragment. When no Wi-Fi terms link is
				// held, the tap does nothing.
				MobileLinkHolder wifiLinkHolder = getMobileLinkHolder(MobileLink.WIFI_TERMS_AND_CONDITIONS);
				if (wifiLinkHolder != null) {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(wifiLinkHolder.getStringValue()));
					startActivity(intent);
				}
			}
		});



		// Non-operating segments get the greyed palette: the top bar and body texts in light grey,
		// and the flight number and operator labels in dark grey.
		if (mSegment.isNonOperating()) {

			int lightGreyColor = getResources().getColor(R.color.fight_card_disabled_top_bar_and_body_text);
			int darkGreyColor = getResources().getColor(R.color.fight_card_disabled_top_bar_title);


			LinearLayout topBar = ButterKnife.findById(v, R.id.top_bar);
			topBar.setBackgroundColor(lightGreyColor);

			mFlightNumberLabel.setTextColor(darkGreyColor);
			mOperatedByLabel.setTextColor(darkGreyColor);

			mDepartureDateLabel.setTextColor(lightGreyColor);
			mArrivalDateLabel.setTextColor(lightGreyColor);

			mIncomingFlightInfoDepartAirportCode.setTextColor(Color.GRAY);
			mIncomingFlightInfoArriveAirportCode.setTextColor(Color.GRAY);

			mIncomingFlightInfoText.setTextColor(lightGreyColor);
			mIncomingFlightInfoDepartAirportCode.setTextColor(lightGreyColor);
			mIncomingFlightInfoArriveAirportCode.setTextColor(lightGreyColor);
			mIncomingFlightInfoDepartTimeLabel.setTextColor(lightGreyColor);
			mIncomingFlightInfoDepartTime.setTextColor(lightGreyColor);
			mIncomingFlightInfoArriveTimeLabel.setTextColor(lightGreyColor);
			mIncomingFlightInfoArriveTime.setTextColor(lightGreyColor);
			mIncomingFlightInfoDepartGate.setTextColor(lightGreyColor);
			mIncomingFlightInfoArriveGate.setTextColor(lightGreyColor);

			mAirplaneTypeValue.setTextColor(lightGreyColor);
			mOnTimePerformanceHeader.setTextColor(lightGreyColor);
			mOnTimeRateText.setTextColor(lightGreyColor);
			mLateRateText.setTextColor(lightGreyColor);
			mLateRateTextBold.setTextColor(lightGreyColor);
			mCancelRateText.setTextColor(lightGreyColor);
			mDisclaimerText1.setTextColor(lightGreyColor);
			mDisclaimerText2.setTextColor(lightGreyColor);

		}

		// Both animations load from the application context. The slide-down duration is then
		// forced to 300 ms, replacing whatever the resource defines.
		mSlideInUpAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_in_up);
		mSlideDownOutAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_down_out);
		mSlideDownOutAnimation.setDuration(300);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The icons are set only here, once per view. refresh and onResume rerun updateViewInfo
		// but not updateIconVisibility, so the Wi-Fi and drink icons keep showing the segment as
		// it was when the view was created.
		updateViewInfo();
		updateIconVisibility();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears every bound field. Later calls to updateViewInfo from refresh and from the venue
		// listener are guarded by getView() checks.
		ButterKnife.unbind(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both update methods end by collapsing their panels, so returning to the fragment always
		// shows the panels closed.
		updateViewInfo();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			// 101 is the request code passed both to requestPermissions and to the rationale
			// dialog, so results from either path land here.
			case 101: {
				// The terminal map can only be opened if every requested permission was granted
				if (AAUtils.areAllPermissionsGranted(getActivity(), permissions, grantResults, true)) {
					// Open the terminal map with the intent saved before the permission request
					continueAfterLocationPermissionGranted(mTerminalIntent);
				} else {
					DebugLog.d(TAG, "Access Fine Location Permission denied");
					// continueAfterLocationPermissionDenied has an empty body, so a denial leaves
					// the card unchanged and no map opens.
					continueAfterLocationPermissionDenied();
				}
			}
		}
	}

	/**
	 * Used as a listener when clicking the terminal maps link from the FlightCardRows
	 * @param intent Flightcard Row requests that we open a terminal map with this intent
	 */
	@Override
	public void onTerminalMapClick(Intent intent) {
		checkForLocationPermission(intent);
	}

	/**
	 * Before opening a terminal map, check that the location permission has been granted and open the
	 * appropriate dialogs where necessary.
	 *
	 * @param intent terminal map intent
	 */
	private void checkForLocationPermission(Intent intent) {

		// The permission system was not introduced until marshmallow... for earlier versions, simply try to open the map
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			// Below API 23 the intent is started at once and mTerminalIntent is left untouched.
			continueAfterLocationPermissionGranted(intent);
			return;
		}

		// Save the original intent that was requested
		mTerminalIntent = intent;

		// If the permission is granted, we're good to go
		if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
			// 0 is the value of PackageManager.PERMISSION_GRANTED.
			continueAfterLocationPermissionGranted(intent);
		}

		// Check if we should show the explanation dialog
		else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)){

			// Show an explanation to the user *asynchronously* -- don't block this thread waiting for the user's
			// response! After the user sees the explanation, try to request the permission again.
			PermissionRationaleDialogFragment permissionRationaleDialogFragment =
					PermissionRationaleDialogFragment.newInstance(R.string.permission_location_terminal_maps_title,
							R.string.permission_location_terminal_maps_explanation,
							new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
							101);
			// The dialog is shown on the child fragment manager with the same permission array and
			// request code 101 as the direct request below.
			permissionRationaleDialogFragment.show(getChildFragmentManager(), "permissionDialogRationale");


		} else {

			// No explanation needed. Just present the request dialog.
			requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 101);
		}

	}

	/**
	 * After we confirm that the fine location permission has been granted, we are able to open the map.
	 *
	 * @param intent terminal map intent
	 */
	private void continueAfterLocationPermissionGranted(Intent intent) {
		// Starts the activity through the fragment. The intent is either the one from a
		// FlightCardRow or the one saved in mTerminalIntent.
		startActivity(intent);
	}

	/**
	 * After confirming that the fine location permission has been denied; nothing is done.
	 */
	private void continueAfterLocationPermissionDenied() {
	}

	/**
	 * The segment is stored even when there is no view, so the next onViewCreated or onResume
	 * draws the new data. With a view present, the card redraws at once.
	 */
	public void refresh(SegmentData segment) {
		mSegment = segment;
		if (getView() != null) {
			DebugLog.d(TAG, "refresh: updating view info");
			updateViewInfo();
		} else {
			DebugLog.d(TAG, "refresh: view is null so not updating view info");
		}
	}

	/**
	 * Each call rewrites the labels and both panels from mSegment and mAirportCodes, and closes
	 * any open panel. The two dates come from the segment's raw depart and arrive times.
	 */
	protected void updateViewInfo() {
		updateFlightNumberLabel();
		mDepartureDateLabel.setText(formatDate(mSegment.getRawDepartTime()));
		mArrivalDateLabel.setText(formatDate(mSegment.getRawArriveTime()));
		updateIncomingFlightInfoButton();
		updateAirplaneInfoButton();
	}

	private String formatDate(DateWrapper date) {
		// The pattern gives the full weekday name, a literal comma (the quotes make it literal),
		// the full month name, the day without a leading zero and a four-digit year.
		return DateTimeUtils.formatDate(date, "EEEE',' MMMM d, yyyy");
	}

	/**
	 * Example, if R.string.flight is "Flight" and the flight is "12": with no marketing carrier
	 * and operatorName "X", the label is "X Flight 12" and the operator line is hidden. With
	 * marketing code "ZZ", no marketing name and operatorName "X", the label is "ZZ Flight 12" and
	 * the second line reads "Operated by X". A marketing name wins over the code.
	 */
	private void updateFlightNumberLabel() {
		String flightNumber;
		String operatedBy;
		if (mSegment == null) {
			flightNumber = "";
			operatedBy = null;
			mOperatedByLabel.setVisibility(View.GONE);
		} else {
			String flightLabel = getString(R.string.flight);
			String operatorName = mSegment.getOperatorName();

			String marketingCarrierCode = mSegment.getMarketingCarrierCode();
			String marketingCarrierName = mSegment.getMarketingCarrierName();

			// Each branch trims its result, so an empty flight value drops the trailing space: "X
			// Flight " becomes "X Flight".
			if (marketingCarrierCode == null && marketingCarrierName == null) {

				// Use operator
				flightNumber = operatorName == null ? (flightLabel + " " + mSegment.getFlight()).trim() :
						(operatorName + " " + flightLabel + " " + mSegment.getFlight()).trim();
				operatedBy = null;

			} else {

				// Concatenate marketingCarrier with flight
				flightNumber = marketingCarrierName != null ? (marketingCarrierName + " " + flightLabel + " " + mSegment.getFlight()).trim() :
						(marketingCarrierCode + " " + flightLabel + " " + mSegment.getFlight()).trim();

				// Use operator
				operatedBy = operatorName == null ? null : "Operated by " + operatorName;

			}

		}
		if (operatedBy != null) {
			mOperatedByLabel.setText(operatedBy);
			mOperatedByLabel.setVisibility(View.VISIBLE);
		} else {
			mOperatedByLabel.setVisibility(View.GONE);
		}
		mFlightNumberLabel.setText(flightNumber);
	}

	/**
	 * The button shows only when the prior leg has a carrier code, a flight number, both airport
	 * codes and a status display name. Its text is the formatted resource string, with everything
	 * from the status onward in bold. Cancelled and diverted legs still show the text but get no
	 * click listener, so their detail panel cannot be opened.
	 */
	private void updateIncomingFlightInfoButton() {
		int visibility;
		if (mSegment != null) {

			// Any listener left from an earlier segment is cleared first, because the branches
			// below attach a new one only for some statuses.
			mIncomingFlightInfoButton.setOnClickListener(null);

			PriorLegFlightInfo incomingFlightInfo = mSegment.getPriorLegFlightInfo();

			if (incomingFlightInfo != null) {

				String airlineName = incomingFlightInfo.getOperatingCarrierCode();
				String airlineNumber = incomingFlightInfo.getFlightNumber();

				String departAirportCode = incomingFlightInfo.getDepartureAirportCode();
				String arrivalAirportCode = incomingFlightInfo.getArrivalAirportCode();

				FlightStatus status = incomingFlightInfo.getFlightStatus();
				String flightStatus = status.getDisplayName(getActivity().getApplicationContext());

				// Incomplete info hides the button and collapses the layout at the end.
				if (Objects.isNullOrEmpty(airlineName)
						|| Objects.isNullOrEmpty(airlineNumber)
						|| Objects.isNullOrEmpty(departAirportCode)
						|| Objects.isNullOrEmpty(arrivalAirportCode)
						|| Objects.isNullOrEmpty(flightStatus)) {

					//Nothing to update if any of the above attributes are null or empty, since we wont be able to show an informative and useful message to the users.
					visibility = View.GONE;

				} else {

					String flightInfoString = getString(R.string.incoming_flight_info_string, airlineName, airlineNumber, departAirportCode, arrivalAirportCode, flightStatus);
					// The bold span runs from the first occurrence of the status text to the end
					// of the string. For a 40-character string with the status starting at index
					// 32, characters 32 to 39 are bold. If the status text is not found, indexOf
					// returns -1 and no span is set.
					int boldStartIndex = flightInfoString.indexOf(flightStatus.toString());
					int boldEndIndex = flightInfoString.length();

					// The status check compares the display name with the toString of CANCELLED
					// and DIVERTED, ignoring case. The detail panel is filled only when that check
					// allows clicking.
					if (flightInfoString != null) {
						// Make incoming flight info button clickable if flight doesn't have status of diverted or cancelled
						if(!flightStatus.equalsIgnoreCase(FlightStatus.CANCELLED.toString()) &&
								!flightStatus.equalsIgnoreCase(FlightStatus.DIVERTED.toString())) {

							// Enable detailed incoming flight info view
							updateIncomingFlightInfoDetailedView(incomingFlightInfo);

							// Each tap toggles the panel: a visible panel slides out and becomes
							// GONE, and a hidden one slides in. Only the opening tap is tracked
							// for analytics.
							mIncomingFlightInfoButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									if (mIncomingFlightInfoLayout.getVisibility() == View.VISIBLE) {
										mIncomingFlightInfoLayout.startAnimation(mSlideDownOutAnimation);
										mIncomingFlightInfoLayout.setVisibility(View.GONE);
									} else {
										mIncomingFlightInfoLayout.startAnimation(mSlideInUpAnimation);
										mIncomingFlightInfoLayout.setVisibility(View.VISIBLE);
										AAnalytics.trackAction(AApplication.getAppContext(), R.string.action_viewIncomingFlightInfo, null);
									}
								}
							});

						}

						SpannableStringBuilder sb = new SpannableStringBuilder(flightInfoString);
						if (boldStartIndex > -1) {
							sb.setSpan(new StyleSpan(Typeface.BOLD), boldStartIndex, boldEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						mIncomingFlightInfoText.setText(sb);

						visibility = View.VISIBLE;
						DebugLog.d(TAG, "showing incoming fight info button");
					} else {
						visibility = View.GONE;
					}
				}
			} else {

				visibility = View.GONE;
			}
		} else {

			visibility = View.GONE;
		}
		// The layout is set to GONE on every pass, so a redraw closes an open panel even when the
		// button stays visible.
		mIncomingFlightInfoButton.setVisibility(visibility);
		mIncomingFlightInfoLayout.setVisibility(View.GONE);

	}

	/**
	 * Each time label shows the best value available, in the order actual, estimated, scheduled.
	 * When all three are null, it falls back to the scheduled label with empty text.
	 */
	private void updateIncomingFlightInfoDetailedView(@NonNull PriorLegFlightInfo priorLegFlightInfo) {
		// Retrieve relevant data from priorLegFlightInfo
		String departAirportCode = priorLegFlightInfo.getDepartureAirportCode();
		String arriveAirportCode = priorLegFlightInfo.getArrivalAirportCode();

		String departEstTime = priorLegFlightInfo.getDepartureEstimatedTimeAsString();
		String departSchedTime = priorLegFlightInfo.getDepartureScheduledTimeAsString();
		String departActualTime = priorLegFlightInfo.getDepartureActualTimeAsString();

		String arriveEstTime = priorLegFlightInfo.getArrivalEstimatedTimeAsString();
		String arriveSchedTime = priorLegFlightInfo.getArrivalScheduledTimeAsString();
		String arriveActualTime = priorLegFlightInfo.getArrivalActualTimeAsString();

		String departGate = priorLegFlightInfo.getDepartureGate();
		String arriveGate = priorLegFlightInfo.getArrivalGate();

		// Alt terminal formatted text
		String altDepartAirportCode = AAUtils.alt(departAirportCode);
		// The terminal-map lookup below receives these alt strings, so they are what must match
		// the keys in mAirportCodes.
		String altArriveAirportCode = AAUtils.alt(arriveAirportCode);

		// Update airport codes
		mIncomingFlightInfoDepartAirportCode.setText(altDepartAirportCode);
		mIncomingFlightInfoArriveAirportCode.setText(altArriveAirportCode);
		// The boolean tells TerminalMapActivity whether the gate is a departure gate. The
		// departure side passes true with the departure gate, and the arrival side passes false
		// with the arrival gate.
		enableAirportTerminalMapIfAvailable(mIncomingFlightInfoDepartAirportCode, altDepartAirportCode, true, departGate);
		enableAirportTerminalMapIfAvailable(mIncomingFlightInfoArriveAirportCode, altArriveAirportCode, false, arriveGate);

		// Update gates
		mIncomingFlightInfoDepartGate.setText(AAUtils.alt(departGate));
		mIncomingFlightInfoArriveGate.setText(AAUtils.alt(arriveGate));

		// Update depart time
		if (departActualTime != null) {
			mIncomingFlightInfoDepartTimeLabel.setText(R.string.ACTUAL_TIME);
			mIncomingFlightInfoDepartTime.setText(departActualTime);
		} else if (departEstTime != null){
			mIncomingFlightInfoDepartTimeLabel.setText(R.string.ESTIMATED_TIME);
			mIncomingFlightInfoDepartTime.setText(departEstTime);
		} else if (departSchedTime != null) {
			mIncomingFlightInfoDepartTimeLabel.setText(R.string.SCHEDULED_TIME);
			mIncomingFlightInfoDepartTime.setText(departSchedTime);
		} else {
			mIncomingFlightInfoDepartTimeLabel.setText(R.string.SCHEDULED_TIME);
			mIncomingFlightInfoDepartTime.setText("");
		}

		// Update arrive time
		if (arriveActualTime != null) {
			mIncomingFlightInfoArriveTimeLabel.setText(R.string.ACTUAL_TIME);
			mIncomingFlightInfoArriveTime.setText(arriveActualTime);
		} else if (arriveEstTime != null){
			mIncomingFlightInfoArriveTimeLabel.setText(R.string.ESTIMATED_TIME);
			mIncomingFlightInfoArriveTime.setText(arriveEstTime);
		} else if (arriveSchedTime != null) {
			mIncomingFlightInfoArriveTimeLabel.setText(R.string.SCHEDULED_TIME);
			mIncomingFlightInfoArriveTime.setText(arriveSchedTime);
		} else {
			mIncomingFlightInfoArriveTimeLabel.setText(R.string.SCHEDULED_TIME);
			mIncomingFlightInfoArriveTime.setText("");
		}
	}

	/**
	 * The button is shown only when the segment has a non-empty aircraft type. The detail view is
	 * filled before the listener is attached, and the panel always starts closed.
	 */
	private void updateAirplaneInfoButton() {
		int visibility;
		if (mSegment != null) {
			// The listener is cleared first so an earlier segment's listener does not survive when
			// the new segment has no aircraft type.
			mAirplaneInfoButton.setOnClickListener(null);

			String airplaneInfo = mSegment.getAircraftType();

			if(!Objects.isNullOrEmpty(airplaneInfo)) {

				// Enable detailed airplane info view
				updateAirplaneInfoDetailedView(airplaneInfo);
				mAirplaneInfoButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						if(mAirplaneInfoLayout.getVisibility() == View.VISIBLE) {
							mAirplaneInfoLayout.startAnimation(mSlideDownOutAnimation);
							mAirplaneInfoLayout.setVisibility(View.GONE);
						} else {
							mAirplaneInfoLayout.startAnimation(mSlideInUpAnimation);
							mAirplaneInfoLayout.setVisibility(View.VISIBLE);
							AAnalytics.trackAction(AApplication.getAppContext(), R.string.action_viewAirplaneInfo, null);
						}

					}
				});

				visibility = View.VISIBLE;
				DebugLog.d(TAG, "showing airplane info button");
			}
			else {
				visibility = View.GONE;
			}
		}
		else {
			visibility = View.GONE;
		}
		mAirplaneInfoButton.setVisibility(visibility);
		mAirplaneInfoLayout.setVisibility(View.GONE);
	}

	private void updateAirplaneInfoDetailedView(@NonNull String airplaneInfo) {
		// Retrieve relevant data from airplane/OTP information
		mAirplaneTypeValue.setText(airplaneInfo);

		// mSegment is read without a check here because this method is reached only from
		// updateAirplaneInfoButton after its null check.
		OnTimePerformanceInfo onTimePerfInfo = mSegment.getOnTimePerformanceInfo();

		if(null != onTimePerfInfo) {

			// Compile OTP info
			String onTimeRate = null;
			if(!Objects.isNullOrEmpty(onTimePerfInfo.getOnTimeRate())) {
				// Each rate line is the raw value followed by a resource suffix. A value "85%"
				// with a suffix " on time" would give "85% on time". An empty or null value hides
				// that line.
				onTimeRate = onTimePerfInfo.getOnTimeRate() + getString(R.string.onTimeRateText);
			}

			String lateRate = null;
			if(!Objects.isNullOrEmpty(onTimePerfInfo.getLateRate())) {
				lateRate = onTimePerfInfo.getLateRate() + getString(R.string.lateRateText);
			}

			String cancelRate = null;
			if(!Objects.isNullOrEmpty(onTimePerfInfo.getCancelRate())) {
				cancelRate = onTimePerfInfo.getCancelRate() + getString(R.string.cancelRateText);
			}

			String disclaimerText1 = null;
			if(!Objects.isNullOrEmpty(onTimePerfInfo.getOnTimeDate())) {
				// The order is reversed here: the resource prefix comes first, then the date
				// value.
				disclaimerText1 = getString(R.string.disclaimerText1) + onTimePerfInfo.getOnTimeDate();
			}
			String disclaimerText2 = getString(R.string.disclaimerText2);

			// This flag picks which of the two late-rate views shows. When a late rate exists
			// exactly one of them is visible, and otherwise neither is.
			boolean highlightLateRate = onTimePerfInfo.getHighlightLateRateFlag();

			// Fill airplane info layout with OTP info

			if (null != onTimeRate) {
				mOnTimeRateText.setText(onTimeRate);
				mOnTimeRateText.setVisibility(View.VISIBLE);
			} else {
				mOnTimeRateText.setVisibility(View.GONE);
			}

			if (null != lateRate) {
				if(highlightLateRate) {
					mLateRateTextBold.setText(lateRate);
					mLateRateTextBold.setVisibility(View.VISIBLE);
					mLateRateText.setVisibility(View.GONE);
				} else {
					mLateRateText.setText(lateRate);
					mLateRateText.setVisibility(View.VISIBLE);
					mLateRateTextBold.setVisibility(View.GONE);
				}
			} else {
				mLateRateText.setVisibility(View.GONE);
				mLateRateTextBold.setVisibility(View.GONE);
			}

			if (null != cancelRate) {
				mCancelRateText.setText(cancelRate);
				mCancelRateText.setVisibility(View.VISIBLE);
			} else {
				mCancelRateText.setVisibility(View.GONE);
			}

			if (null != disclaimerText1) {
				mDisclaimerText1.setText(disclaimerText1);
				mDisclaimerText1.setVisibility(View.VISIBLE);
			} else {
				mDisclaimerText1.setVisibility(View.GONE);
			}
			mDisclaimerText2.setText(disclaimerText2);
			// The second disclaimer has no data part, so it is shown whenever on-time-performance
			// info exists.
			mDisclaimerText2.setVisibility(View.VISIBLE);
		} else {
			// No OTP info for this segment: show an "unavailable" message and hide the rest
			mOnTimeRateText.setText(R.string.data_currently_unavailable);
			// Without on-time-performance info, the on-time line is reused to carry the
			// unavailable message.
			mOnTimeRateText.setVisibility(View.VISIBLE);
			mLateRateText.setVisibility(View.GONE);
			mLateRateTextBold.setVisibility(View.GONE);
			mCancelRateText.setVisibility(View.GONE);
			mDisclaimerText1.setVisibility(View.GONE);
			mDisclaimerText2.setVisibility(View.GONE);
		}

	}

	/**
	 * Does nothing when the code is empty or before venues have loaded, and leaves a code absent
	 * from the map as it is. A matching code gets a selectable background, the button text colour
	 * and a click handler. That handler starts TerminalMapActivity from the view's context with
	 * the code, the gate and the departure flag as extras.
	 */
	private void enableAirportTerminalMapIfAvailable(TextView airportCodeView, final String airportCode, final boolean isDepartureAirportCode, final String gate) {
		if(Objects.isNullOrEmpty(airportCode) || mAirportCodes==null) return;

		if(mAirportCodes.containsKey(airportCode)) {
			//only color in airport code if it is in airportCodes list
			airportCodeView.setBackgroundResource(R.drawable.bg_light_transparent_selectable);
			airportCodeView.setTextColor(getResources().getColor(R.color.btn_material_flat_text));
			airportCodeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Context context = view.getContext();
					Intent intent = new Intent(context, TerminalMapActivity.class);

					intent.putExtra("com.aa.android.airport_code", airportCode);
					intent.putExtra("com.aa.android.airport_gate", gate);
					intent.putExtra("com.aa.android.is_departure_gate", isDepartureAirportCode);
					context.startActivity(intent);
				}
			});
		}
	}

	/**
	 * This relies on getActivity() being non-null, which holds while it is called from
	 * onViewCreated.
	 */
	private void updateIconVisibility() {
		final Context context = getActivity().getBaseContext();

		// Undoes the GONE set in onCreateView. The container becomes visible even when both icons
		// end up hidden.
		mIcons.setVisibility(View.VISIBLE); //During onCreate the icons are hidden.  Make the icons container visible.

		if (mSegment.isWifiAvailable()) {
			mWifiIcon.setVisibility(View.VISIBLE);
		} else {
			mWifiIcon.setVisibility(View.GONE);
		}

		// The route key is the origin and destination codes joined without a separator, so "ABC"
		// and "XYZ" give "ABCXYZ". Together with the scheduled departure time and the passenger
		// names, it selects a cached drink coupon id, or null when none is held.
		final String availableDrinkId = CachedData.getDrinkCouponIdIfAvailable(context, mSegment.getOriginAirportCode() + mSegment.getDestinationAirportCode(), mSegment.getRawDepartScheduledTime(), mFirstName, mLastName);
		if (availableDrinkId != null) {
			mDrinkIcon.setVisibility(View.VISIBLE);
			mDrinkIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, DrinkActivity.class);
					// The coupon id found at setup is captured in the listener, so later cache
					// changes are not seen until the view is recreated.
					intent.putExtra("com.aa.android.drink", availableDrinkId);
					startActivity(intent);
				}
			});
		} else {
			mDrinkIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Receives the venue map, stores it, and redraws only if a view exists, so airport codes in
	 * the incoming panel can become map links. The getView() check keeps a callback that arrives
	 * after onDestroyView away from the nulled fields.
	 */
	private class LocusListener extends Locus.SimpleListener {
		@Override
		public void onAirportVenuesLoaded(@NonNull Map<String, VenueInfo> airportVenues) {
			mAirportCodes = airportVenues;
			if (getView() != null) {
				updateViewInfo();
			}
		}
	}

}
