package com.aa.android.seats.viewModel;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.feature.basiceconomy.AAFeatureBasicEconomySeatsDisclosure;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.offers.OfferPrice;
import com.aa.android.model.offers.SameDayFlightChangeOffer;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.seats.Seat;
import com.aa.android.model.seats.SeatInventories;
import com.aa.android.model.seats.SeatInventory;
import com.aa.android.model.seats.SeatPurchase;
import com.aa.android.model.seats.SeatPurchases;
import com.aa.android.model.seats.TravelerInventory;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.SeatInventoriesApi;
import com.aa.android.network.api.appconfig.ResourceSetsApi;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.seats.R;
import com.aa.android.seats.model.SeatMap;
import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.seats.model.aircraft.AircraftCabin;
import com.aa.android.seats.model.aircraft.AircraftColumn;
import com.aa.android.seats.model.aircraft.AircraftRow;
import com.aa.android.util.MoneyWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;

import rx.Subscription;

/**
 * Holds the state of the seat-change screen. Most lookups go through the selected segment and
 * traveler indexes. Methods that read inventories or purchases need setSeatInventories and
 * setSeatPurchases or createSeatPurchases called first, or they throw NullPointerException.
 */
public class ChangeSeatViewModel extends ViewModel {
    private static final String TAG = ChangeSeatViewModel.class.getSimpleName();

    @Inject
    SeatInventoriesApi mSeatInventoriesApi;

    private String mFirstName;
    private String mLastName;
    private String mRecordLocator;
    private String mAadvantageNumber;
    private ArrayList<Aircraft> mAircraftList;
    private SeatInventories mSeatInventories;
    private SeatPurchases mSeatPurchases;
    private String mAppMode;
    private Integer mSelectedSegmentIndex;
    private Integer mSelectedTravelerIndex;
    private ArrayList<TravelerData> mTravelers;
    private ArrayList<SegmentData> mSegments;

    private boolean mShouldOnlyShowIfEnoughSeats;

    private boolean mHasMultiPax = false;
    private boolean mIsCheckin;
    private FlightData mFlightData;
    private boolean mIsSameDayFlightChangeFlow = false;
    private Slice mSameDayFlightChangeSlice;

    private SameDayFlightChangeOffer mSameDayFlightChangeOffers;
    private OfferPrice mSelectedSameDayFlightChangeOfferPrice;

    private SeatMap mSeatMap;
    private boolean mIsInstantUpsell = false;
    private String mUpgradeCabin;
    private String mInstantUpsellSegmentsIds = "";
    private String mInstantUpsellTotalCharges;
    private boolean startedAutoProgressFlow;

    private String iuCorrelationId = "";

