/*
 * Shows one page of a flight card, covering the segment at the position stored in this fragment's
 * arguments. onCreateView gets activity-scoped view models for flight card, teaser, bags and
 * instant upsell, plus a connection-experience view model scoped to this fragment, and then
 * registers observers. When the flight card data request completes, refresh selects this page's
 * segment, loads it into the inherited segment view model and updates the info banner. If a view
 * exists, updateViewInfo then redraws the passengers, departure and arrival rows, header, banners
 * and standby info, and connection validation starts. Server-action trip info rows arrive through
 * showContent, while the travel hub banner replaces that list when the hub is shown.
 */
package com.aa.android.flightinfo.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.AApplication;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.bags.ui.viewmodel.PrepaidBagsApiViewModel;
import com.aa.android.basiceconomyrestrictions.util.RestrictionsUtils;
import com.aa.android.connectionExperience.ConnectionExperienceAccessPoint;
import com.aa.android.connectionExperience.ConnectionExperienceV2;
import com.aa.android.data.ConnectionInfo;
import com.aa.android.flightcard.data.DataRequest;
import com.aa.android.flightcard.data.DataRequestStatus;
import com.aa.android.flightcard.listener.FlightCardActivityListener;
import com.aa.android.flightcard.model.PassengerDataModel;
import com.aa.android.flightcard.util.FlightCardCheckInType;
import com.aa.android.flightcard.view.FlightCardPassengers;
import com.aa.android.flightcard.viewmodel.FCConnectionExperienceVM;
import com.aa.android.flightinfo.util.TripInfoBannerHelper;
import com.aa.android.flightinfo.viewmodel.FlightCardTeaserViewModel;
import com.aa.android.flightinfo.viewmodel.FlightCardViewModel;
import com.aa.android.instantupsell.model.InstantUpsellEligibilityModel;
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellViewModel;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TicketStatus;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.nav.NavUtils;
import com.aa.android.notifications.model.NotificationData;
import com.aa.android.readytotravelhub.contract.TravelHubHost;
import com.aa.android.readytotravelhub.toggle.AAFeatureDeleteTheBECellAndroid;
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil;
import com.aa.android.schedulechange.viewmodel.ScheduleChangeModel;
import com.aa.android.schedulechange.viewmodel.ScheduleChangeViewModel;
import com.aa.android.serveraction.ServerActionUiParent;
import com.aa.android.serveraction.model.BackgroundColor;
import com.aa.android.serveraction.model.ForegroundColor;
import com.aa.android.serveraction.model.ServerActionEmbeddableUi;
import com.aa.android.serveraction.model.ServerActionUiType;
import com.aa.android.ui.american.slider.view.SliderActivity;
import com.aa.android.upgrades.ui.StandbyBannerView;
import com.aa.android.util.TravelAlertsUtil;
import com.aa.android.util.ViewUtils;
import com.aa.android.viewmodel.CalloutViewModel;
import com.aa.android.widget.CalloutView;
import com.aa.android.widget.TeaserView;
import com.aa.android.widget.callout.CalloutInputData;
import com.aa.android.widget.callout.CalloutMessageType;
import com.aa.android.widget.callout.CalloutModel;
import com.aa.android.widget.callout.CalloutType;
import com.aa.android.widget.callout.CalloutViewModelFactory;
import com.aa.android.widget.viewcomponentmanager.ViewComponentData;
import com.aa.data2.configuration.appConfig.ResourceRepository;
import com.aa.data2.entity.ppb.PpbEligibility;
import com.aa.data2.entity.ppb.PpbFlightInfo;
import com.aa.data2.entity.readytotravelhub.response.TravelHubBubble;
import com.aa.data2.entity.readytotravelhub.response.TravelHubEligibilityResponse;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the passenger listener for the passenger row container, so taps land here, and as the
 * server action parent that receives embeddable trip info through showContent.
 */
public class AAFlightcardFragment extends AbstractFlightcardFragment implements FlightCardPassengers.PassengerListener, ServerActionUiParent, Injectable {

