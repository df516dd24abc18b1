/*
 * Builds the home-screen card for the next flight: a flight-card details row, a check-in or
 * boarding-pass button, an upgrades button, a basic economy banner and a track-your-bags button.
 * refresh() reads the relevant reservation and segment from a TravelCue and sets up each control.
 * It then gathers bag tags from the reservation's check-in data; when there are any, it finds the
 * slice's first and last segments and requests bag status. Results, first from cache and then from
 * the network, reach BagTrackResponseListener, which applies them only while a host interface is
 * set and not finishing. paused() clears that interface, so results are dropped until
 * setBagtrackInterface is called again.
 */
package com.aa.android.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.aa.android.R;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.basiceconomyrestrictions.util.BeAlertUtils;
import com.aa.android.databinding.NextReservationRowBinding;
import com.aa.android.feature.basiceconomy.AAFeatureBasicEconomyRestrictions;
import com.aa.android.feature.flightcard.AAFeatureBags;
import com.aa.android.flightcard.model.FlightCardRowModelProvider;
import com.aa.android.flightcard.model.FlightCardRowType;
import com.aa.android.flightcard.view.FlightCardRow;
import com.aa.android.flightcard.viewmodel.FlightCardRowLayout;
import com.aa.android.home.model.CheckInButtonTag;
import com.aa.android.model.AAError;
import com.aa.android.model.Reservation;
import com.aa.android.model.reservation.Alert;
import com.aa.android.model.reservation.CheckInInfo;
import com.aa.android.model.reservation.CheckInStatus;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.util.BaggageInfoList;
import com.aa.android.network.cache.AACacheManager;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.relevancy.TravelCue;
import com.aa.android.trackyourbags.network.api.BagTrackApi;
import com.aa.android.util.EventsUtils;
import com.aa.android.widget.textview.AATextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NextReservationBannerView extends LinearLayout {
    /**
     * Tag for the bag relevancy debug log.
     */
    private static final String TAG = NextReservationBannerView.class.getSimpleName();
    private static final String ROW_DATE_FORMAT = "EEEE, MMMMM d, YYYY";
    private NextReservationRowBinding mBinding;
    private String mPNR;
    /**
     * PNR last reported to analytics, so that repeated refreshes of the same reservation send the
     * action once; paused() clears it.
     */
    private String mPssAnalyticsPnrSent;
    private boolean mGuestReservation = false;
    /**
     * One API instance per view, reused for every bag status request.
     */
    private BagTrackApi mBagTrackApi = new BagTrackApi();
    /**
     * Distinct bag-tag count from the latest refresh; it supplies the plural text when no bag is
     * delayed or early.
     */
    private int mNumberOfCheckedInBags;
    /**
     * Latest baggage list, taken from the cache or from a network response.
     */
    private BaggageInfoList mBaggageInfoList = null;
    /**
     * Host used for error dialogs and the finishing check; while null, bag-track results and
     * errors are ignored.
     */
    private BagTrackInterface mBagTrackInterface = null;

    /**
     * Feeds the details row; refresh() replaces its row type and data each time, so the departure
     * type given here is only the initial value.
     */
    FlightCardRowModelProvider flightCardRowProvider = new FlightCardRowModelProvider(FlightCardRowLayout.HOME_SCREEN, FlightCardRowType.DEPARTURE, false);

    public NextReservationBannerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NextReservationBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NextReservationBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Shared by all constructors. In edit mode it stops after inflation so the layout preview
     * needs no LifecycleOwner; otherwise a context that is not a LifecycleOwner raises a
     * RuntimeException.
     */
    private void init(final Context context, AttributeSet attrs, int defStyle) {
        setBackgroundResource(R.drawable.bg_cardview_child);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.VERTICAL);
        setDividerDrawable(getResources().getDrawable(R.drawable.home_divider));
        setOrientation(LinearLayout.VERTICAL);
        // Dividers are drawn before the first child and between children, not after the last.
        setShowDividers(SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_MIDDLE);

        // Attaching to this view makes the inflated row's views children of this LinearLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.next_reservation_row, this, true);

        if (isInEditMode()) {
            return;
        }

        // The details row needs a lifecycle owner to observe the provider, so the hosting context
        // must be one.
        if (getContext() instanceof LifecycleOwner) {
            mBinding.reservationDetailsRow.setLifecycleOwner((LifecycleOwner) getContext());

            mBinding.reservationDetailsRow.setDataProvider(flightCardRowProvider, (LifecycleOwner) getContext());
        } else {
            throw new RuntimeException("Context must be an instance of LifecycleOwner");
        }

        mBinding.basicEconomyFareBanner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                ArrayList<Alert> alerts = BeAlertUtils.generateAlertData();
                // The fourth alert (index 3) becomes a plain acknowledgement: no checkbox, not
                // required, and a "got it" button. This needs generateAlertData to return at least
                // four alerts.
                alerts.get(3).setHasCheckBox(false);
                alerts.get(3).setCheckBoxRequired(false);
                alerts.get(3).setButtonText(getContext().getString(R.string.got_it));

                bundle.putParcelableArrayList("com.aa.android.alerts", alerts);
                EventsUtils.get().startActivity("com.aa.android.action.alert", bundle);
            }
        });
    }

    /**
     * True only when the button exists and is VISIBLE; a zero bag count or low bag relevancy
     * leaves it GONE.
     */
    public boolean isTrackYourBagsEnabled() {
        return mBinding.btnTrackYourBag != null && mBinding.btnTrackYourBag.getVisibility() == View.VISIBLE;
    }

    /**
     * Only a zero count hides the button; a positive count does not show it, because
     * updateTrackYourBags decides visibility.
     */
    public void setNumberOfCheckedInBags(int numberOfBags) {
        mNumberOfCheckedInBags = numberOfBags;
        if (mNumberOfCheckedInBags == 0) {
            mBinding.btnTrackYourBag.setVisibility(View.GONE);
        }
    }

    public void refresh(TravelCue travelCue, FlightCardRow.FlightCardRowListener checkInBoardingPassRowListener, OnClickListener checkInClickListener, OnClickListener bagsClickListener) {
        Reservation relevantReservationEntry = travelCue.getRelevantReservationEntry();
        FlightData reservation = travelCue.getRelevantReservation();
        SegmentData relevantSegment = travelCue.getRelevantSegment();
        // Without a reservation or segment only the reservation row is hidden; the other controls
        // keep their state from the previous refresh.
        if (reservation == null || relevantSegment == null) {
            mBinding.flightReservationRow.setVisibility(GONE);
            return;
        }

        mBinding.flightReservationRow.updatePassengerName(relevantReservationEntry);
        sendPssAnalytics(reservation);
        reservation.getRequesterTraveler();
        mBinding.reservationDetailsRow.setListener(checkInBoardingPassRowListener);
        mBinding.reservationDetailsRow.setVisibility(View.VISIBLE);


        // states 4 and 5 show the arrival side of the flight
        boolean isArrival = travelCue.getState() == 4 || travelCue.getState() == 5;

        // For example, state 4 gives ARRIVAL. The view and the provider both get the type before
        // setData supplies the reservation and segment.
        FlightCardRowType rowType = isArrival ? FlightCardRowType.ARRIVAL : FlightCardRowType.DEPARTURE;
        mBinding.reservationDetailsRow.setFlightType(rowType);
        flightCardRowProvider.setRowType(rowType);
        flightCardRowProvider.setData(reservation, relevantSegment);


        // The view is reused across refreshes, so defaults are reset here; the branches below can
        // only hide these.
        mBinding.checkinBoardingpassButton.setVisibility(View.VISIBLE);
        mBinding.basicEconomyMessage.setVisibility(View.GONE);

        // The tag passes the reservation, segment and check-in flag to the shared
        // checkInClickListener, which receives this button as its view.
        CheckInButtonTag buttonTag = new CheckInButtonTag();
        buttonTag.reservation = reservation;
        buttonTag.segment = relevantSegment;
        buttonTag.isSharesPnr = reservation.isSharesPnr();

        // For shares-PNR reservations any status except INELIGIBLE or UNKNOWN shows a check-in
        // label. checkInInfo is dereferenced, so the segment must have one.
        if (buttonTag.isSharesPnr) {
            CheckInInfo checkInInfo = relevantSegment.getCheckInInfo();
            CheckInStatus checkInStatus = checkInInfo.getCheckInStatus();
            if (checkInStatus != CheckInStatus.INELIGIBLE && checkInStatus != CheckInStatus.UNKNOWN) {
                mBinding.checkinBoardingpassButton.setText(R.string.home_check_in);
                buttonTag.isCheckin = true;
            } else {
                mBinding.checkinBoardingpassButton.setVisibility(GONE);
                buttonTag.isCheckin = false;
            }
        } else if (relevantSegment.isCheckedIn()) {
            // For a basic economy reservation that suppresses boarding passes, the button is
            // replaced by the message, and isCheckin keeps its default.
            if (reservation.getBEInfo() != null && reservation.getBEInfo().suppressBoardingPass) {
                mBinding.checkinBoardingpassButton.setVisibility(View.GONE);
                mBinding.basicEconomyMessage.setVisibility(View.VISIBLE);
            }
            else {
                mBinding.checkinBoardingpassButton.setText(R.string.home_boarding_pass);
                buttonTag.isCheckin = false;
            }
        } else {
            // Not checked in: the check-in label is set, but the button stays visible only if
            // canCheckIn; the empty branch keeps the visibility set above.
            mBinding.checkinBoardingpassButton.setText(R.string.home_check_in);
            buttonTag.isCheckin = true;
            if (!relevantSegment.isCheckedIn() && relevantSegment.canCheckIn()) {
            } else {
                mBinding.checkinBoardingpassButton.setVisibility(View.GONE);
            }
        }
        // The tag and listener are set even when the button is hidden.
        mBinding.checkinBoardingpassButton.setTag(buttonTag);
        mBinding.checkinBoardingpassButton.setOnClickListener(checkInClickListener);

        mBinding.basicEconomyMessage.setOnClickListener(bagsClickListener);


        // Manage Upgrades click listener
        mBinding.upgradesButton.setVisibility(reservation.isManageUpgrades() ? View.VISIBLE : View.GONE);
        // The listener reads the reservation back from the tag, so a click always uses the
        // reservation from the latest refresh.
        mBinding.upgradesButton.setTag(reservation);
        mBinding.upgradesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final FlightData reservation = (FlightData) mBinding.upgradesButton.getTag();
                Bundle uriData = new Bundle();
                uriData.putString("com.aa.android.proxy_action", "com.aa.android.action.view_request_upgrades");
                uriData.putParcelable(FlightData.getExtraKey(), reservation);
                // The multiple-passengers flag is true for more than one traveler, and request
                // code 802 goes to the controller action.
                uriData.putBoolean("com.aa.android.multiple_passengers", reservation.getTravelers().size() > 1);
                uriData.putInt("com.aa.android.request_code", 802);
                EventsUtils.get().startActivity("com.aa.android.action.controller", uriData);
            }
        });

        // When this is null the bag steps are skipped, and the track button keeps whatever
        // visibility it had.
        List<CheckInInfo> checkInInfos = reservation.getCheckInData();

        if (checkInInfos != null) {
            Pair<Set<String>, List<CheckInInfo>> bagTagsAndActiveSliceCheckInInfoList = getBagTagsAndActiveSliceCheckInInfoList(checkInInfos);
            Set<String> bagTags = bagTagsAndActiveSliceCheckInInfoList.first;
            List<CheckInInfo> activeSliceCheckInInfos = bagTagsAndActiveSliceCheckInInfoList.second;

            String bagTagString = AATextUtils.createBagTagString(bagTags);
            // Counts distinct tags across all travelers and check-ins: tags {A, B} for one
            // traveler and {B} for another give 2. A count of 0 hides the track button.
            int numberOfCheckedInBags = bagTags.size();
            setNumberOfCheckedInBags(numberOfCheckedInBags);
            if (numberOfCheckedInBags > 0) {
                Pair<SegmentData, SegmentData> firstAndLastSegmentPair = getSegmentsOfSlice(activeSliceCheckInInfos, reservation);
                SegmentData firstSegmentOfSlice = firstAndLastSegmentPair.first;
                SegmentData lastSegmentOfSlice = firstAndLastSegmentPair.second;
                // Both segments are needed for the airports and the departure date of the request.
                if (firstSegmentOfSlice != null && lastSegmentOfSlice != null) {
                    //call bagtrack service
                    getBagServiceData(reservation, firstSegmentOfSlice, lastSegmentOfSlice, bagTagString);
                }
            }
        }

        // A cancelled flight hides the whole check-in layout.
        checkFlightStatus(travelCue);

        // The banner shows only when restrictions relevancy is not positive and the basic economy
        // info asks for the baggage popup; in every other case it is hidden.
        if (hasBasicEconomyRestrictionsToggleEnabled(reservation)) {
            mBinding.basicEconomyFareBanner.setVisibility(GONE);
        } else if (reservation.getBEInfo() != null && reservation.getBEInfo().beBaggagePopup) {
            mBinding.basicEconomyFareBanner.setVisibility(View.VISIBLE);
        } else {
            mBinding.basicEconomyFareBanner.setVisibility(GONE);
        }
    }

    /**
     * Any positive relevancy from the feature singleton counts as enabled.
     */
    public boolean hasBasicEconomyRestrictionsToggleEnabled(FlightData reservation) {
        AAFeatureBasicEconomyRestrictions feature = AAFeatureBasicEconomyRestrictions.getNativeInstance();
        int relevance = feature.getBasicEconomyRestrictionsRelevancy(reservation);
        return relevance > 0;
    }

    /**
     * A null PNR is skipped. For example, refreshing twice with one PNR sends one event, and
     * switching to another PNR sends a second. hasSharesRecordLocator selects the
     * migrated-reservation action.
     */
    private void sendPssAnalytics(FlightData reservation) {
        final String pnr = reservation == null ? null : reservation.getPnr();
        if (pnr != null && !pnr.equals(mPssAnalyticsPnrSent)) {
            mPssAnalyticsPnrSent = pnr;
            int actionEvent = reservation.hasSharesRecordLocator() ? R.string.action_pnrViewMigratedReservationDetail : R.string.action_pnrViewReservationDetail;

            AAnalytics.trackAction(getContext(), actionEvent);
        }
    }

    /**
     * After this, the next refresh reports analytics again, and pending bag responses neither
     * update the button nor show dialogs.
     */
    public void paused() {
        mPssAnalyticsPnrSent = null;
        mBagTrackInterface = null;
    }

    /**
     * Returns the union of bag tags and the check-ins that carry tags, in input order. A check-in
     * is added once for each traveler with a non-null tag list, even an empty list, so it can
     * appear several times.
     */
    private Pair<Set<String>, List<CheckInInfo>> getBagTagsAndActiveSliceCheckInInfoList(List<CheckInInfo> checkInInfos) {
        Set<String> bagTags = new HashSet<>();
        List<CheckInInfo> activeSliceCheckInInfos = new ArrayList<>();
        for (CheckInInfo checkInInfo : checkInInfos) {
            List<TravelerData> checkInTravelers = checkInInfo.getCheckInTravelers();
            if (checkInTravelers != null) {
                for (TravelerData checkInTraveler : checkInTravelers) {
                    List<String> checkInTravelerBagTags = checkInTraveler.getBagTags();
                    if (checkInTravelerBagTags != null) {
                        bagTags.addAll(checkInTravelerBagTags);
                        activeSliceCheckInInfos.add(checkInInfo);
                    }
                }
            }
        }
        return Pair.create(bagTags, activeSliceCheckInInfos);
    }

    /**
     * Maps the first and last active check-ins to reservation segments with matches. When several
     * segments match, the last in segment order wins, and either result is null if nothing matches
     * or the list is empty.
     */
    private Pair<SegmentData, SegmentData> getSegmentsOfSlice(List<CheckInInfo> activeSliceCheckInInfos, FlightData reservation) {
        SegmentData firstSegmentOfSlice = null, lastSegmentOfSlice = null;
        int checkInInfoSize = activeSliceCheckInInfos.size();
        if (checkInInfoSize > 0) {
            final CheckInInfo firstCheckInInfo = activeSliceCheckInInfos.get(0);
            final CheckInInfo lastCheckInInfo = activeSliceCheckInInfos.get(checkInInfoSize - 1);
            List<SegmentData> reservationSegments = reservation.getSegments();
            if (reservationSegments != null && reservationSegments.size() > 0) {
                for (SegmentData segmentData : reservationSegments) {
                    if (segmentData.matches(firstCheckInInfo)) {
                        firstSegmentOfSlice = segmentData;
                    }
                    if (segmentData.matches(lastCheckInInfo)) {
                        lastSegmentOfSlice = segmentData;
                    }
                }
            }
        }
        return Pair.create(firstSegmentOfSlice, lastSegmentOfSlice);
    }

    public void populateReservationRow(TravelCue travelCue, Reservation reservation, boolean guestReservation) {
        mBinding.flightReservationRow.populateRow(travelCue, reservation, guestReservation);

    }

    public void checkFlightStatus(TravelCue travelCue) {
        if (travelCue.getFlightStatus() == FlightStatus.CANCELLED) {
            mBinding.checkinLayout.setVisibility(GONE);
        } else {
            mBinding.checkinLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * The button shows only at bag relevancy 90 or more. Delayed bags take priority over early
     * ones, and both are shown in orange. For example, 1 delayed of 3 bags formats delayed_bag
     * with 1 and 3. Otherwise the text uses the tag count, not the list size.
     */
    public void updateTrackYourBags(BaggageInfoList baggageInfo, final FlightData flightData, SegmentData segmentOfSlice) {
        final AATextView btnTrackYourBags = mBinding.btnTrackYourBag;

        if (isBagsStatusRelevant(flightData, segmentOfSlice)) {
            btnTrackYourBags.setTextColor(ContextCompat.getColor(getContext(), R.color.american_dark_orange));
            btnTrackYourBags.setVisibility(View.VISIBLE);
            if (baggageInfo.getDelayedBagsCount() > 0) {
                btnTrackYourBags.setText(getResources().getString(R.string.delayed_bag, baggageInfo.getDelayedBagsCount(), baggageInfo.getBagsData().size()));
            } else if (baggageInfo.getEarlyBagsCount() > 0) {
                btnTrackYourBags.setText(getResources().getString(R.string.early_bag, baggageInfo.getEarlyBagsCount(), baggageInfo.getBagsData().size()));
            } else {
                btnTrackYourBags.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
                btnTrackYourBags.setText(getResources().getQuantityString(R.plurals.homescreen_bags_count, mNumberOfCheckedInBags, mNumberOfCheckedInBags));
            }

        } else {
            btnTrackYourBags.setVisibility(View.GONE);
        }

        // The click listener is set even when the button is hidden, and the flight data is left
        // out of the bundle when null.
        btnTrackYourBags.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                if (flightData != null) {
                    data.putParcelable("com.aa.android.flight_data", flightData);
                }
                EventsUtils.get().startActivity("com.aa.android.action.track_your_bags", data);
            }
        });
    }

    private boolean isBagsStatusRelevant(FlightData flightData, SegmentData segmentData) {
        AAFeatureBags feature = AAFeatureBags.getNativeInstance();
        // Returns false without consulting the feature when either argument is null.
        if (flightData != null && segmentData != null) {
            int relevance = feature.getBagsRelevancy(flightData, segmentData);
            DebugLog.d(TAG,"Bags Relevancy = " + relevance);
            return relevance >= 90;
        }

        return false;
    }

    public void setBagtrackInterface(BagTrackInterface bagTrackInterface) {
        mBagTrackInterface = bagTrackInterface;
    }

    /**
     * Departure airport comes from the first segment's origin, arrival airport from the last
     * segment's destination, and the date from the first segment's best departure, in YMD form.
     */
    private void getBagServiceData(FlightData reservation, SegmentData segmentOfSlice, SegmentData lastSegmentOfSlice, String bagTags) {
        String departureAirportCode = segmentOfSlice.getOriginAirportCode();
        String arrivalAirportCode = lastSegmentOfSlice.getDestinationAirportCode();
        Date departureDate = segmentOfSlice.getBestDepartureDate().toDate();
        String formattedDepartureDate = AADateTimeUtils.formattedDateForYMD(departureDate);
        if (reservation != null) {
            final String pnr = reservation.getPnr();
            // The cache key is derived from the PNR, matching the key the listener writes on
            // success.
            mBaggageInfoList = AACacheManager.get(BaggageInfoList.class, BagTrackApi.getCacheKey(reservation.getPnr()));

            BagTrackResponseListener listener = new BagTrackResponseListener(lastSegmentOfSlice, reservation);

            // A cached list is applied at once and the network request still follows, so the
            // listener can run twice for one refresh.
            if (mBaggageInfoList != null) {
                listener.onSuccess(mBaggageInfoList);
            }

            mBagTrackApi.getSyncedRequest(pnr, arrivalAirportCode, bagTags, formattedDepartureDate, departureAirportCode, listener);
        }
    }

    /**
     * Keeps the request's reservation and last segment, so a late response updates the button with
     * the data it was requested for, not the latest refresh.
     */
    private class BagTrackResponseListener extends RxRequestListener<BaggageInfoList> {
        private final SegmentData mLastSegmentOfSlice;
        private FlightData mReservation;

        public BagTrackResponseListener(SegmentData lastSegmentOfSlice, FlightData reservation) {
            mLastSegmentOfSlice = lastSegmentOfSlice;
            mReservation = reservation;
        }

        @Override
        public void onAARequestFailure(AAError error) {
            // Errors show a dialog only while a host is set.
            if (mBagTrackInterface != null) {
                mBagTrackInterface.getDialogs().show(error);
            }
        }

        @Override
        public void onLoginRequired(AAError error) {
            // Do nothing for now
        }

        @Override
        public void onSuccess(BaggageInfoList baggageInfoList) {
            // Ignored while the host is null or finishing; otherwise the list is stored, written
            // back to the cache (including a replayed cached value) and applied to the button.
            if (mBagTrackInterface != null && !mBagTrackInterface.isFinishing()) {
                mBaggageInfoList = baggageInfoList;
                AACacheManager.put(baggageInfoList, BagTrackApi.getCacheKey(mReservation.getPnr()));
                updateTrackYourBags(mBaggageInfoList, mReservation, mLastSegmentOfSlice);
            }
        }
    }

}