    /**
     * parses the intent extras and puts them in the view model
     * @param extras the bundle passed as the intent extras
     */
    public void parseExtras(Bundle extras, String appMode) {
        Objects.checkNotNull(extras, TAG + ": Extras cannot be NULL in onCreate()!");

        if (extras != null) {
            mShouldOnlyShowIfEnoughSeats = extras.getBoolean("com.aa.android.should_only_show_if_enough_seats", false);
            mAppMode = appMode;

            // Any mode other than check-in is set to the reservation action, so mAppMode only ever
            // holds one of these two strings when it reaches SeatPurchases.create.
            mIsCheckin = "com.aa.android.action.checkin".equalsIgnoreCase(mAppMode);
            if (!mIsCheckin) {
                mAppMode = "com.aa.android.action.reservation";
            }

            // Without a logged-in user the AAdvantage number stays null, and the default inventory
            // request is built with null.
            if (AAUser.getCurrentUser().isLoggedIn()) {
                mAadvantageNumber = AAUser.getCurrentUser().getAANumber();
            }
            mFirstName = extras.getString("com.aa.android.firstName");
            mLastName = extras.getString("com.aa.android.lastName");
            mRecordLocator = extras.getString("com.aa.android.recordLocator");
            mSegments = extras.getParcelableArrayList("com.aa.android.segments_list");
            // Bundle.getInt returns 0 for a missing key, so an absent selection means the first
            // segment or traveler.
            mSelectedSegmentIndex = extras.getInt("com.aa.android.selected_segment");
            mTravelers = extras.getParcelableArrayList("com.aa.android.travelers_list");
            mSelectedTravelerIndex = extras.getInt("com.aa.android.selected_travelers");
            mFlightData = extras.getParcelable("com.aa.android.flight_data");

            // These fields are read only when the flag key is present. Otherwise the slice and
            // offer fields stay null, and the flag stays false so they are never read.
            if (extras.containsKey("com.aa.android.is_sdfc_seats")) {
                mIsSameDayFlightChangeFlow = extras.getBoolean("com.aa.android.is_sdfc_seats");
                mSameDayFlightChangeSlice = extras.getParcelable("com.aa.android.slice");
                mSameDayFlightChangeOffers = extras.getParcelable("com.aa.android.sdfc.sdfcOffer");
                mSelectedSameDayFlightChangeOfferPrice = extras.getParcelable("com.aa.android.sdfc.selectedSdfcOfferPrice");
            }

            // Bundle.getString returns null for a missing key, so when the flag is present but the
            // id string is absent, the empty default is replaced with null.
            if (extras.containsKey("com.aa.android.is_instant_upsell")) {
                mIsInstantUpsell = extras.getBoolean("com.aa.android.is_instant_upsell");
                mSegments = extras.getParcelableArrayList("com.aa.android.segments_list");
                mUpgradeCabin = extras.getString("com.aa.android.extra.upgrade_cabin");
                mInstantUpsellSegmentsIds = extras.getString("com.aa.android.segments_list_ids");
                mInstantUpsellTotalCharges = extras.getString("com.aa.android.extra.total_charges");
                iuCorrelationId = extras.getString("com.aa.android.correlation_id");
            }

            mHasMultiPax = mFlightData.getTravelers().size() > 1;
        }

        DebugLog.v(TAG, "aadvantageNumber: %s", mAadvantageNumber);
        DebugLog.v(TAG, "firstName: %s", mFirstName);
        DebugLog.v(TAG, "lastName: %s", mLastName);
        DebugLog.v(TAG, "recordLocator: %s", mRecordLocator);
        DebugLog.v(TAG, "segmentIndex: %d", mSelectedSegmentIndex);
        DebugLog.v(TAG, "segments: %s", mSegments);
        DebugLog.v(TAG, "travelerIndex: %d", mSelectedTravelerIndex);
        DebugLog.v(TAG, "travelers: %s", mTravelers);

        Objects.checkNotNull(mSegments, TAG + ": Segments cannot be NULL!");
        Objects.checkNotNull(mFlightData, TAG + ": Flight cannot be NULL!");

        if (isNotCheckInOrSDFC()) {
            boolean isEligibleForNativeSeat = mFlightData.isEligibleForNativeSeat();
            DebugLog.d(TAG, "isEligibleForNativeSeat: %s", isEligibleForNativeSeat ? "yes" : "no");
            DebugLog.d(TAG, "eligibleForNativeSeatDetailed: %s", mFlightData.getEligibleForNativeSeatDetailed());
            DebugLog.d(TAG, "eligibleForNativeSeatMessage: %s", mFlightData.getEligibleForNativeSeatMessage());
        }
    }

    public List<TravelerData> getFlightDataTravelers() {
        return mFlightData.getTravelers();
    }

    public boolean isNotCheckInOrSDFC() {
        return !mIsCheckin && !mIsSameDayFlightChangeFlow;
    }

    public boolean isEligibleForNativeSeat() {
        return mFlightData.isEligibleForNativeSeat();
    }

    /**
     * Check-in and same-day flight change always count as eligible, with a null message. For
     * PAX_NOT_LOGGED_IN, eligibility becomes the current login state, so a user who logs in after
     * the flight data was loaded passes. For the airport-control case it stays false and carries
     * the server message. Any other ineligible type returns false with no message.
     */
    public Pair<Boolean, String> getEligibilityAndMessage() {
        boolean isEligibleForNativeSeat = true;
        String errMessage = null;

        if (isNotCheckInOrSDFC()) {
            isEligibleForNativeSeat = isEligibleForNativeSeat();
            String errType = mFlightData.getEligibleForNativeSeatDetailed();

            if (!isEligibleForNativeSeat && "PAX_NOT_LOGGED_IN".equalsIgnoreCase(errType)) {
                isEligibleForNativeSeat = AAUser.getCurrentUser().isLoggedIn();
            } else if (!isEligibleForNativeSeat && "AIRPORT_CONTROL_CUSTOMER_NOT_CHECKED_IN".equalsIgnoreCase(errType)) {
                errMessage = mFlightData.getEligibleForNativeSeatMessage();
            }
        }

        return Pair.create(isEligibleForNativeSeat, errMessage);
    }