    private static final String TAG = AAFlightcardFragment.class.getSimpleName();
    /**
     * Set in onAttach and cleared in onDetach. Used to hand the auto check-in result and layout
     * changes to the host activity.
     */
    private FlightCardActivityListener mFlightCardActivityListener;
    /**
     * Injected factory, used only for FCConnectionExperienceVM. The other view models here come
     * from the default activity-scoped provider.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private FlightCardViewModel flightCardViewModel;
    private PrepaidBagsApiViewModel bagsViewModel;
    private FlightCardTeaserViewModel teaserViewModel;
    /**
     * Looked up in the activity's layout, not this fragment's, so it can be null when the activity
     * has no teaser view. hideTeaserView checks for that.
     */
    private TeaserView teaserView;
    private InstantUpsellViewModel mInstantUpsellViewModel;
    private FCConnectionExperienceVM fcConnectionExpBannerVM;
    private ResourceRepository resourceRepository;

    /**
     * Holds the last values given to setPositionOffset so onCreateView can apply them again once
     * the binding exists.
     */
    private float mPositionOffset = 0.f;
    private boolean mIsCurrentPage = false;
    /**
     * Registered with the activity as lifecycle owner, so it can fire while this fragment has no
     * view. Only the COMPLETE status does anything. Hub eligibility is requested only for a
     * non-empty PNR, and legacy trip info server actions are subscribed only when the view model
     * asks for them.
     */
    private Observer<DataRequest> dataRequestObserver = new Observer<DataRequest>() {
        @Override
        public void onChanged(@Nullable final DataRequest dataRequest) {
            if (dataRequest.getStatus() == DataRequestStatus.COMPLETE) {
                FlightData flight = flightCardViewModel.getFlight();
                refresh(flight);
                if (!TextUtils.isEmpty(flight.getPnr())) {
                    flightCardViewModel.fetchAirportsNRequestHubEligibility();
                }
                if (flightCardViewModel.showLegacyTripInfo()) {
                    setupServerActionTripInfoViews();
                }
            }
        }
    };

    /**
     * Collapses the teaser and saves the PNR through the upsell view model. The PNR is not saved
     * when the activity has no teaser view.
     */
    private void hideTeaserView() {
        if (teaserView != null) {
            teaserView.hide();
            mInstantUpsellViewModel.savePnrToSharedPreferences();
        }
    }

    /**
     * The pair's first value decides whether the travel hub banner is shown, and its second value
     * is the bubble drawn in that banner.
     */
    private final Observer<Pair<Boolean, TravelHubBubble>> showTravelHubCallback = pair -> {
        if (pair.first) {
            showTravelHubTripInfoBanner(pair.second, this::goToTravelHub);
        }
    };

    /**
     * Passed as the click action of the travel hub banner. Opens the hub from the host activity.
     */
    private Unit goToTravelHub() {
        ReadyToTravelHubUtil.goToTravelHub(getActivity());
        return null;
    }

    /**
     * Opens directions only when the current connection info, both origin and destination POIs,
     * and the host activity are all present. Otherwise the tap is ignored. The second argument is
     * a label built from "FlightCard" plus the banner type.
     */
    private void onConnectionBannerClick(View view) {
        ConnectionInfo connectionInfo = fcConnectionExpBannerVM.getConnectionInfo().getValue();
        String fcOriginPoi = fcConnectionExpBannerVM.getPois().getFirst();
        String fcDestinationPoi = fcConnectionExpBannerVM.getPois().getSecond();

        if (connectionInfo != null && fcOriginPoi != null && fcDestinationPoi != null && getParentContext() != null) {
            ConnectionExperienceV2.Companion.openDirections(
                    ConnectionExperienceAccessPoint.FLIGHT_CARD.getPageName(),
                    "FlightCard" + fcConnectionExpBannerVM.getConnectionInfo().getValue().getBannerType(),
                    connectionInfo.getAirportCode(),
                    fcOriginPoi,
                    fcDestinationPoi,
                    connectionInfo.getTrueOnd(),
                    connectionInfo.getFlightNumber(),
                    connectionInfo.getBannerType()
                    );
        }
    }
    /**
     * Used as the header listener. Shows travel alerts for the current flight in the activity's
     * fragment manager.
     */
    private void showTravelAlertsFromFlight() {
        TravelAlertsUtil.getInstance().showTravelAlerts(getActivity().getSupportFragmentManager(), mFlightViewModel.getFlight());
    }

