/*
 * Keeps the state behind the trip-wide upgrade screen. setFlightTeaserData reads the launch extras
 * and signals ready or error, requestFlights loads the flight list, and setIU2FlightData stores a
 * list and drops old picks. Each pick goes through setSelectedCabinDetails into selectedOffers,
 * and updatePrices turns that map into the three formatted strings the Compose price bar reads.
 * updateItinerary and getSeatMapArgs both read the same selectedOffers map, so they reflect only
 * picks made before they run. All Rx subscriptions share one CompositeDisposable that onCleared
 * disposes.
 */
package com.aa.android.instantupsell.ui.viewmodel;

import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.aa.android.R;
import com.aa.android.aabase.AALibUtils;
import com.aa.android.home.v2.ReservationLegacyConverter;
import com.aa.android.instantupsell.data.InstantUpsellRepository;
import com.aa.android.instantupsell.model.AvailableUpsellOffer;
import com.aa.android.instantupsell.model.IU2Flights;
import com.aa.android.instantupsell.model.InstantUpsellBenefit;
import com.aa.android.instantupsell.model.InstantUpsellItinerary;
import com.aa.android.instantupsell.model.InstantUpsellSegment;
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse;
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.util.ReservationLookupKey;
import com.aa.dataretrieval2.DataError;
import com.aa.dataretrieval2.DataResponse;
import com.aa.data2.entity.reservation.Reservation;
import com.aa.data2.reservation.ReservationRepository;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Instant upsell, version 2: all upgradable flights of the trip on one screen. It holds the teaser
 * and reservation the screen was opened with, the flights loaded for the teaser's correlation id,
 * the offer picked per flight (keyed by segment id) and the prices of that choice; on continue it
 * marks the chosen flights upgraded in the itinerary, sends it back and builds the seat map extras.
 */
public class InstantUpsell2ViewModel extends ViewModel {

    /**
     * getSeatMapArgs writes PREMIUM_ECONOMY offers as PREMIUM_COACH in the cabin extra; every
     * other cabin type passes through unchanged.
     */
    private static final String PREMIUM_ECONOMY = "PREMIUM_ECONOMY";
    private static final String PREMIUM_COACH = "PREMIUM_COACH";