    /**
     * Only non-null segments with the seat button enabled are included. LinkedHashSet drops
     * repeated flight ids and keeps first-seen order, e.g. ids 11, 22, 11 join to "11-22".
     */
    private String getSegmentIdsParameterString() {
        Set<String> segmentIds = new LinkedHashSet<>();

        if (mSegments != null) {
            String flightId;

            for (SegmentData s : mSegments) {
                if (s != null && s.getSeatButtonEnabled()) {
                    flightId = s.getFlightId();
                    segmentIds.add(flightId);
                }
            }
        }

        // join all the segment ids with a dash (-)
        String csv = StringUtils.join(segmentIds, "-");
        return Objects.nullToEmpty(csv);
    }

    /**
     * Advances only while a later traveler exists, e.g. with 3 travelers, index 2 returns false
     * and stays at 2.
     */
    public boolean incrementTravelerIndexes() {
        if (mSelectedTravelerIndex.intValue() < mTravelers.size() - 1) {
            mSelectedTravelerIndex++;
            return true;
        } else {
            return false;
        }
    }

    /**
     * returns a Subscription for request seat Inventories
     * @param responseListener the listener to get notified when the request completes
     * @return the subscription for the request
     */
    public Subscription requestSeatInventories(RxRequestListener<SeatInventories> responseListener) {
        // Builds one of three request shapes. The same-day flight change flag wins over instant
        // upsell when both are set. Only the default shape sends the AAdvantage number. The
        // same-day item id depends on the selected offer's price type, so that flow needs both the
        // slice and the offer price extras.
        SeatInventoriesApi.Args args;
        if (mIsSameDayFlightChangeFlow) {
            args = new SeatInventoriesApi.Args.Builder()
                    .setFirstName(mFirstName)
                    .setLastName(mLastName)
                    .setRecordLocator(mRecordLocator)
                    .setSegmentIds(getSegmentIdsParameterString())
                    .setItemId(mSameDayFlightChangeSlice.getItemId(mSelectedSameDayFlightChangeOfferPrice.getPriceType()))
                    .build();
        } else if (mIsInstantUpsell) {
            args = new SeatInventoriesApi.Args.Builder()
                    .setFirstName(mFirstName)
                    .setLastName(mLastName)
                    .setRecordLocator(mRecordLocator)
                    .setSegmentIds(mInstantUpsellSegmentsIds)
                    .setUpgradeCabinName(mUpgradeCabin)
                    .build();
        } else {
            args = new SeatInventoriesApi.Args.Builder()
                    .setAadvantageNumber(mAadvantageNumber)
                    .setFirstName(mFirstName)
                    .setLastName(mLastName)
                    .setRecordLocator(mRecordLocator)
                    .setSegmentIds(getSegmentIdsParameterString())
                    .build();
        }

        // The endpoint is picked by the instant upsell flag alone, apart from how the arguments
        // were built.
        if (mIsInstantUpsell) {
            return mSeatInventoriesApi.getInstantUpsellSeatInventory(args, responseListener);
        }
        return mSeatInventoriesApi.get(args, responseListener);
    }

    public void setSeatInventories(SeatInventories seatInventories) {
        mSeatInventories = seatInventories;
    }

    public SeatInventories getSeatInventories() {
        return mSeatInventories;
    }

    public boolean isSameDayFlightChangeFlow() {
        return mIsSameDayFlightChangeFlow;
    }

    public int getSelectedTravelerIndex() {
        return mSelectedTravelerIndex;
    }