    /**
     * Runs for each connection info emitted by the connection view model (see onCreateView).
     */
    private void fetchGatePois(ConnectionInfo connectionInfo) {
        fcConnectionExpBannerVM.getGatePOISFromAAtrius(connectionInfo);
    }

    /**
     * Stores the names, segment and position through the inherited setArguments overload. Other
     * methods read them back under keys such as "aa:position" and "com.aa.android.segment".
     */
    public static AAFlightcardFragment newInstance(FlightData flight, SegmentData segment, String firstName, String lastName, int position) {
        Bundle args = new Bundle();
        AAFlightcardFragment instance = new AAFlightcardFragment();
        instance.setArguments(args, firstName, lastName, segment, position);
        return instance;
    }

    /**
     * An empty callout model hides the primary callout. Any other model makes it visible and
     * replaces its content.
     */
    private Observer<CalloutModel> mSingleViewCalloutObserver =
            new Observer<CalloutModel>() {
                @Override
                public void onChanged(CalloutModel calloutModel) {
                    CalloutView calloutView = mBinding.primaryFcCallout;

                    if (calloutModel.isEmpty()) {
                        calloutView.setVisibility(View.GONE);

                    } else {
                        calloutView.setVisibility(View.VISIBLE);
                        calloutView.updateContent(calloutModel);
                    }
                }
            };

    /**
     * Acts only on REQUEST. The flight is supplied through ViewComponentData, so it is read when
     * the callout check asks for it. The status then moves to COMPLETE, which this observer
     * ignores.
     */
    private Observer<CalloutViewModel.CalloutRefreshStatus> mCalloutRefreshStatusObserver = new Observer<CalloutViewModel.CalloutRefreshStatus>() {
        @Override
        public void onChanged(@Nullable CalloutViewModel.CalloutRefreshStatus status) {
            if (status == CalloutViewModel.CalloutRefreshStatus.REQUEST) {
                mFlightViewModel.checkForCallouts(new ViewComponentData<FlightData>() {
                    @Override
                    public FlightData getData() {
                        return flightCardViewModel.getFlight();
                    }
                }, AAFlightcardFragment.this);
                mFlightViewModel.updateRefreshStatus(CalloutViewModel.CalloutRefreshStatus.COMPLETE);
            }
        }
    };

    /**
     * Reads the names and position from the arguments and indexes the segment list that leaves out
     * reaccommodation options, the same list updateViewInfo uses.
     */
    private void refresh(FlightData flight) {
        String firstName = getArguments().getString("com.aa.android.firstName");
        String lastName = getArguments().getString("com.aa.android.lastName");
        int position = getArguments().getInt("aa:position");

        List<SegmentData> segments = flight.getSegmentsWithoutReaccomOption();
        // Returns early when the segment view model is not ready, there are no segments, or the
        // position is past the end. For example, position 2 with 2 segments does nothing.
        if (mSegmentViewModel == null || segments == null || position >= segments.size()) {
            return;
        }
        // Kept in the segment view model for the header pager indicators and the last-page header
        // offset in updateViewInfo.
        int numSegments = segments.size();


        SegmentData segment = segments.get(position);
        mSegmentViewModel.setSegmentData(segment);
        mSegmentViewModel.setFirstName(firstName);
        mSegmentViewModel.setLastName(lastName);
        mSegmentViewModel.setPosition(position);
        mSegmentViewModel.setNumSegments(numSegments);
        // The primary info banner is updated even when there is no view yet.
        teaserViewModel.updateInfoBannerForPrimaryPosition(new CalloutInputData<FlightData>() {
            @Override
            public FlightData getData() {
                return flight;
            }
        }, this);
        // The data observer can fire without a view. In that case only view model state is updated
        // here.
        if (getView() != null) {
            DebugLog.d(TAG, "refresh: updating view info");
            updateViewInfo();
        } else {
            DebugLog.d(TAG, "refresh: view is null so not updating view info");
        }
        // Connection validation runs whether or not the view was updated.
        validateConnectionExperience();

    }

