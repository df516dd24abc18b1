/*
 * Base fragment for one flight card. It inflates the card layout, wires the header, passenger,
 * aircraft banner and departure/arrival row views to providers created in the constructor, and
 * refreshes those providers from a fragment-scoped segment view model and an activity-scoped
 * flight view model. onCreateView must run first, because it sets mBinding, both view models, the
 * resource repository and the animations that every later method reads. updateViewInfo runs from
 * both onViewCreated and onResume, and decides whether the incoming prior-leg flight button shows.
 * Tapping that button toggles a detail layout with slide animations, and their listener reports
 * the result through the incomingFlightButtonClicked hook.
 */
package com.aa.android.flightinfo.view;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.AApplication;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.UserActionType;
import com.aa.android.feature.flightcard.AAFeatureIncomingFlight;
import com.aa.android.feature.flightcard.AAFeatureOACheck;
import com.aa.android.flightcard.databinding.FlightcardIncomingBinding;
import com.aa.android.flightcard.databinding.FragmentFlightcardBinding;
import com.aa.android.flightcard.listener.FlightCardFragmentListener;
import com.aa.android.flightcard.model.AircraftBannerModelProvider;
import com.aa.android.flightcard.model.FlightCardHeaderProvider;
import com.aa.android.flightcard.model.FlightCardPassengersModelProvider;
import com.aa.android.flightcard.model.FlightCardRowModelProvider;
import com.aa.android.flightcard.model.FlightCardRowType;
import com.aa.android.flightcard.view.FlightCardHeader;
import com.aa.android.flightcard.view.FlightCardRow;
import com.aa.android.flightcard.viewmodel.FlightCardRowLayout;
import com.aa.android.flightcard.viewmodel.FlightCardSegmentViewModel;
import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.flightStatus.FlightStatusInfoTypes;
import com.aa.android.flightinfo.flightStatus.FlightStatusInfoUtil;
import com.aa.android.flightinfo.util.FlightInfoUtils;
import com.aa.android.flightinfo.viewmodel.FlightCardViewModel;
import com.aa.android.model.flightcard.FlightCardState;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.PriorLegFlightInfo;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.nav.NavUtils;
import com.aa.android.ui.american.view.AmericanFragment;
import com.aa.android.util.ConfigUtils;
import com.aa.android.util.PermissionUtils;
import com.aa.data2.configuration.appConfig.ResourceRepository;

/**
 * Provides the basic structure for a single flight card in a series.
 */
public abstract class AbstractFlightcardFragment extends AmericanFragment implements FlightCardRow.FlightCardRowListener, FlightCardFragmentListener {

    /**
     * Set in onCreateView; every view access in this class goes through it, so the public methods
     * here expect the view to have been created.
     */
    protected FragmentFlightcardBinding mBinding;
    /**
     * Scoped to the host activity, so card fragments in the same activity get the same instance
     * and its flight data.
     */
    protected FlightCardViewModel mFlightViewModel;
    /**
     * Scoped to this fragment; holds the segment parsed from the arguments bundle in onCreateView.
     */
    protected FlightCardSegmentViewModel mSegmentViewModel;

    /**
     * Built in the constructor. The two incoming providers pass true as the third argument and
     * feed the prior-leg detail rows, while the plain pair feeds the main departure and arrival
     * rows.
     */
    protected FlightCardRowModelProvider arrivalRowDataProvider;
    protected FlightCardRowModelProvider incomingDepartureRowDataProvider;
    protected FlightCardRowModelProvider incomingArrivalRowDataProvider;
    protected FlightCardRowModelProvider departureRowDataProvider;
    protected FlightCardHeaderProvider headerDataProvider = new FlightCardHeaderProvider();
    protected FlightCardPassengersModelProvider passengersDataProvider;
    protected AircraftBannerModelProvider aircraftBannerDataProvider;

    /**
     * Fetched from the application component in onCreateView and passed only to the incoming row
     * providers.
     */
    private ResourceRepository resourceRepository;