    /**
     * get throws IndexOutOfBoundsException for an out-of-range index. The null check in
     * getSelectedTravelerId covers only a null entry at a valid index.
     */
    public TravelerData getSelectedTraveler() {
        return mTravelers.get(mSelectedTravelerIndex);
    }

    /**
     * @return TravelerData.getTravelerID returns as string or null if the selected traveler is null
     */
    public @Nullable
    String getSelectedTravelerId() {
        TravelerData traveler = getSelectedTraveler();
        if (traveler != null) {
            return traveler.getTravelerID();
        }
        return null;
    }

    public void setSelectedTravelerIndex(int travelerIndex) {
        mSelectedTravelerIndex = travelerIndex;
    }

    public boolean hasMultiPax() {
        return mHasMultiPax;
    }

    public int getNumSegments() {
        return mSegments.size();
    }

    /**
     * Returns null only for an empty segment list. Otherwise the selected index must be in range
     * or get throws.
     */
    public SegmentData getSelectedSegment() {
        SegmentData segment = null;

        if (mSegments.size() > 0) {
            segment = mSegments.get(mSelectedSegmentIndex);
        }

        return segment;
    }

    public SegmentData getSegment(int index) {
        return mSegments.get(index);
    }

    public void setSelectedSegmentIndex(int segmentIndex) {
        mSelectedSegmentIndex = segmentIndex;
    }

    public int getInventoryCount() {
        return mSeatInventories.getInventoryCount();
    }

    public SeatInventory getSeatInventory(int inventoryIndex) {
        return mSeatInventories.getInventoryList()[inventoryIndex];
    }

    public int getNumTravelers() {
        return mTravelers.size();
    }

    /**
     * Built from the segments, travelers and inventories held now. Segments removed afterwards are
     * not reflected in the purchases.
     */
    public void createSeatPurchases() {
        mSeatPurchases = SeatPurchases.create(mRecordLocator, mTravelers, mSegments, mSeatInventories, mAppMode);
    }

    /**
     * A null list is stored as an empty list, so after this call getAircraftList never returns
     * null.
     */
    public void setAircraftList(ArrayList<Aircraft> aircraftList) {
        mAircraftList = aircraftList == null ? new ArrayList<Aircraft>() : aircraftList;
    }

    public void setSeatPurchases(SeatPurchases seatPurchases) {
        mSeatPurchases = seatPurchases;
    }

    /**
     * the aircraft list is a custom datatype for seat maps
     * @return the custom seat map
     */
    public ArrayList<Aircraft> getAircraftList() {
        return mAircraftList;
    }

    public SeatPurchases getSeatPurchases() {
        return mSeatPurchases;
    }

    /**
     * False before purchases exist, rather than throwing.
     */
    public boolean hasSeatPurchasesChange() {
        return mSeatPurchases != null && mSeatPurchases.hasChanges();
    }

    /**
     * Returns null until inventories are set. Callers such as getAircraftTypes rely on that check.
     */
    public SeatInventory[] getSeatInventoryList() {
        if (mSeatInventories != null) {
            return mSeatInventories.getInventoryList();
        }
        return null;
    }

    /**
     * Extracts the exit row disclaimer from the seat inventory endpoint.  The data is not in a
     * central place.  It is required that the seat inventory be retrieved first to call this method.
     * @return the exit row disclaimer text
     */
    public String getExitRowDisclaimer() {
        return mSeatInventories.getExitRowDisclaimer();
    }

    public Bundle getChangeSeatsReviewArgs() {
        return getChangeSeatsReviewArgs(new Bundle());
    }