    /**
     * Uses the activity-scoped bags view model, observed with the activity as owner. This method
     * indexes flight.getSegments(), the full list, whereas refresh uses the list without
     * reaccommodation options.
     */
    private void setupBags() {
        bagsViewModel = new ViewModelProvider(getActivity()).get(PrepaidBagsApiViewModel.class);
        bagsViewModel.getEligibilityInfo().observe(getActivity(), new Observer<PpbEligibility>() {
            @Override
            public void onChanged(@Nullable final PpbEligibility ppbEligibility) {
                FlightData flight = mFlightViewModel.getFlight();
                List<PpbFlightInfo> ppbFlightInfos = ppbEligibility.getFlightInfos();
                if (flight == null) {
                    return;
                }
                List<SegmentData> segments = flight.getSegments();
                // Falls back to -1 when the fragment has no arguments.
                int position = getArguments() != null ? AAFlightcardFragment.this.getArguments().getInt("aa:position") : -1;

                if (position >= segments.size()) {
                    return;
                }

                // Every matching flight info updates the indicator, so if several match, the last
                // one's count is what remains shown.
                for (PpbFlightInfo ppbFlightInfo : ppbFlightInfos) {
                    if (bagsViewModel.flightInfoMatchesSegment(ppbFlightInfo, segments.get(position))) {
                        // the bags on this flight may have changed. lets update the UI
                        updatePurchasedBagsIndicator(bagsViewModel.purchasedCountForFlightInfo(ppbFlightInfo));
                    }
                }
            }
        });
    }

    /**
     * Uses the view lifecycle owner for the refresh status and travel hub observers, so they stop
     * when the view is destroyed.
     */
    private void setupCallouts() {
        mFlightViewModel.subscribeToSingleViewCalloutUpdates(this, mSingleViewCalloutObserver);
        mFlightViewModel.getCalloutRefreshStatus().observe(getViewLifecycleOwner(), mCalloutRefreshStatusObserver);

        mFlightViewModel.shouldShowReadyToTravelHub.observe(getViewLifecycleOwner(), showTravelHubCallback);
    }

    /**
     * Hides the trip info list when the traveler, traveler ID, flight or PNR is missing. Otherwise
     * it subscribes through the bags view model with this fragment as parent, and results come
     * back through showContent.
     */
    private void setupServerActionTripInfoViews() {
        if (flightCardViewModel.getTraveler() == null
                || flightCardViewModel.getTraveler().getTravelerID() == null
                || flightCardViewModel.getFlight() == null
                || flightCardViewModel.getPNR() == null) {
            mBinding.flightCard.flightCardTripInfoList.setVisibility(View.GONE);
        } else {
            bagsViewModel.subscribeToFlightInfoServerActions(this, flightCardViewModel.getFlight(), flightCardViewModel.getPNR(), flightCardViewModel.getTraveler().getTravelerID(), false);
        }
    }

    /**
     * Called before the travel hub banner is added and when the first item of a server action
     * batch arrives.
     */
    void clearTripInfoList() {
        mBinding.flightCard.flightCardTripInfoList.removeAllViews();
    }