    private static final String TAG = "AAFlightcardFragment";

    /**
     * Loaded once in onCreateView and reused on every tap of the incoming flight button: the first
     * expands the details, the second collapses them.
     */
    private Animation mSlideInUpAnimation;
    private Animation mSlideDownOutAnimation;

    /**
     * Read once in onCreateView to set nested scrolling on the card's scroll container; a subclass
     * can override it to return false.
     */
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    /**
     * Creates the row, passenger and aircraft banner data providers.
     */
    @SuppressWarnings("ConstantConditions, MagicNumber, UnnecessaryBoxing")
    public AbstractFlightcardFragment() {
        super();
        departureRowDataProvider = new FlightCardRowModelProvider(FlightCardRowLayout.FLIGHT_CARD, FlightCardRowType.DEPARTURE, false);
        arrivalRowDataProvider = new FlightCardRowModelProvider(FlightCardRowLayout.FLIGHT_CARD, FlightCardRowType.ARRIVAL, false);
        // Same layout and row types as the pair above, but the true flag marks these for the
        // incoming flight rows bound in onCreateView.
        incomingDepartureRowDataProvider = new FlightCardRowModelProvider(FlightCardRowLayout.FLIGHT_CARD, FlightCardRowType.DEPARTURE, true);
        incomingArrivalRowDataProvider = new FlightCardRowModelProvider(FlightCardRowLayout.FLIGHT_CARD, FlightCardRowType.ARRIVAL, true);
        passengersDataProvider = new FlightCardPassengersModelProvider();
        aircraftBannerDataProvider = new AircraftBannerModelProvider();
    }

    /**
     * Shows the number of paid bags, or hides the section when there are none
     *
     * @param count   The number of paid bags
     */
    @SuppressWarnings("ConstantConditions")
    public void updatePurchasedBagsIndicator(int count) {

        // Zero or negative counts hide the section. The text comes from a plural resource, so a
        // count of 1 and a count of 2 can select different forms.
        if (count > 0) {
            mBinding.flightCard.paidBagsSection.setVisibility(View.VISIBLE);
            String bagsCountText = getResources().getQuantityString(com.aa.android.R.plurals.bags_count, count, Integer.valueOf(count));
            mBinding.flightCard.bagsCount.setText(bagsCountText);
            // The tag is the flight id appended to bagCount, so flight id 123 gives bagCount123,
            // stored under the espresso id key; this needs mSegmentViewModel, which onCreateView
            // sets.
            String tag = String.format("bagCount%s", mSegmentViewModel.getSegmentData().getFlightId());
            mBinding.flightCard.bagsCount.setTag(com.aa.android.R.id.espresso, tag);
        } else {
            mBinding.flightCard.paidBagsSection.setVisibility(View.GONE);
        }

    }

    /**
     * setArguments
     * @param bundle A bundle
     * @param segmentData The segment data
     */
    protected void setArguments(Bundle bundle, SegmentData segmentData) {
        // The bundle reaches FlightCardSegmentViewModel.parseExtras through getArguments in
        // onCreateView, so the segment key written here is what that call receives.
        bundle.putParcelable("com.aa.android.segment", segmentData);
        setArguments(bundle);
    }