    /**
     * The same-day and instant upsell keys are written only when those flows are active. The
     * receiving side must treat an absent key as false, as parseExtras does.
     */
    public Bundle getChangeSeatsReviewArgs(Bundle extras) {
        Bundle args = new Bundle();
        args.putParcelable("com.aa.android.seat_purchases", mSeatPurchases);
        args.putBoolean("com.aa.android.is_checkin_flow", mIsCheckin);
        args.putBoolean("com.aa.android.multiple_passengers", mHasMultiPax);
        args.putString("com.aa.android.recordLocator", mRecordLocator);
        args.putString("com.aa.android.extra.traveler.id", mFlightData.getRequesterId());
        args.putInt("aa:num_travelers", mFlightData.getTravelers().size());
        args.putParcelable("com.aa.android.flight_data", mFlightData);
        // The cast throws ClassCastException unless the traveler list is an ArrayList.
        args.putParcelableArrayList("com.aa.android.extra.travelers", (ArrayList<TravelerData>) mFlightData.getTravelers());
        if (mIsSameDayFlightChangeFlow) {
            args.putBoolean("com.aa.android.is_sdfc_seats", mIsSameDayFlightChangeFlow);
            args.putParcelable("com.aa.android.slice", mSameDayFlightChangeSlice);
            args.putParcelable("com.aa.android.sdfc.sdfcOffer", mSameDayFlightChangeOffers);
            args.putParcelable("com.aa.android.sdfc.selectedSdfcOfferPrice", mSelectedSameDayFlightChangeOfferPrice);
        }
        if (mIsInstantUpsell) {
            args.putString("com.aa.android.extra.total_charges", mInstantUpsellTotalCharges);
            args.putBoolean("com.aa.android.is_instant_upsell", mIsInstantUpsell);
            args.putString("com.aa.android.correlation_id", iuCorrelationId);
        }

        args.putInt("com.aa.android.request_code", 817);
        return args;
    }

    public int getSelectedSegmentIndex() {
        return mSelectedSegmentIndex;
    }

    public String getFirstSegmentOriginAirportCode() {
        return mSegments.get(0).getOriginAirportCode();
    }

    public String getFirstSegmentDestinationAirportCode() {
        return mSegments.get(0).getDestinationAirportCode();
    }

    public List<SeatPurchases.SegmentSeatPurchases> getSeatPurchaseSegments() {
        return mSeatPurchases.getSeatPurchaseSegments();
    }

    /**
     * get the currently selected seat purchase
     * @return the seat purchase with the current segment and traveler indeces or null.
     */
    public @Nullable
    SeatPurchase getSeatPurchaseWithSelectedIndices() {
        return mSeatPurchases.getSeatPurchaseByIndex(mSelectedSegmentIndex, mSelectedTravelerIndex);
    }

    /**
     * get a seat purchase with specific indeces
     * @param segmentIndex the segment index
     * @param travelerIndex the traveler index
     * @return the seat purchase or null
     */
    public @Nullable
    SeatPurchase getSeatPurchaseByIndex(int segmentIndex, int travelerIndex) {
        return mSeatPurchases.getSeatPurchaseByIndex(segmentIndex, travelerIndex);
    }

    /**
     * get the list of seat purchases for a specific segment index
     * @param segmentIndex the segment index
     * @return the list of seat purchases
     */
    public List<SeatPurchase> getSeatPurchasesByIndex(int segmentIndex) {
        return mSeatPurchases.getSeatPurchasesBySegmentIndex(segmentIndex);
    }

    public List<SeatPurchase> getSeatPurchasesBySelectedSegment() {
        return getSeatPurchasesByIndex(mSelectedSegmentIndex);
    }

    public TravelerData getTraveler(int travelerIndex) {
        return mTravelers.get(travelerIndex);
    }

    public boolean hasSeatInventories() {
        return mSeatInventories != null;
    }

    public SeatInventory getSeatInventoryByIndex(int segmentIndex) {
        return mSeatInventories.get(segmentIndex);
    }

    /**
     * Returns null before inventories are loaded, while getSeatInventoryByIndex throws
     * NullPointerException in that state.
     */
    public SeatInventory getCurrentSeatInventory() {
        return hasSeatInventories() ? mSeatInventories.get(mSelectedSegmentIndex) : null;
    }

    public String getDefaultImageKey() {
        return mSeatInventories.getDefaultImageKey();
    }

    public boolean hasSeatPurchases() {
        return mSeatPurchases != null;
    }

    /**
     * get the total amount for the seat purchases
     * @return a MoneyWrapper of this currency
     */
    public MoneyWrapper getSeatPurchasesTotalAmount() {
        return mSeatPurchases.getTotalAmount();
    }