    private final InstantUpsellRepository instantUpsellRepository;
    private final ReservationRepository reservationRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Locale.US currency format used for every price string: BigDecimal 112.5 becomes "$112.50",
     * and zero becomes "$0.00".
     */
    private final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);

    private InstantUpsellTeaserResponse teaserResponse;
    /**
     * Set from the intent, or replaced later by the reservation loaded in retrieveFlightData;
     * stays null when neither provides one.
     */
    private FlightData flightData;
    private IU2Flights iu2Flights;
    /**
     * Reservation names passed on in getSeatMapArgs; a lookup key in the extras overrides the
     * plain name extras.
     */
    private String resFirstName = "";
    private String resLastName = "";

    /** Offer and flight picked per segment id, in the order they were picked. */
    private final Map<Integer, SelectedOffer> selectedOffers = new LinkedHashMap<>();

    /**
     * flightDataReady and error are set by setFlightTeaserData; error is also posted when the
     * reservation load fails.
     */
    private final MutableLiveData<Boolean> flightDataReady = new MutableLiveData<>();
    private final MutableLiveData<Boolean> error = new MutableLiveData<>();
    /**
     * Starts as Loading and is only handed out by the two getters below; requestFlights returns
     * its own LiveData instead of writing here.
     */
    private final MutableLiveData<DataResponse<IU2Flights>> dataResponseStatus = new MutableLiveData<>(new DataResponse.Loading<>());

    // Compose state, so the screen recomposes when the choice or the dialog changes.
    private final MutableState<String> composeSubtotalPrice = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState<String> composeSegmentTax = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState<String> composeTotalPrice = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Whether the cancel dialog shows; read and written only through setCancelDialogValue and
     * getCancelDialog.
     */
    private final MutableState<Boolean> cancelDialog = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState<String> iuAppBarTitle = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    /**
     * Empty until setBenefitsData runs, so switching to the sheet title before that shows an empty
     * title.
     */
    private String benefitsTitle = "";
    private List<InstantUpsellBenefit> benefits;

    @Inject
    public InstantUpsell2ViewModel(InstantUpsellRepository instantUpsellRepository, ReservationRepository reservationRepository) {
        this.instantUpsellRepository = instantUpsellRepository;
        this.reservationRepository = reservationRepository;
        // Sets the title and runs updatePrices with no picks, so all three price strings start as
        // "$0.00" rather than empty.
        iuAppBarTitle.setValue(getDefaultTitle());
        updatePrices();
    }

    /**
     * Reads the teaser and the reservation from the launching intent: the reservation itself, or
     * (binder proxy reduction) its lookup key, with which it is loaded here. Without a teaser there
     * is no correlation id to load flights with, so the error signal fires instead of flightDataReady.
     */
    public void setFlightTeaserData(Bundle extras) {
        // With null extras nothing is read, so teaserResponse keeps its earlier value, null on a
        // first call, and the error signal fires below.
        if (extras != null) {
            if (extras.containsKey("com.aa.android.teaser_response")) {
                teaserResponse = extras.getParcelable("com.aa.android.teaser_response");
            }
            if (extras.containsKey("com.aa.android.flight_data")) {
                flightData = extras.getParcelable("com.aa.android.flight_data");
            }
            resFirstName = extras.getString("com.aa.android.resFirstName", "");
            resLastName = extras.getString("com.aa.android.resLastName", "");
            // The key's names override the name extras read just above, and the reservation is
            // then fetched asynchronously; flightData keeps the value read from the extras until
            // that load succeeds.
            ReservationLookupKey key = extras.getParcelable("com.aa.android.extra.res_lookup_key");
            if (key != null) {
                resFirstName = key.getFirstName();
                resLastName = key.getLastName();
                retrieveFlightData(key);
            }
        }
        // Readiness depends only on the teaser, so it can fire while the reservation load started
        // above is still running.
        if (teaserResponse != null) {
            flightDataReady.setValue(true);
        } else {
            error.setValue(true);
        }
    }

    private void retrieveFlightData(ReservationLookupKey key) {
        // Results may arrive off the main thread, so failures use postValue. The subscription is
        // kept in disposables so onCleared stops it. A Loading response matches neither branch and
        // changes nothing.
        disposables.add(reservationRepository.getReservation(key.getFirstName(), key.getLastName(), key.getPnr()).subscribe(response -> {
            if (response instanceof DataResponse.Success) {
                flightData = ReservationLegacyConverter.INSTANCE.convertToLegacy(((DataResponse.Success<Reservation>) response).getValue());
            } else if (response instanceof DataResponse.Error) {
                error.postValue(true);
            }
        }, throwable -> error.postValue(true)));
    }

    public LiveData<DataResponse<IU2Flights>> requestFlights(String correlationId) {
        // Each call builds a new LiveData that starts as Loading and receives the repository's
        // responses as they arrive.
        MutableLiveData<DataResponse<IU2Flights>> result = new MutableLiveData<>(new DataResponse.Loading<>());
        // A null or empty id never reaches the repository: the Error is set synchronously, so
        // observers see it at once.
        if (correlationId == null || correlationId.isEmpty()) {
            result.setValue(new DataResponse.Error<>(new DataError.UNKNOWN(), new IllegalStateException("no correlation id"), "", null));
            return result;
        }
        // Repository responses, Loading and Error included, are passed on as they are; only a
        // thrown error is wrapped as UNKNOWN.
        disposables.add(instantUpsellRepository.getInstantUpsellFlights(correlationId).subscribe(
                result::postValue,
                throwable -> result.postValue(new DataResponse.Error<>(new DataError.UNKNOWN(), throwable, "", null))));
        return result;
    }

    public void setIU2FlightData(IU2Flights flights) {
        iu2Flights = flights;
        // Old picks are keyed by segment ids of the previous list, so they are dropped and the
        // prices reset to "$0.00".
        selectedOffers.clear();
        updatePrices();
    }

    /**
     * Records the offer picked for one flight. An offer without cabin type (the "keep my cabin"
     * row) removes the flight's earlier choice.
     */
    public void setSelectedCabinDetails(int segmentId, int sliceIndex, int segmentIndex,
                                        AvailableUpsellOffer offer, InstantUpsellSegment segment) {
        // A null offer, or one with a null or empty cabin type, counts as no upgrade. This keeps
        // every stored SelectedOffer with a non-empty cabin type, which the cabin string in
        // getSeatMapArgs depends on.
        if (offer == null || offer.getCabinType() == null || offer.getCabinType().isEmpty()) {
            selectedOffers.remove(segmentId);
        } else {
            // Picking again for the same segment id replaces its entry, and in a LinkedHashMap the
            // key keeps its first insertion position.
            selectedOffers.put(segmentId, new SelectedOffer(segmentId, sliceIndex, segmentIndex, offer, segment));
        }
        updatePrices();
    }

    /** What the traveler pays for the offers picked; exactly BigDecimal.ZERO when none is picked. */
    public BigDecimal getSelectedCabinCost() {
        // Sums each pick's offerTotal, not offerPrice plus offerTax, and a missing total counts as
        // zero. Example: picks with totals 112.5 and 80 give 192.5.
        BigDecimal total = BigDecimal.ZERO;
        for (SelectedOffer selected : selectedOffers.values()) {
            total = total.add(amount(selected.offer.getOfferTotal()));
        }
        return total;
    }

    /**
     * Also used by updatePrices and getSeatMapArgs, so every price string shares one format.
     */
    public String getTotalPrice(BigDecimal amount) {
        return currencyFormat.format(amount);
    }

    public boolean hasMultiplePassengers() {
        // Sources are checked in order, and the first one present decides: the count charged in
        // the flight response, then the teaser's passengers, then the reservation's travelers.
        // Example: passengersToBeCharged of 1 gives false even if the teaser lists three
        // passengers.
        if (iu2Flights != null && iu2Flights.getPassengersToBeCharged() != null) {
            return iu2Flights.getPassengersToBeCharged() > 1;
        }
        if (teaserResponse != null && teaserResponse.getPassengers() != null) {
            return teaserResponse.getPassengers().size() > 1;
        }
        // With no source at all the answer is false.
        return flightData != null && flightData.getTravelers() != null && flightData.getTravelers().size() > 1;
    }

    /**
     * Loads the itinerary of the correlation id, marks each picked flight upgraded to its offer's
     * cabin and sends the itinerary back. The answer is Success with the updated itinerary, or Error.
     */
    public LiveData<DataResponse<InstantUpsellItinerary>> updateItinerary() {
        // Starts with no value, so observers see only the final Success or Error.
        MutableLiveData<DataResponse<InstantUpsellItinerary>> result = new MutableLiveData<>();
        // Without a teaser, the empty string is sent as the correlation id.
        String correlationId = getCorrelationId();
        disposables.add(instantUpsellRepository.getItineraryData(correlationId).subscribe(response -> {
            if (response instanceof DataResponse.Success) {
                InstantUpsellItinerary itinerary = ((DataResponse.Success<InstantUpsellItinerary>) response).getValue();
                // Picks are written into the loaded itinerary in place before it is sent back, so
                // the update carries them.
                markUpgradedSegments(itinerary);
                disposables.add(instantUpsellRepository.updateItinerary(itinerary).subscribe(updated -> {
                    // Loading responses from the update are not forwarded, which keeps the result
                    // to a final state.
                    if (updated instanceof DataResponse.Success || updated instanceof DataResponse.Error) {
                        result.postValue(updated);
                    }
                }, throwable -> result.postValue(new DataResponse.Error<>(new DataError.UNKNOWN(), throwable, "", null))));
            } else if (response instanceof DataResponse.Error) {
                // The load's Error is rewrapped as UNKNOWN, keeping only its throwable.
                result.postValue(new DataResponse.Error<>(new DataError.UNKNOWN(), ((DataResponse.Error<InstantUpsellItinerary>) response).getThrowable(), "", null));
            }
        }, throwable -> result.postValue(new DataResponse.Error<>(new DataError.UNKNOWN(), throwable, "", null))));
        return result;
    }

    /**
     * Flights that were not picked are left as loaded, not reset to false; null slices and null
     * segment lists are skipped.
     */
    private void markUpgradedSegments(InstantUpsellItinerary itinerary) {
        if (itinerary == null || itinerary.getSlices() == null) {
            return;
        }
        for (InstantUpsellSliceResponse slice : itinerary.getSlices()) {
            if (slice.getSegmentList() == null) {
                continue;
            }
            for (InstantUpsellSegment segment : slice.getSegmentList()) {
                // Looks the pick up by segment id, the same key setSelectedCabinDetails stored it
                // under.
                SelectedOffer selected = selectedOffers.get(segment.getSegmentId());
                if (selected != null) {
                    segment.setUpgraded(true);
                    segment.setUpgradedCabinType(selected.offer.getCabinType());
                }
            }
        }
    }

    /**
     * Extras of the seat map opened after the upgrade: travelers, the reservation segments of the
     * upgraded flights, the cabins ("flightId~CABIN-..."), their ids ("12-13"), the taxes and the
     * total, and the teaser and the name of the reservation for the purchase.
     */
    public Bundle getSeatMapArgs() {
        // Every extra below is put even with no reservation or no picks, as empty lists and empty
        // strings in that case.
        Bundle extras = new Bundle();
        ArrayList<TravelerData> travelers = new ArrayList<>();
        ArrayList<SegmentData> segments = new ArrayList<>();
        StringBuilder cabinNames = new StringBuilder();
        StringBuilder segmentIds = new StringBuilder();
        if (flightData != null) {
            if (flightData.getTravelers() != null) {
                travelers.addAll(flightData.getTravelers());
            }
            if (flightData.getSegments() != null) {
                // The outer loop runs over picks in the order they were made, so segments, cabins
                // and ids follow pick order. Every reservation segment whose flight number and
                // origin match a pick is added.
                for (SelectedOffer selected : selectedOffers.values()) {
                    for (SegmentData segmentData : flightData.getSegments()) {
                        if (selected.segment != null
                                && equal(selected.segment.getFlightNo(), segmentData.getFlight())
                                && equal(selected.segment.getOriginAirportCode(), segmentData.getOriginAirportCode())) {
                            segments.add(segmentData);
                            // One separator drives both builders, which always grow together, so
                            // cabin and id entries stay aligned. Example: a PREMIUM_ECONOMY pick
                            // on flight id 12, then a pick with cabin X on id 13, give
                            // "12~PREMIUM_COACH-13~X" and "12-13".
                            String separator = cabinNames.length() == 0 ? "" : "-";
                            String cabin = selected.offer.getCabinType();
                            if (PREMIUM_ECONOMY.equals(cabin)) {
                                cabin = PREMIUM_COACH;
                            }
                            cabinNames.append(separator).append(segmentData.getFlightId()).append("~").append(cabin);
                            segmentIds.append(separator).append(segmentData.getFlightId());
                        }
                    }
                }
            }
            // The record locator is put only when a reservation is known.
            extras.putString("com.aa.android.recordLocator", flightData.getPnr());
        }
        extras.putParcelableArrayList("com.aa.android.travelers_list", travelers);
        // The seat map starts on the first traveler and the first segment.
        extras.putInt("com.aa.android.selected_travelers", 0);
        extras.putParcelableArrayList("com.aa.android.segments_list", segments);
        extras.putInt("com.aa.android.selected_segment", 0);
        // Name and loyalty number come from the first traveler; with no travelers these keys are
        // left out.
        if (!travelers.isEmpty()) {
            extras.putString("com.aa.android.firstName", travelers.get(0).getFirstName());
            extras.putString("com.aa.android.lastName", travelers.get(0).getLastName());
            extras.putString("com.aa.android.aadvantage_number", travelers.get(0).getAdvantageNumber());
        }
        // May be null when no reservation was read or loaded.
        extras.putParcelable("com.aa.android.flight_data", flightData);
        extras.putBoolean("com.aa.android.is_instant_upsell", true);
        extras.putString("com.aa.android.correlation_id", getCorrelationId());
        extras.putString("com.aa.android.extra.upgrade_cabin", cabinNames.toString());
        extras.putString("com.aa.android.segments_list_ids", segmentIds.toString());
        // The total comes from the offers' totals, while the taxes reuse the already formatted
        // string shown in the price bar.
        extras.putString("com.aa.android.extra.total_charges", getTotalPrice(getSelectedCabinCost()));
        extras.putString("com.aa.android.extra.segment_tax", getComposeSegmentTax());
        extras.putParcelable("com.aa.android.teaser_response", teaserResponse);
        extras.putString("com.aa.android.resFirstName", resFirstName);
        extras.putString("com.aa.android.resLastName", resLastName);
        // false whenever there is no teaser.
        extras.putBoolean("com.aa.android.iu2_eligible", teaserResponse != null && teaserResponse.isIU2());
        extras.putInt("com.aa.android.request_code", 832);
        return extras;
    }

    /** Keeps the flight's route and benefits for the benefits sheet, titled with the route. */
    public void setBenefitsData(String originCode, String destinationCode, String originCityName,
                                String destinationCityName, List<InstantUpsellBenefit> upSellBenefits) {
        // Example: "DFW" and "LAX" give "DFW - LAX"; the city names are not used.
        benefitsTitle = originCode + " - " + destinationCode;
        benefits = upSellBenefits;
    }

    public List<InstantUpsellBenefit> getBenefits() {
        return benefits;
    }

    /** true: the screen's own title; false: the title of the open benefits sheet. */
    public void setIUAppBarTitle(boolean defaultTitle) {
        // The sheet title is whatever setBenefitsData last stored.
        iuAppBarTitle.setValue(defaultTitle ? getDefaultTitle() : benefitsTitle);
    }

    public String getIuAppBarTitle() {
        return iuAppBarTitle.getValue();
    }

    public void setCancelDialogValue(boolean show) {
        cancelDialog.setValue(show);
    }

    public boolean getCancelDialog() {
        return cancelDialog.getValue();
    }

    public String getComposeSubtotalPrice() {
        return composeSubtotalPrice.getValue();
    }

    public String getComposeSegmentTax() {
        return composeSegmentTax.getValue();
    }

    public String getComposeTotalPrice() {
        return composeTotalPrice.getValue();
    }

    public InstantUpsellTeaserResponse getTeaserResponse() {
        return teaserResponse;
    }

    public IU2Flights getIu2Flights() {
        return iu2Flights;
    }

    public LiveData<Boolean> getFlightDataReady() {
        return flightDataReady;
    }

    public LiveData<Boolean> getError() {
        return error;
    }

    /**
     * Both getters hand out the same object; this one exposes it as MutableLiveData so callers can
     * write to it.
     */
    public MutableLiveData<DataResponse<IU2Flights>> getDataResponseStatus() {
        return dataResponseStatus;
    }

    public LiveData<DataResponse<IU2Flights>> getDataResponse() {
        return dataResponseStatus;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops every subscription started above, so no result is posted after the view model is
        // cleared.
        disposables.dispose();
    }

    /**
     * Recomputes all three strings from scratch on every change. Example: one pick with price 100,
     * tax 12.5 and total 112.5 gives "$100.00", "$12.50" and "$112.50"; with no picks all three
     * are "$0.00".
     */
    private void updatePrices() {
        BigDecimal subtotal = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        for (SelectedOffer selected : selectedOffers.values()) {
            subtotal = subtotal.add(amount(selected.offer.getOfferPrice()));
            tax = tax.add(amount(selected.offer.getOfferTax()));
        }
        composeSubtotalPrice.setValue(getTotalPrice(subtotal));
        composeSegmentTax.setValue(getTotalPrice(tax));
        composeTotalPrice.setValue(getTotalPrice(getSelectedCabinCost()));
    }

    private String getCorrelationId() {
        // Empty when no teaser is held.
        return teaserResponse != null ? teaserResponse.getCorrelationId() : "";
    }

    private static String getDefaultTitle() {
        return AALibUtils.get().getString(R.string.iu2_upgrade_trip_title);
    }

    /**
     * Null counts as zero. BigDecimal.valueOf goes through Double.toString, so 19.99 stays 19.99
     * instead of its long binary expansion.
     */
    private static BigDecimal amount(Double value) {
        return value == null ? BigDecimal.ZERO : BigDecimal.valueOf(value);
    }

    /**
     * Null-safe equality in which two nulls match, so a pick and a reservation segment that both
     * lack a flight number still pair up on that field.
     */
    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * One pick: the offer supplies prices and cabin type, and the segment is what getSeatMapArgs
     * matches against reservation segments.
     */
    private static final class SelectedOffer {
        final int segmentId;
        final int sliceIndex;
        final int segmentIndex;
        final AvailableUpsellOffer offer;
        final InstantUpsellSegment segment;

        SelectedOffer(int segmentId, int sliceIndex, int segmentIndex, AvailableUpsellOffer offer, InstantUpsellSegment segment) {
            this.segmentId = segmentId;
            this.sliceIndex = sliceIndex;
            this.segmentIndex = segmentIndex;
            this.offer = offer;
            this.segment = segment;
        }
    }
}