    /**
     * setArguments
     *
     * @param bundle       A bundle receiving the passenger name and segment information
     * @param firstName    The passenger's first name
     * @param lastName     The passenger's last name
     * @param segmentData  The segment data
     * @param position     An Int with the position
     */
    protected void setArguments(Bundle bundle, String firstName, String lastName, SegmentData segmentData, int position) {
        // All four values go into the caller's bundle, which then becomes the fragment's
        // arguments, so the caller should not reuse it for another fragment.
        bundle.putString("com.aa.android.firstName", firstName);
        bundle.putString("com.aa.android.lastName", lastName);
        bundle.putParcelable("com.aa.android.segment", segmentData);
        bundle.putInt("aa:position", position);
        setArguments(bundle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every field the later methods read is assigned in this method, before onViewCreated
        // triggers the first updateViewInfo.
        resourceRepository = AApplication.getApplication().getApplicationComponent().resourceRepository();

        mBinding = DataBindingUtil.inflate(inflater, com.aa.android.R.layout.fragment_flightcard, container, false);
        mSegmentViewModel = new ViewModelProvider(this).get(FlightCardSegmentViewModel.class);
        // getActivity() must be non-null here; the activity scope is what lets sibling cards share
        // the flight view model.
        mFlightViewModel = new ViewModelProvider(getActivity()).get(FlightCardViewModel.class);

        Bundle extras = getArguments();
        // Arguments come from either setArguments overload; the parsed segment is read by
        // updateViewInfo, the bags indicator and the incoming flight methods.
        mSegmentViewModel.parseExtras(extras);

        // Each custom view gets this fragment as lifecycle owner together with its data provider.
        mBinding.flightcardHeader.setLifecycleOwner(this);
        mBinding.flightcardHeader.setDataProvider(headerDataProvider);

        mBinding.flightCard.passengerRowContainer.setLifecycleOwner(this);
        mBinding.flightCard.passengerRowContainer.setDataProvider(passengersDataProvider, this);

        mBinding.flightCard.airplaneInfoButton.setLifecycleOwner(this);
        mBinding.flightCard.airplaneInfoButton.setDataProvider(aircraftBannerDataProvider);
        mBinding.flightCard.airplaneInfoButton.setupObservers(this);

        // Uses the overridable flag, so a subclass returning false stops the container from taking
        // part in nested scrolling.
        ViewCompat.setNestedScrollingEnabled(mBinding.flightCardviewContainer, isNestedScrollingEnabled());

        mBinding.flightcardHeader.setLastUpdated("");

        mBinding.flightCard.departure.setLifecycleOwner(this);
        mBinding.flightCard.departure.setDataProvider(departureRowDataProvider, this);
        // This fragment is the FlightCardRowListener for all four rows, so row callbacks such as
        // onTerminalMapClick arrive here.
        mBinding.flightCard.departure.setListener(this);
        mBinding.flightCard.arrival.setLifecycleOwner(this);
        mBinding.flightCard.arrival.setDataProvider(arrivalRowDataProvider, this);
        mBinding.flightCard.arrival.setListener(this);

        FlightcardIncomingBinding incomingBinding = mBinding.flightCard.incomingFlightContainer;

        incomingBinding.incomingDeparture.setLifecycleOwner(this);
        incomingBinding.incomingDeparture.setDataProvider(incomingDepartureRowDataProvider, this);
        incomingBinding.incomingDeparture.setListener(this);
        incomingBinding.incomingArrival.setLifecycleOwner(this);
        incomingBinding.incomingArrival.setDataProvider(incomingArrivalRowDataProvider, this);
        incomingBinding.incomingArrival.setListener(this);

        // Both animations load from the application context. The collapse animation is forced to
        // 300 ms, while the expand animation keeps the duration from its resource.
        mSlideInUpAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_in_up);
        mSlideDownOutAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_down_out);
        mSlideDownOutAnimation.setDuration(300);