    /**
     * check if a seat is changeable
     * @param seat the seat to check
     * @return true if the seat is changeable, false otherwise
     */
    public boolean isChangeable(Seat seat) {
        // The seat's own flag must be set. When the seat is the selected traveler's current seat,
        // the result becomes whether that traveler's purchase has changed seats. With no purchase,
        // the seat's flag stands. Needs loaded inventories and an inventory entry for the selected
        // traveler.
        boolean isChangeable = seat.isChangeable();

        if (isChangeable) {
            SeatInventory seatInventory = getCurrentSeatInventory();
            TravelerInventory travelerInventory = seatInventory.getTravelerInventory(getSelectedTravelerId());
            //the seat must be assigned to the current traveler to indicate it is the cancel seat
            if (seat.getSeatId().equals(travelerInventory.getCurrentSeatId())) {
                SeatPurchase seatPurchase = getSeatPurchaseWithSelectedIndices();

                if (seatPurchase != null) {
                    isChangeable = seatPurchase.hasChangedSeats();
                }
            }
        }

        return isChangeable;
    }

    /**
     * check if a seat is removable
     * @param seat the seat to test
     * @return true if it is removable, false otherwise
     */
    public boolean isRemovable(Seat seat) {
        // A seat with no id is never removable.
        boolean removable = false;
        String seatId = seat.getSeatId();

        // if the current seat is not null, then check if the seat is the purchased seat
        if (seatId != null) {
            List<SeatPurchase> seatPurchases = getSeatPurchasesBySelectedSegment();
            for (SeatPurchase seatPurchase : seatPurchases) {
                if (seatId.equals(seatPurchase.getConfirmedSeatSelection())) {
                    // if we find the completed seat in the seat purchases, check if it has any changes
                    SeatPurchase currentSeatPurchase = getSeatPurchaseWithSelectedIndices();
                    removable = currentSeatPurchase.hasChangedSeats();

                    // we found the competed seat, no need to keep looking.
                    break;
                }
            }
        }

        return removable;
    }

    public boolean isAssignedToDifferentPassenger(Seat seat) {
        String seatId = seat.getSeatId();
        String currentSeatTravelerId = seat.getTravelerId();

        List<SeatPurchase> seatPurchases = getSeatPurchasesBySelectedSegment();

        // Returns true at the first purchase in the selected segment that confirms this seat for a
        // different traveler. The seat's id and traveler id must not be null.
        for (SeatPurchase seatPurchase : seatPurchases) {
            if (seatId.equals(seatPurchase.getConfirmedSeatSelection())) {
                // if we find the completed seat in the seat purchases, check if has change TravelerId is different from currentTravelerId.
                if (!currentSeatTravelerId.equals(seatPurchase.getTravelerId())) {
                    DebugLog.d(TAG, "Seat is assigned to another passenger");
                    return true;
                }
            }
        }
        DebugLog.d(TAG, "Seat is not assigned to another passenger");
        return false;
    }

    public ArrayList<TravelerData> getTravelers() {
        return mTravelers;
    }

    public void incrementSelectedSegmentIndex() {
        mSelectedSegmentIndex++;
    }

    /**
     * get whether or any of the seat purchases have failed changes
     * @return true if any of the seat purchases have failed changes
     */
    public boolean hasSeatPurchasesFailedChanges() {
        return mSeatPurchases.hasFailedChanges();
    }

    public SegmentData removeSegment(int index) {
        return mSegments.remove(index);
    }

    public boolean shouldOnlyShowIfEnoughSeats() {
        return mShouldOnlyShowIfEnoughSeats;
    }