    /**
     * Fills the additional trip info row for the current flight. Tapping it opens the slider with
     * the basic economy restrictions bundle, with "sliderFlow" set to "tabPopup".
     */
    private void showHideAdditionalTripInfoView() {
        mBinding.flightCard.flightCardAdditionalTripInfo.updateInfo(mFlightViewModel.getFlight(), getString(com.aa.android.R.string.flight_card_additional_trip_info_title), false, true);
        mBinding.flightCard.flightCardAdditionalTripInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle restrictionsBundle = RestrictionsUtils.getBasicEconomyRestrictionsBundle(mFlightViewModel.getFlight());
                restrictionsBundle.putString("sliderFlow", "tabPopup");
                NavUtils.startActivity("com.aa.android.action.slider", restrictionsBundle);
            }
        });
    }


    /**
     * Called from the upsell eligibility observer and from updateViewInfo. Visibility comes from
     * the upsell view model, and the callout content is rebuilt on every call.
     */
    private void showInstantUpsellBanner() {
        mBinding.instantUpsellBanner.setVisibility(mInstantUpsellViewModel.getInstantUpsellBannerVisibility() ? View.VISIBLE : View.GONE);

        // A tap sets the analytics event name before expanding the teaser. This assumes the
        // activity has a teaser view.
        Function1<Context, Unit> clickAction = new Function1<Context, Unit>() {
            @Override
            public Unit invoke(Context context) {
                mInstantUpsellViewModel.setFlightCardAnalyticsEventName("IU Offer-Banner");

                // expand the IU teaser
                teaserView.expand();
                return Unit.INSTANCE;
            }
        };

        CalloutViewModelFactory calloutViewModelFactory = new CalloutViewModelFactory();

        CalloutModel calloutModel =
                calloutViewModelFactory.createStandardMessageCallout(CalloutType.GENERAL,
                        new CalloutMessageType.CallToActionOnly(mInstantUpsellViewModel.getBannerTitle()),
                        com.aa.android.flightinfo.R.drawable.ic_seat_upsell, 0, clickAction, "");

        mBinding.instantUpsellBanner.updateContent(calloutModel);
    }

    /**
     * Hides the banner when no schedule change model can be built from the flight or the view
     * model says not to display it. Otherwise it shows an ALERT callout with the trip-changed
     * text.
     */
    private void showScheduleChangeBanner() {
        ScheduleChangeModel scheduleChangeModel = ScheduleChangeModel.Companion.fromFlightData(mFlightViewModel.getFlight());
        if (scheduleChangeModel == null || !ScheduleChangeViewModel.Companion.displayScheduleChange(scheduleChangeModel)) {
            mBinding.flightcardScheduleChangeBanner.setVisibility(View.GONE);
            return;
        }

        Function1<Context, Unit> clickAction = new Function1<Context, Unit>() {
            @Override
            public Unit invoke(Context context) {
                // Reads the flight when the tap happens, not when the banner is built.
                handleSeatReaccomBannerAction(mFlightViewModel.getFlight());
                return Unit.INSTANCE;
            }
        };
        CalloutViewModelFactory calloutViewModelFactory = new CalloutViewModelFactory();
        CalloutModel scheduleChangeBannerCallout =
                calloutViewModelFactory.createStandardMessageCallout(CalloutType.ALERT,
                        new CalloutMessageType.CallToActionOnly(getResources().getString(com.aa.android.flightinfo.R.string.banner_your_trip_changed)),
                        0, 0, clickAction, "");

        mBinding.flightcardScheduleChangeBanner.updateContent(scheduleChangeBannerCallout);
        mBinding.flightcardScheduleChangeBanner.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until an eligibility response exists. Empty text or subtext falls back to
     * string resources. The trip info list is cleared first, so the hub banner replaces any server
     * action rows.
     */
    private void showTravelHubTripInfoBanner(TravelHubBubble bubble, @NotNull Function0<Unit> onClick) {
        TravelHubEligibilityResponse response = mFlightViewModel.getTravelHubEligibilityResponse();
        if (response == null) {
            return;
        }

        String text = response.getText();
        String linkText = response.getSubText();

        clearTripInfoList();

        TripInfoBannerHelper.addTripInfo(bubble,
                TextUtils.isEmpty(text) ? getString(com.aa.android.R.string.travel_hub_banner_label) : text,
                ForegroundColor.ACTIONABLE,
                BackgroundColor.CLEAR,
                TextUtils.isEmpty(linkText) ? getString(com.aa.android.R.string.check_requirements) : linkText,
                mBinding, bagsViewModel, getLayoutInflater(), onClick);

        FragmentActivity activity = getActivity();
        // Hosts that do not implement TravelHubHost are not told about eligibility.
        if (activity instanceof TravelHubHost) {
            ((TravelHubHost) activity).setTravelHubEligible(true);
        }
    }

    /**
     * Opens the slider on the schedule change action with a close button, passing the schedule
     * change model built from the given flight under its extra key.
     */
    public void handleSeatReaccomBannerAction(FlightData flightData) {
        Bundle args = new SliderActivity.BundleBuilder()
                .setIsCloseButtonPresent(true)
                .setAction("com.aa.android.action.schedule_change")
                .build();
        args.putParcelable("com.aa.android.extra.schedule_change_model", ScheduleChangeModel.Companion.fromFlightData(flightData));
        NavUtils.startActivity("com.aa.android.action.slider", args);
    }

    /**
     * A HELD reservation shows the on-hold container, divider and expiry text. Any other status
     * hides the container and divider but leaves the text as it was.
     */
    private void updateOnHoldBanner(FlightData flight) {
        if (TicketStatus.fromString(flight.getReservationStatus()) == TicketStatus.HELD) {
            mBinding.flightCard.flightOnHoldContainer.setVisibility(View.VISIBLE);
            mBinding.flightCard.onHoldDivider.setVisibility(View.VISIBLE);
            mBinding.flightCard.flightOnHoldExpires.setText(mSegmentViewModel.getHeldExpiresText(flight));
        } else {
            mBinding.flightCard.flightOnHoldContainer.setVisibility(View.GONE);
            mBinding.flightCard.onHoldDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Reads this page's segment from the arguments and starts validation with its flight ID and
     * the current flight. Nothing happens when the fragment has no arguments.
     */
    private void validateConnectionExperience() {
        Bundle args = getArguments();
        if (args != null) {
            SegmentData segment = args.getParcelable("com.aa.android.segment");
            DebugLog.d("ConnectionExperienceV2 fc", "flightId: " + segment.getFlightId());
            fcConnectionExpBannerVM.startConnectionExperienceValidation(mFlightViewModel.getFlight(), segment.getFlightId());
        }
    }

    /**
     * The host activity must implement FlightCardActivityListener. Otherwise the cast failure is
     * rethrown with a message naming the activity class.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mFlightCardActivityListener = (FlightCardActivityListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getSimpleName() + " must implement FlightCardActivityListener");
        }
    }

    /**
     * Gets the resource repository from the application component before anything else, because
     * updateViewInfo passes it to the row data providers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resourceRepository = AApplication.getApplication().getApplicationComponent().resourceRepository();

        // The inherited binding is used from here on, so the superclass view is created before any
        // setup.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        flightCardViewModel = new ViewModelProvider(getActivity()).get(FlightCardViewModel.class);
        teaserViewModel = new ViewModelProvider(getActivity()).get(FlightCardTeaserViewModel.class);
        fcConnectionExpBannerVM = new ViewModelProvider(this, viewModelFactory).get(FCConnectionExperienceVM.class);

        // Runs before the data and travel hub observers are registered, since their handlers pass
        // bagsViewModel on and LiveData may deliver a stored value as soon as they are observed.
        setupBags();

        // Observed with the activity as owner, not the view lifecycle.
        flightCardViewModel.dataRequestResult.observe(getActivity(), dataRequestObserver);
        teaserView = getActivity().findViewById(com.aa.android.flightinfo.R.id.teaser_view);
        mBinding.flightCard.passengerRowContainer.setPassengerListener(this);
        setupCallouts();

        // Applies the offset cached before the binding existed.
        setPositionOffset(mPositionOffset, mIsCurrentPage);

        mInstantUpsellViewModel = new ViewModelProvider(getActivity()).get(InstantUpsellViewModel.class);
        final Observer<InstantUpsellEligibilityModel> iuObserver = new Observer<InstantUpsellEligibilityModel>() {
            @Override
            public void onChanged(@Nullable InstantUpsellEligibilityModel instantUpsellEligibilityModel) {
                showInstantUpsellBanner();
            }
        };
        mInstantUpsellViewModel.getIuEligibility().observe(getViewLifecycleOwner(), iuObserver);

        // Each new connection info triggers a gate POI fetch.
        fcConnectionExpBannerVM.getConnectionInfo().observe(getViewLifecycleOwner(), connectionInfo -> fetchGatePois(connectionInfo));
        mBinding.flightcardConnectionInfo.connectionInfoBanner.setOnClickListener(view -> onConnectionBannerClick(view));
        // Gives the binding a lifecycle owner and the connection view model so layout expressions
        // follow its LiveData.
        mBinding.setLifecycleOwner(this);
        mBinding.setConnectionExperienceViewModel(fcConnectionExpBannerVM);
        return v;
    }

    @Override
    public void onDetach() {
        // Dropped so the fragment keeps no reference to the detached activity.
        mFlightCardActivityListener = null;
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Signals a seat map deep link state change, then collapses the teaser.
     */
    @Override
    public void onPassengerClick(PassengerDataModel passenger) {
        mFlightViewModel.onSeatMapDeepLinkStateChange.setValue(true);
        hideTeaserView();
    }

    @Override
    public void onTerminalMapClick(Bundle args) {
        super.onTerminalMapClick(args);
        hideTeaserView();
    }

    /**
     * Caches the values first so they can be applied later if the binding or card view does not
     * exist yet.
     */
    @Override
    public void setPositionOffset(float positionOffset, boolean currentPage) {
        mPositionOffset = positionOffset;
        mIsCurrentPage = currentPage;
        if (mBinding == null) {
            return;
        }

        View cardView = mBinding.flightCard.flightCardview;
        if (cardView == null) {
            return;
        }

        // The current page fades from 1 to 0.5 as the offset grows, while the other page brightens
        // from 0.5 to 1. For example, offset 0.4 gives 0.8 here and 0.7 in the other branch.
        if (currentPage) {
            float alpha = 1.f - mPositionOffset * 0.5f;
            cardView.setAlpha(alpha);
        } else {
            float alpha = (0.5f + mPositionOffset * 0.5f);
            cardView.setAlpha(alpha);
        }
    }

    /**
     * Handles only TRIP_INFO_VIEW items, and only when legacy trip info is shown. The first item
     * of a batch clears the list so the new batch replaces the old rows. onComplete goes in the
     * slot the travel hub banner uses for its click action.
     */
    @Override
    public void showContent(@NotNull ServerActionEmbeddableUi info, @NotNull kotlin.jvm.functions.Function0<Unit> onComplete) {
        if (info.getUiType() == ServerActionUiType.TRIP_INFO_VIEW && mFlightViewModel.showLegacyTripInfo()) {
            if (info.isFirst()) {
                clearTripInfoList();
            }

            TripInfoBannerHelper.addTripInfo(null,
                    info.getText(),
                    info.getForegroundColor(),
                    info.getBackgroundColor(),
                    null,
                    mBinding, bagsViewModel, getLayoutInflater(), onComplete);
        }
    }

    @Override
    protected void updateViewInfo() {
        super.updateViewInfo();

        // Uses the flight view model's flight, not the one refresh received. Nothing is redrawn
        // when it is null.
        FlightData flight = mFlightViewModel.getFlight();

        if (flight == null) {
            return;
        }

        // Skips the menu update once the activity is finishing.
        if (!getActivity().isFinishing()) {
            mFlightViewModel.updateMenuState();
        }

        List<SegmentData> segments = flight.getSegmentsWithoutReaccomOption();
        int position = mSegmentViewModel.getPosition();
        // The segment is null when the stored position is past this list, and null is what the
        // data providers then receive.
        SegmentData segment = segments.size() > position ? segments.get(position) : null;
        passengersDataProvider.setData(flight, segment);
        List<TravelerData> travelers = flight.getTravelers();
        // The passenger row is shown only when the flight has at least one traveler.
        if (travelers != null && travelers.size() > 0) {
            mBinding.flightCard.passengerRowContainer.setVisibility(View.VISIBLE);
        } else {
            mBinding.flightCard.passengerRowContainer.setVisibility(View.GONE);
        }

        NotificationData notificationData = mFlightViewModel.getNotificationData();
        departureRowDataProvider.setDataFromFragment(flight, segment, notificationData, resourceRepository);
        arrivalRowDataProvider.setDataFromFragment(flight, segment, notificationData, resourceRepository);

        // Auto check-in runs only on the first page. The auto-clicked flag is cleared before
        // check-in starts, and check-in starts only when the host is an AAFlightcardActivity.
        if (mFlightViewModel.shouldAutoCheckin()) {
            if (mSegmentViewModel.getPosition() == 0) {
                mFlightViewModel.setAutoClickedCheckIn(false);
                DebugLog.i(TAG, "Automatically act as if pressing checkin button because entered via deep-link from email.");
                if (getActivity() instanceof AAFlightcardActivity) {
                    LiveData<FlightCardCheckInType> checkinResult = ((AAFlightcardActivity) getActivity()).processCheckinWithServerActions(segment);
                    checkinResult.observe(this, new Observer<FlightCardCheckInType>() {
                        @Override
                        public void onChanged(FlightCardCheckInType type) {
                            // Removes itself on the first result, so the listener gets exactly one
                            // check-in type per trigger.
                            checkinResult.removeObserver(this);
                            mFlightCardActivityListener.handleCheckIn(type);
                        }
                    });
                }
            }
        }

        flight.getPnr();

        // The header is centred in the window relative to the info container, and only after both
        // widths are measured. For example, window 1080, header 900 and container left 40 give
        // (1080-900)/2-40 = 50.
        if (mBinding.flightcardHeader != null) {
            int windowWidth = getWindowWidth();

            int width = mBinding.flightcardHeader.getWidth();
            if (windowWidth > 0 && width > 0) {
                int offset = Math.round((windowWidth - width) / 2.f - mBinding.flightInfoContainer.getLeft());
                int numSegments = mSegmentViewModel.getNumSegments();
                // On the last page the offset also shifts by the gap between window and card
                // container width. With the numbers above and a container width of 1000,
                // 50-(1080-1000) = -30.
                if (numSegments > 0 && mSegmentViewModel.getPosition() >= numSegments - 1) {
                    offset -= windowWidth - mBinding.flightCardviewContainer.getWidth();
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.flightcardHeader.getLayoutParams();
                layoutParams.leftMargin = offset;
            }

            SegmentData segmentData2 = mSegmentViewModel.getSegmentData();
            headerDataProvider.setData(mFlightViewModel.getFlight(), segmentData2);
            mBinding.flightcardHeader.setupPagerIndicators(mSegmentViewModel.getPosition(), mSegmentViewModel.getNumSegments());
            mBinding.flightcardHeader.setListener(() -> {
                showTravelAlertsFromFlight();
            });
        }

        FlightStatus currentFlightStatus = mFlightViewModel.getCurrentFlightStatus();
        // Every child of the card container is disabled when the current flight status is
        // CANCELLED and enabled otherwise.
        ViewUtils.setChildrenEnabled(mBinding.flightCardviewContainer, currentFlightStatus != FlightStatus.CANCELLED);

        showScheduleChangeBanner();

        // When the feature toggle is on, the additional trip info row is hidden instead of filled.
        if (!AAFeatureDeleteTheBECellAndroid.INSTANCE.isEnabled()) {
            showHideAdditionalTripInfoView();
        } else {
            mBinding.flightCard.flightCardAdditionalTripInfo.setVisibility(View.GONE);
        }

        updateOnHoldBanner(flight);

        showInstantUpsellBanner();

        // Stays null when the view model has no flight, and the standby banner receives that null.
        List<SegmentData> standbySegments = null;
        FlightData currentFlight = mFlightViewModel.getFlight();
        if (currentFlight != null) {
            standbySegments = currentFlight.getStandbySegments();
        }
        StandbyBannerView.updateView(
                mBinding.standbyBannerViewHolder,
                mFlightViewModel.getFirstName(),
                mFlightViewModel.getLastName(),
                mSegmentViewModel.getSegmentData(),
                standbySegments
        );
    }

    /**
     * The flag is not used. Any incoming flight button click is reported to the activity as a
     * layout change.
     */
    @Override
    protected void incomingFlightButtonClicked(boolean isIncomingFlight) {
        mFlightCardActivityListener.flightCardLayoutChanged();
    }

    /**
     * Returns null while detached, which onConnectionBannerClick checks before opening directions.
     */
    @Override
    public FragmentActivity getParentContext() {
        return getActivity();
    }

    @Override
    public int getFlightCardContainerHeight() {
        return mBinding.flightCardviewContainer.getHeight();
    }

    /**
     * Reads the position straight from the arguments, so it works before refresh has filled the
     * segment view model.
     */
    public int getPosition() {
        return getArguments().getInt("aa:position");
    }
}