        // The flag tells each listener which direction finished: true scrolls to the details after
        // expanding, and both directions report through incomingFlightButtonClicked.
        mSlideInUpAnimation.setAnimationListener(new FlightCardAnimatorListener( true));
        mSlideDownOutAnimation.setAnimationListener(new FlightCardAnimatorListener(false));
        return mBinding.getRoot();
    }

    @Override
    public void startViewMode(FlightCardHeader.ViewMode viewMode) {
        // The null check covers the header binding only; mBinding itself must already be set by
        // onCreateView.
        FlightCardHeader cardHeader = mBinding.flightcardHeader;
        if (cardHeader != null) {
            cardHeader.startViewMode(viewMode);
        }
    }

    @Override
    public void endViewMode() {
        FlightCardHeader cardHeader = mBinding.flightcardHeader;
        if (cardHeader != null) {
            cardHeader.endViewMode();
        }
    }

    /**
     * Update Header Pager
     * @param selection a selection
     * @param totalSelections total selections
     */
    @Override
    public void updateHeaderPager(int selection, int totalSelections) {
        // Forwards the position and count straight to the header's pager indicators, for example
        // card 2 of 3.
        FlightCardHeader cardHeader = mBinding.flightcardHeader;
        if (cardHeader != null) {
            cardHeader.setupPagerIndicators(selection, totalSelections);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first requested permission is examined. A null or empty array, or any
        // permission other than fine location, makes this method do nothing.
        String permission = permissions != null && permissions.length > 0 ? permissions[0] : null;
        if (!Objects.isNullOrEmpty(permission) && Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permission)) {

            // Every result must be granted for the terminal maps flow to continue; otherwise the
            // denial is logged and the no-op path runs.
            if (PermissionUtils.areAllPermissionsGranted(getActivity(), permissions, grantResults, true)) {
                continueAfterLocationPermissionGranted();
            } else {
                DebugLog.d(TAG, "Access Fine Location Permission denied");
                continueAfterLocationPermissionDenied();
            }
        }
    }

    private static void continueAfterLocationPermissionGranted() {
        // The configuration returns a raw pair of activity action and extras, so both items are
        // cast; nothing starts when the first item is null.
        Pair configUtilResult = ConfigUtils.getTerminalMapsEventInfo();

        if (configUtilResult.first != null) {
            NavUtils.startActivity((String) configUtilResult.first, (Bundle) configUtilResult.second);
        }
    }

    /**
     * A denial has no follow-up beyond the log line in onRequestPermissionsResult.
     */
    private void continueAfterLocationPermissionDenied() {
        //do nothing
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume, and not only on view creation, pushes the current view model
        // data again whenever the card comes back to the foreground.
        updateViewInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateViewInfo();
    }

    /* Updates the view with the flight data defined in the view model */
    protected void updateViewInfo() {
        // The header gets both the flight from the activity-scoped model and the segment; the
        // status info and the aircraft banner use the segment only.
        SegmentData segmentData = mSegmentViewModel.getSegmentData();

        headerDataProvider.setData(mFlightViewModel.getFlight(), segmentData);
        // The false flag is the same argument that updateIncomingFlightInfoDetailedView passes as
        // true for the incoming status view.
        mBinding.flightCard.flightCardStatusInfo.setData(FlightStatusInfoUtil.INSTANCE.fromSegmentData(segmentData, false, FlightStatusInfoTypes.FLIGHT_CARD));
        aircraftBannerDataProvider.setData(segmentData);
        updateIncomingFlightInfo();
    }

    /* Show the incoming flight information if there is any */
    @SuppressWarnings("ConstantConditions")
    private void updateIncomingFlightInfo() {

        // A null segment leaves all incoming views as they are.
        AAFeatureIncomingFlight aaFeatureIncomingFlight = AAFeatureIncomingFlight.getNativeInstance();
        SegmentData segmentData = mSegmentViewModel.getSegmentData();
        if (segmentData != null) {

            int incomingRelevancy = aaFeatureIncomingFlight.getIncomingFlightRelevancy(segmentData);

            FlightCardState flightCardState = FlightCardState.getCurrentState(segmentData);
            // The button shows only for relevancy 90 with a state other than flown. The detail
            // layout is hidden on every refresh, so the card always starts collapsed. For example,
            // relevancy 90 while in flight gives VISIBLE here, but updateIncomingFlightInfoButton
            // then hides it again.
            int visibility = ((incomingRelevancy == 90) && !flightCardState.equals(FlightCardState.STATE_FLOWN)) ? View.VISIBLE : View.GONE;
            mBinding.flightCard.incomingFlightContainer.incomingFlightInfoButton.setVisibility(visibility);
            mBinding.flightCard.incomingFlightContainer.incomingFlightInfoLayout.setVisibility(View.GONE);
            // The button method re-decides visibility and attaches the click handler, so its
            // result overrides the rule set just above.
            if (incomingRelevancy == 90) {
                updateIncomingFlightInfoButton();
            }
        }

    }

    @SuppressWarnings("ConstantConditions")
    private void updateIncomingFlightInfoButton() {

        final SegmentData segmentData = mSegmentViewModel.getSegmentData();
        if (segmentData == null) {
            return;
        }

        final FlightcardIncomingBinding incomingBinding = mBinding.flightCard.incomingFlightContainer;

        // Status comes from the marketing and operating carrier names. Values 60, 20 and 40 hide
        // the button, and any other value goes on to the prior-leg checks.
        int oaStatus = AAFeatureOACheck.getNativeInstance().getOAStatus(segmentData.getMarketingCarrierName(), segmentData.getOperatorName());
        switch (oaStatus) {
            case 60:
            case 20:
            case 40:
                incomingBinding.incomingFlightInfoButton.setVisibility(View.GONE);
                break;

            default:
                incomingBinding.incomingFlightInfoButton.setVisibility(View.VISIBLE);
                // Any earlier handler is cleared first. If the prior leg is null, the button stays
                // visible with no handler.
                incomingBinding.incomingFlightInfoButton.setOnClickListener(null);

                PriorLegFlightInfo priorLegFlightInfo = segmentData.getPriorLegFlightInfo();
                if (priorLegFlightInfo == null) {
                    break;
                }

                String operatingCarrierCode = priorLegFlightInfo.getOperatingCarrierCode();
                String flightnumber = priorLegFlightInfo.getFlightNumber();
                String departureAirportCode = priorLegFlightInfo.getDepartureAirportCode();
                String arrivalAirportCode = priorLegFlightInfo.getArrivalAirportCode();
                // getFlightStatus() is dereferenced without a check, so every prior leg reaching
                // this line must carry a status.
                String flightStatus = priorLegFlightInfo.getFlightStatus().getDisplayName(getActivity().getApplicationContext());

                // Harmonized prior legs do not need an operating carrier code; all others need all
                // five fields. Any missing field hides the button and returns.
                if (FlightInfoUtils.Companion.isHarmonized(priorLegFlightInfo)) {
                    if (Objects.isNullOrEmpty(flightnumber)
                            || Objects.isNullOrEmpty(departureAirportCode)
                            || Objects.isNullOrEmpty(arrivalAirportCode)
                            || Objects.isNullOrEmpty(flightStatus)) {
                        incomingBinding.incomingFlightInfoButton.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    if (Objects.isNullOrEmpty(operatingCarrierCode)
                            || Objects.isNullOrEmpty(flightnumber)
                            || Objects.isNullOrEmpty(departureAirportCode)
                            || Objects.isNullOrEmpty(arrivalAirportCode)
                            || Objects.isNullOrEmpty(flightStatus)) {
                        incomingBinding.incomingFlightInfoButton.setVisibility(View.GONE);
                        return;
                    }
                }

                // In flight or flown hides both the button and the details, overriding the
                // visibility set earlier in this method.
                FlightCardState flightCardState = FlightCardState.getCurrentState(segmentData);

                if ((flightCardState == FlightCardState.STATE_IN_FLIGHT) || (flightCardState == FlightCardState.STATE_FLOWN)) {
                    incomingBinding.incomingFlightInfoButton.setVisibility(View.GONE);
                    incomingBinding.incomingFlightInfoLayout.setVisibility(View.GONE);
                    return;
                }


                // The detail rows are filled before the listener is attached, so the first tap
                // reveals data that is already set.
                updateIncomingFlightInfoDetailedView(priorLegFlightInfo);
                incomingBinding.incomingFlightInfoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The detail layout's visibility is the toggle state. When it is visible,
                        // a tap collapses it with the slide-down animation; when it is hidden, a
                        // tap expands it with slide-up and also tracks an expand event.
                        if (incomingBinding.incomingFlightInfoLayout.getVisibility() == View.VISIBLE) {
                            //collapse details
                            incomingBinding.incomingFlightInfoLayout.startAnimation(mSlideDownOutAnimation);
                            incomingBinding.incomingFlightInfoLayout.setVisibility(View.GONE);
                            incomingBinding.incomingFlightExpanded.setImageResource(R.drawable.collapsed_indicator);

                        } else {
                            //open details
                            incomingBinding.incomingFlightInfoLayout.startAnimation(mSlideInUpAnimation);
                            incomingBinding.incomingFlightInfoLayout.setVisibility(View.VISIBLE);
                            incomingBinding.incomingFlightExpanded.setImageResource(R.drawable.expanded_indicator);
                            EventUtils.trackEvent(new Event.UserAction(UserActionType.EXPAND_INCOMING_FLIGHT, null));
                        }
                    }
                });
        }
    }

    /* Render the current details view for the incoming flight information */
    @SuppressWarnings("ConstantConditions")
    private void updateIncomingFlightInfoDetailedView(PriorLegFlightInfo priorLegFlightInfo) {

        // Both incoming row providers get the same flight and segment as the main card; only the
        // incoming flag they were built with sets them apart from the main rows.
        FlightcardIncomingBinding incomingBinding = mBinding.flightCard.incomingFlightContainer;
        SegmentData segmentData = mSegmentViewModel.getSegmentData();
        FlightData flight = mFlightViewModel.getFlight();

        incomingBinding.incomingFlightCardStatusInfo.setData(FlightStatusInfoUtil.INSTANCE.fromSegmentData(segmentData, true, FlightStatusInfoTypes.FLIGHT_CARD));
        incomingDepartureRowDataProvider.setData(flight, segmentData, resourceRepository);
        incomingArrivalRowDataProvider.setData(flight, segmentData, resourceRepository);
    }

    /**
     * Called by the animation listener after the animation ends, with true after expanding and
     * false after collapsing; empty unless a subclass overrides it.
     */
    protected void incomingFlightButtonClicked(boolean value) {
        //Do nothing
    }


    /**
     * No-op by default.
     */
    @Override
    public void setPositionOffset(float offset, boolean isLeadingPosition) {
        //Do nothing
    }

    @Override
    public int getFlightCardContainerHeight()  {
        return 0;
    }


    @Override
    public void onTerminalMapClick(Bundle b) {
        // Requests location permission, passing the terminal maps action string and the bundle
        // supplied by the row.
        PermissionUtils.checkForLocationPermission(getActivity(), "com.aa.android.action.terminal_maps", b);
    }

    protected int getWindowWidth() {
        // Width of the activity's decor view, or 0 when the fragment is detached; before the first
        // layout pass the width is also 0.
        return getActivity() != null ? getActivity().getWindow().getDecorView().getWidth() : 0;
    }

    @Override
    public void resetScrollPositionToTop() {
        final NestedScrollView scrollView = mBinding.flightCardviewContainer;
        // Passes the view's own x position as the horizontal target and resets only the vertical
        // scroll to the top.
        scrollView.scrollTo((int) scrollView.getX(), 0);
    }

    /**
     * One instance per animation, created in onCreateView; the flag records whether that animation
     * expands or collapses the incoming details.
     */
    private class FlightCardAnimatorListener implements Animation.AnimationListener {
        boolean mExpanded;

        public FlightCardAnimatorListener(boolean expanded) {
            mExpanded = expanded;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // do nothing
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (mExpanded) {
                // After expanding, smoothly scrolls the card so the bottom of the detail layout
                // comes into view.
                mBinding.flightCardviewContainer.smoothScrollTo(0, mBinding.flightCard.incomingFlightContainer.incomingFlightInfoLayout.getBottom());
            }

            // Runs for both directions after the animation ends, not at tap time.
            incomingFlightButtonClicked(mExpanded);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // do nothing
        }

    }
}