    /**
     * get the cabins to show
     * @param seatPurchases the map of seat purchases
     * @param aircraft the aircraft to check for to get the cabins
     * @param seatPurchaseCabinTypeList the cabin type list to add to
     */
    public static void getCabinsToShow(
            @NonNull Map<String, Seat> seatPurchases,
            @NonNull Aircraft aircraft,
            List<String> seatPurchaseCabinTypeList
    ) {
        // Appends each cabin type that holds any purchased seat, at most once. Types already in
        // the list before the call are skipped as if found. The labelled continue stops scanning a
        // cabin's rows once a match is found there.
        Set<Map.Entry<String, Seat>> entrySet = seatPurchases.entrySet();

        for (Map.Entry<String, Seat> entry : entrySet) {
            cabinLoop:
            for (AircraftCabin cabin : aircraft.getCabins()) {
                String cabinType = cabin.getType();
                if (seatPurchaseCabinTypeList.contains(cabinType)) {
                    continue;
                }
                List<AircraftRow> rows = cabin.getRowList();
                for (AircraftRow row : rows) {
                    for (AircraftColumn column : row.getColumnList()) {
                        String seatNumber = column.getSeatNumber();
                        if (entry.getKey().equals(seatNumber)) {
                            seatPurchaseCabinTypeList.add(cabinType);
                            // cabin found, move on to the next cabin
                            continue cabinLoop;
                        }
                    }
                }
            }
        }
    }

    /**
     * get the formatted passenger name in "First L." form
     * @param firstName the passenger first name
     * @param lastName the passenger last name
     * @return the display
     */
    public static String getFormattedPassengerName(String firstName, String lastName) {
        // The first name is capitalized fully, e.g. ("jOHN", "smith") gives "John S.". An empty
        // last name leaves only the first name, and an empty first name with "Smith" gives " S."
        // with a leading space.
        firstName = WordUtils.capitalizeFully(Objects.nullToEmpty(firstName));
        lastName = Objects.nullToEmpty(lastName);

        if (lastName.length() >= 1) {
            firstName += " " + lastName.substring(0, 1) + ".";
        }

        return firstName;
    }

    @NonNull
    public String getTravelerDisplayName(TravelerData traveler) {
        String firstName;
        String lastName;

        // Unlike getFormattedPassengerName, the first name keeps its case, e.g. ("Ann", "Lee")
        // gives "Ann L.". An empty first name yields "" even when a last name exists.
        firstName = Objects.nullToEmpty(traveler.getFirstName());
        lastName = Objects.nullToEmpty(traveler.getLastName());

        if (!firstName.isEmpty()) {

            if (lastName.isEmpty()) {
                return firstName;
            }

            if (lastName.length() >= 1) {
                return firstName + " " + lastName.substring(0, 1) + ".";
            }
        }

        return "";
    }

    /**
     * Enabled only for a relevancy above zero.
     */
    public boolean hasBasicEconomySeatsDisclosureEnabled() {
        return AAFeatureBasicEconomySeatsDisclosure.getNativeInstance()
                .getBasicEconomySeatsDisclosureRelevancy() > 0;
    }

    public void sendSeatLegendAnalytics() {
        AAnalytics.trackState(AALibUtils.get().getContext(), R.string.screen_seatsLegend);
    }

    /**
     * this initiates the request to retrieve resource sets data
     * @param spicyManager the spicy manager instance
     * @param listener the response listener
     */
    public void getResourceSets(AASpicyManager spicyManager, ResponseListener<ResourceSets> listener) {
        Context context = AALibUtils.get().getContext();
        final ResourceSetsApi resourceSetsApi = ResourceSetsApi.create(context)
                .withStore(context);

        resourceSetsApi.execute(spicyManager, listener);
    }

    /**
     * clear all of the failed changeable seat purchases if the selected seat is valid & changeable
     * inspite of the results of the api response.
     */
    public void clearFailedChangeablePurchases() {
        // Needs both inventories and purchases loaded. A purchase whose index in its segment is at
        // or past the inventory count is skipped.
        int inventoryCount = getInventoryCount();

        // loop through the segments of seat purchases
        List<SeatPurchases.SegmentSeatPurchases> seatPurchaseSegments = getSeatPurchaseSegments();
        for (SeatPurchases.SegmentSeatPurchases segment : seatPurchaseSegments) {
            List<SeatPurchase> seatPurchases = segment.getPurchases();

            // loop through the seat purchases for this segment
            for (int seatPurchaseIndex = 0; seatPurchaseIndex < seatPurchases.size(); seatPurchaseIndex++) {
                SeatPurchase seatPurchase = seatPurchases.get(seatPurchaseIndex);

                if (seatPurchase.hasFailedChanges()) {

                    // skip seat purchases that have no matching inventory
                    if (seatPurchaseIndex >= inventoryCount) {
                        continue;
                    }

                    SeatInventory inventory = getSeatInventoryByIndex(seatPurchaseIndex);
                    TravelerInventory travelerInventory = inventory.getTravelerInventory(seatPurchase.getTravelerId());
                    Seat confirmedSeat = travelerInventory.getSeat(seatPurchase.getConfirmedSeatSelection());

                    // clear the failed changed seat purchase if we can change the seat
                    if (confirmedSeat != null && confirmedSeat.isChangeable()) {
                        seatPurchase.clearFailedChanges();
                    }
                }
            }
        }
    }

    public SeatMap getSeatMap() {
        return mSeatMap;
    }

    public void setSeatMap(SeatMap seatMap) {
        mSeatMap = seatMap;
    }

    @VisibleForTesting
    protected void setFlightData(FlightData flightData) {
        mFlightData = flightData;
    }

    /**
     * remove the the segments that are not inside the seat inventories list.  The api sometimes
     * will not return a seat map for a segment.
     * @param seatInventories the aircraft map to compare with our segments
     */
    public void removeUnmatchedSegments(SeatInventories seatInventories) {
        SeatInventory[] inventoryList = seatInventories.getInventoryList();

        // Walks backwards so that removing index i does not shift any segment still to be visited.
        // A segment stays only if some inventory matches both its id and its origin airport code.
        for (int i = getNumSegments() - 1; i >= 0; i--) {
            SegmentData segment = getSegment(i);
            boolean containsSegment = false;

            for (SeatInventory inventory : inventoryList) {
                if (segment.getFlightId() == inventory.getSegmentId()
                        && segment.getOriginAirportCode().equals(inventory.getOriginAirportCode())) {
                    containsSegment = true;
                    break;
                }
            }

            if (!containsSegment) {
                SegmentData deletedSegment = removeSegment(i);
                DebugLog.d(TAG, "removing segment because it was not included in inventory: %s", deletedSegment.getOandD());
            }
        }
    }

    /**
     * @param seat the seat to extract the features from
     * @return the SpannableStringBuilder with all the seat features
     */
    public @NonNull
    SpannableStringBuilder getSeatDescriptionFeatures(Seat seat) {
        // Every feature, including the last, is followed by a newline, e.g. ["Window", "Extra
        // legroom"] gives "Window\nExtra legroom\n". A null list gives an empty builder.
        List<String> seatFeatures = seat.getSeatFeatures();

        DebugLog.v(TAG, "Seat Features: %s", seatFeatures);

        SpannableStringBuilder seatFeaturesBuilder = new SpannableStringBuilder();

        if (seatFeatures != null) {
            for (String feature : seatFeatures) {
                seatFeaturesBuilder.append(feature).append("\n");
            }
        }
        return seatFeaturesBuilder;
    }

    /**
     * @return a set of the different aircraft types for this flight
     */
    public @NonNull
    Set<String> getAircraftTypes() {
        // Repeated types collapse to one entry, and iteration order is not defined. The result is
        // empty before inventories are loaded.
        Set<String> aircraftTypes = new HashSet<>();
        SeatInventory[] seatInventoryList = getSeatInventoryList();
        if (seatInventoryList != null) {
            for (SeatInventory seatInventory : seatInventoryList) {
                aircraftTypes.add(seatInventory.getAircraftType());
            }
        }
        return aircraftTypes;
    }

    /**
     * @return true if the each seat inventory has enough seat's available to complete the selected flight
     */
    public boolean enoughAvailableSeats() {
        for (int i = 0; i < getInventoryCount(); i++) {
            if (getSeatInventory(i).getAvailableSeatsCount() <= getNumTravelers()) {
                return false;
            }
        }
        return true;
    }

    public void setStartedAutoProgressFlow(boolean startedAutoProgressFlow) {
        this.startedAutoProgressFlow = startedAutoProgressFlow;
    }

    public boolean getStartedAutoProgressFlow() {
        return startedAutoProgressFlow;
    }

    public boolean isInstantUpsell() {
        return mIsInstantUpsell;
    }

    public String getInstantUpsellTotalCharges() {
        return mInstantUpsellTotalCharges;
    }
}
