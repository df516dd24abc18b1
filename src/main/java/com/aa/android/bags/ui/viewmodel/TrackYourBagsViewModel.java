/*
 * Backs the track-your-bags screen: it finds the trip's flight data, works out which slices carry
 * checked bags, asks the bag tracking repository for scan results and turns the stored baggage
 * list into display strings. parseExtras reads the launch arguments, then retrieveReservation
 * publishes flight data through flightData or raises retrievalFailed. After that,
 * setupActiveSliceInfoList fixes the first and last segments, initializeScreenHeaderInfo and
 * createBagTagsRequestData derive the destination, date and tag string, and bagTrack sends them.
 * The baggage list the listener receives is read by the text getters only after it is handed back
 * through setBaggageInfoList. Every Rx subscription goes into one CompositeDisposable that
 * onCleared disposes.
 */
package com.aa.android.bags.ui.viewmodel;

import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.aa.android.R;
import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.authentication.UserManager;
import com.aa.android.bags.analytics.TrackYourBagsAnalytics;
import com.aa.android.bags.data.aaibm.BagsTrackRepository;
import com.aa.android.bags.ui.FlightTranslator;
import com.aa.android.model.reservation.BagScanPoint;
import com.aa.android.model.reservation.BaggageInfo;
import com.aa.android.model.reservation.CheckInInfo;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.SegmentList;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.user.User;
import com.aa.android.model.util.BaggageInfoList;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.data2.configuration.appConfig.ResourceRepository;
import com.aa.data2.entity.config.resource.ResourceItem;
import com.aa.data2.entity.config.resource.list.ContactNumbers;
import com.aa.data2.entity.reservation.Reservation;
import com.aa.data2.reservation.ReservationRepository;
import com.aa.dataretrieval2.DataResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.inject.Inject;

import unnamed.ComposeLayoutHelpers;

public class TrackYourBagsViewModel extends ViewModel {
    private static final String TAG = "TrackYourBagsViewModel";
    private static final String DATE_FORMAT = "EEEE, MMMM d, YYYY";
    private static final String SCAN_DATE_FORMAT = "MMM d";
    private static final String SCAN_TIME_FORMAT = "h:mm a";
    /**
     * Travel date sent with the tracking request; findReservation sets it as year-month-day from
     * the reservation's last travel date, and initializeScreenHeaderInfo overwrites it from the
     * first segment's departure.
     */
    private String mTravelDate;
    /**
     * Empty until parseExtras runs; Bundle.getString returns null for a missing key, so after
     * parsing these can be null, which retrieveReservation checks.
     */
    private String recordLocator = "";
    private String fname = "";
    private String lname = "";
    /**
     * Set only through setBaggageInfoList; most getters below dereference it without a null check,
     * so callers set it first or guard with hasBaggageInfoList.
     */
    private BaggageInfoList mBaggageInfoList = null;
    private String mBagsDelayedPhone;
    /**
     * First and last segments matching the first and last check-in entries that carry bag tags;
     * set by setupActiveSliceInfoList and read by the header and date getters.
     */
    private SegmentData mFirstSegmentOfSlice = null;
    private SegmentData mLastSegmentOfSlice = null;
    private String mDestinationAirportCode = null;
    private String mBagTagIds = null;
    /**
     * Every segment matching a check-in entry with bag tags, in entry order; handed to analytics.
     */
    private SegmentList mActiveSliceInfoList = new SegmentList();
    /**
     * Shared by every subscription in this class so onCleared can cancel them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    public MutableLiveData<String> contactNumber = new MutableLiveData<>();
    public MutableLiveData<FlightData> flightData = new MutableLiveData<>();
    /**
     * Set to true on any lookup failure; nothing here resets it to false.
     */
    public MutableLiveData<Boolean> retrievalFailed = new MutableLiveData<>();
    private ResourceRepository resourceRepository;
    private ReservationRepository reservationRepository;
    /**
     * Flight data from the extras or from a reservation lookup; while null, bagTrack does nothing
     * and getPnr falls back to recordLocator.
     */
    private FlightData internalFlightData = null;
    private BagsTrackRepository bagsTrackRepository;
    private FlightTranslator flightTranslator;

    @Inject
    public TrackYourBagsViewModel(ResourceRepository resourceRepository,
                                  ReservationRepository reservationRepository,
                                  BagsTrackRepository bagsTrackRepository,
                                  FlightTranslator flightTranslator) {
        this.resourceRepository = resourceRepository;
        this.reservationRepository = reservationRepository;
        this.bagsTrackRepository = bagsTrackRepository;
        this.flightTranslator = flightTranslator;
    }

    private String getPnr() {
        return internalFlightData != null ? internalFlightData.getPnr() : recordLocator;
    }

    public void bagTrack(final RxRequestListener<BaggageInfoList> listener) {
        // With no flight data loaded, no request is made and the listener is never called.
        // Afterwards a Success goes to onSuccess and an Error or a failed stream to onError;
        // Loading produces no callback.
        if (internalFlightData == null) {
            return;
        }
        // Destination, tag string and travel date come from initializeScreenHeaderInfo,
        // createBagTagsRequestData or findReservation. Any not yet set is passed as null,
        // which the repository sends as an empty string.
        bagsTrackRepository.trackBags(getPnr(), mDestinationAirportCode, mBagTagIds, mTravelDate)
                .subscribe(new Observer<DataResponse<BaggageInfoList>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering the subscription lets onCleared cancel a request still in
                        // flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull DataResponse<BaggageInfoList> baggageInfoListDataResponse) {
                        if (baggageInfoListDataResponse instanceof DataResponse.Success) {
                            listener.onSuccess(((DataResponse.Success<BaggageInfoList>) baggageInfoListDataResponse).getValue());
                        } else if (baggageInfoListDataResponse instanceof DataResponse.Error) {
                            listener.onError(((DataResponse.Error<BaggageInfoList>) baggageInfoListDataResponse).getThrowable());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public String buildMBOUrl(String baseUrl, boolean isModal) {
        // Appends the current baggage list's correlation ID to the base URL when there is one,
        // otherwise keeps the base URL, then adds napp=mbotrackbagsmodal for a modal view or
        // napp=mbotrackbags otherwise; a modal call with no list gives the base URL with
        // napp=mbotrackbagsmodal added.
        String pathPart = mBaggageInfoList != null && mBaggageInfoList.getCorrelationId() != null ? ComposeLayoutHelpers.baseUrlBuilder(baseUrl).append(mBaggageInfoList.getCorrelationId()).toString() : baseUrl;
        Uri.Builder builder = Uri.parse(pathPart).buildUpon();
        builder.appendQueryParameter("napp", isModal ? "mbotrackbagsmodal" : "mbotrackbags");
        return builder.build().toString();
    }

    /**
     * Requires internalFlightData to be set. Tags from every traveler of every check-in entry go
     * into a set, so a repeated tag is sent once: travelers with tags [A, B] and [B] give {A, B},
     * in set order. With no check-in data, mBagTagIds keeps its previous value.
     */
    public void createBagTagsRequestData() {
        List<CheckInInfo> checkInDataList = internalFlightData.getCheckInData();
        if (checkInDataList != null) {
            Set<String> bagTags = new HashSet<>();
            for (CheckInInfo checkInInfo : checkInDataList) {
                List<TravelerData> travelers = checkInInfo.getCheckInTravelers();
                if (travelers != null) {
                    for (TravelerData travelerData : travelers) {
                        List<String> tags = travelerData.getBagTags();
                        if (tags != null) {
                            bagTags.addAll(tags);
                        }
                    }
                }
            }
            mBagTagIds = AATextUtils.createBagTagString(bagTags);
        }
    }

    /**
     * Searches the signed-in user's reservations, or passes nulls when nobody is signed in, for
     * the given record locator. Results are observed on the main thread because LiveData.setValue
     * must be called there.
     */
    public void findReservation(final String innerRecordLocator) {
        User user = UserManager.INSTANCE.getCurrentUser();
        reservationRepository.listAllReservationsJoined(user != null ? user.getAaNumber() : null, user != null ? user.getFirstName() : null, user != null ? user.getLastName() : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Reservation>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<Reservation> reservations) {
                        // Ignores results that arrive after onCleared has disposed the container,
                        // so a cleared view model's LiveData is not updated.
                        if (disposables.isDisposed()) return;
                        Optional<Reservation> optionalReservation = reservations.stream()
                                .filter(e -> e.getRecordLocator().equals(innerRecordLocator))
                                .findFirst();
                        if (optionalReservation.isPresent()) {
                            internalFlightData = flightTranslator.translateFlight(optionalReservation.get());
                            // Year-month-day, the form bagTrack sends as the travel date.
                            mTravelDate = optionalReservation.get().getLastTravelDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                            flightData.setValue(internalFlightData);
                        } else {
                            retrievalFailed.setValue(true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        retrievalFailed.setValue(true);
                    }
                });
    }

    /**
     * Requires setupActiveSliceInfoList to have found the last segment. A bag scanned as ON_HAND
     * gets the baggage service office header and any other scan type the baggage claim header;
     * both name the final destination city.
     */
    public String getArrivedHeaderText(BagScanPoint bagScanPoint) {
        return (bagScanPoint.getScanType() == BagScanPoint.ScanType.ON_HAND)
                ? AALibUtils.get().getString(R.string.baggage_service_office_arrived_header, mLastSegmentOfSlice.getDestinationCity())
                : AALibUtils.get().getString(R.string.baggage_claim_arrived_header, mLastSegmentOfSlice.getDestinationCity());
    }

    public String getBagScanDate(BagScanPoint bagScanPoint) {
        return AADateTimeUtils.formatDate(bagScanPoint.getScanTime(), SCAN_DATE_FORMAT);
    }

    public String getBagScanTime(BagScanPoint bagScanPoint) {
        return AADateTimeUtils.formatDate(bagScanPoint.getScanTime(), SCAN_TIME_FORMAT);
    }

    public String getDelayedBagsText() {
        // Fills the delayed count and the total number of bags into the string; needs a baggage
        // list with non-null bag data.
        return AALibUtils.get().getString(R.string.delayed_bag, mBaggageInfoList.getDelayedBagsCount(), mBaggageInfoList.getBagsData().size());
    }

    public String getEarlyBagsText() {
        return AALibUtils.get().getString(R.string.early_bag, mBaggageInfoList.getEarlyBagsCount(), mBaggageInfoList.getBagsData().size());
    }

    public int getNumBagTags() {
        if (mBaggageInfoList == null || mBaggageInfoList.getBagsData() == null) {
            return 0;
        }

        return mBaggageInfoList.getBagsData().size();
    }

    public String getTripDateText() {
        // Needs the first segment from setupActiveSliceInfoList, as getTripHeaderText does.
        return AADateTimeUtils.formatDate(mFirstSegmentOfSlice.getBestDepartureDate(), DATE_FORMAT);
    }

    /**
     * Call after setupActiveSliceInfoList and before bagTrack. Nothing happens unless a last
     * segment was found; then the destination comes from the last segment and mTravelDate is
     * replaced with the first segment's departure date, which needs the first segment to be set as
     * well.
     */
    public void initializeScreenHeaderInfo() {
        if (this.hasLastSegmentOfSlice()) {
            mDestinationAirportCode = mLastSegmentOfSlice.getDestinationAirportCode();
            mTravelDate = AADateTimeUtils.formattedDateForYMD(mFirstSegmentOfSlice.getBestDepartureDate().toDate());
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every subscription added in onSubscribe; a disposed CompositeDisposable also
        // disposes anything added to it later.
        disposables.dispose();
    }

    /**
     * Null extras leave every field unchanged; missing keys yield null, which makes
     * retrieveReservation skip the name-based lookup.
     */
    public void parseExtras(Bundle extras) {
        if (extras != null) {
            internalFlightData = extras.getParcelable("com.aa.android.flight_data");
            recordLocator = extras.getString("com.aa.android.recordLocator");
            fname = extras.getString("com.aa.android.firstName");
            lname = extras.getString("com.aa.android.lastName");
        }
    }

    /**
     * Tries, in order: flight data already present, a lookup by first name, last name and record
     * locator, a search of the signed-in user's reservations by record locator alone, and
     * otherwise failure. Extras holding only a record locator, for example, reach findReservation.
     */
    public void retrieveReservation() {
        if (internalFlightData != null) {
            flightData.setValue(internalFlightData);
        } else if (fname != null && lname != null && recordLocator != null) {
            reservationRepository.getReservation(fname, lname, recordLocator)
                    .subscribe(new Observer<DataResponse<Reservation>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(@NonNull DataResponse<Reservation> dataResponse) {
                            // A Success replaces internalFlightData and publishes it, an Error
                            // raises retrievalFailed, and any other response is ignored.
                            if (dataResponse instanceof DataResponse.Success) {
                                Reservation reservation = ((DataResponse.Success<Reservation>) dataResponse).getValue();
                                internalFlightData = flightTranslator.translateFlight(reservation);
                                flightData.setValue(internalFlightData);
                            } else if (dataResponse instanceof DataResponse.Error) {
                                retrievalFailed.setValue(true);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            retrievalFailed.setValue(true);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (recordLocator != null) {
            findReservation(recordLocator);
        } else {
            retrievalFailed.setValue(true);
        }
    }

    /**
     * Requires internalFlightData. A check-in entry counts as active when any of its travelers has
     * at least one tag, and the break adds each entry once. With entries X (no tags), Y and Z
     * (tags), the active list is [Y, Z]: the first segment is the one matching Y and the last the
     * one matching Z.
     */
    public void setupActiveSliceInfoList() {
        List<CheckInInfo> checkInDataList = internalFlightData.getCheckInData();

        if (checkInDataList != null) {
            ArrayList<CheckInInfo> activeCheckInDataList = new ArrayList<>();
            for (CheckInInfo checkInInfo : checkInDataList) {
                List<TravelerData> travelers = checkInInfo.getCheckInTravelers();

                if (travelers != null) {
                    for (TravelerData travelerData : travelers) {
                        List<String> tags = travelerData.getBagTags();
                        if (tags != null && tags.size() > 0) {
                            activeCheckInDataList.add(checkInInfo);
                            break;
                        }
                    }
                }
            }

            int numActiveSlices = activeCheckInDataList.size();
            if (numActiveSlices > 0) {
                CheckInInfo firstCheckinInfo = activeCheckInDataList.get(0);
                CheckInInfo lastCheckinInfo = activeCheckInDataList.get(numActiveSlices - 1);
                List<SegmentData> segmentData = internalFlightData.getSegments();

                if ((segmentData != null) && (segmentData.size() > 0)) {
                    // The loop does not stop at a match, so when several segments match the same
                    // entry, the later one is kept.
                    for (SegmentData segment : segmentData) {
                        if (segment.matches(firstCheckinInfo)) {
                            mFirstSegmentOfSlice = segment;
                        }
                        if (segment.matches(lastCheckinInfo)) {
                            mLastSegmentOfSlice = segment;
                        }
                    }
                }
                // mActiveSliceInfoList is not cleared here, so each call appends the matching
                // segments again.
                for (CheckInInfo checkinInfo : activeCheckInDataList) {
                    if ((segmentData != null) && (segmentData.size() > 0)) {
                        for (SegmentData segment : segmentData) {
                            if (segment.matches(checkinInfo)) {
                                mActiveSliceInfoList.add(segment);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sorts the bag data list in place, ascending by bag tag string, so getBaggageInfo positions
     * follow this order afterwards.
     */
    public void sortByBagTags() {
        if (mBaggageInfoList != null && mBaggageInfoList.getBagsData() != null) {
            Collections.sort(mBaggageInfoList.getBagsData(), new Comparator<BaggageInfo>() {
                @Override
                public int compare(BaggageInfo bagTag1, BaggageInfo bagTag2) {
                    return bagTag1.getBagTag().compareTo(bagTag2.getBagTag());
                }
            });
        }
    }

    public String getBagIncidentIdText() {
        return AALibUtils.get().getString(R.string.track_your_bags_file_number, mBaggageInfoList.getIncidentId());
    }

    public BaggageInfo getBaggageInfo(int position) {
        // position must lie within the bag data list, or List.get throws
        // IndexOutOfBoundsException.
        return mBaggageInfoList.getBagsData().get(position);
    }

    public String getBagsDelayedPhone() {
        // Holds only what setBagsDelayedPhone stored; the number fetched by retrieveContactNumbers
        // goes to contactNumber instead.
        return mBagsDelayedPhone;
    }

    public String getFlightDetails(BagScanPoint bagScanPoint) {
        // Airline code and flight number joined by a space, so XX and 100 give "XX 100".
        return bagScanPoint.getAirlineCode() + " " + bagScanPoint.getFlightNumber();
    }

    public String getFlightPNR() {
        // PNR from the loaded flight data, or the record locator from the extras when none is
        // loaded.
        return getPnr();
    }

    public String getTripHeaderText() {
        return AALibUtils.get().getString(R.string.track_your_bags_header, mFirstSegmentOfSlice.getOriginCity());
    }

    public boolean hasBaggageInfoList() {
        return mBaggageInfoList != null;
    }

    public boolean hasDelayedBags() {
        return mBaggageInfoList.getDelayedBagsCount() > 0;
    }

    public boolean hasEarlyBags() {
        return mBaggageInfoList.getEarlyBagsCount() > 0;
    }

    public boolean hasFirstSegmentOfSlice() {
        return mFirstSegmentOfSlice != null;
    }

    public boolean hasIncidentId() {
        // Unlike hasNonEmptyIncidentId, this tolerates a missing baggage list and counts an empty
        // ID as present.
        return (mBaggageInfoList != null) && (mBaggageInfoList.getIncidentId() != null);
    }

    public boolean hasLastSegmentOfSlice() {
        return mLastSegmentOfSlice != null;
    }

    public boolean hasNonEmptyIncidentId() {
        // Requires a baggage list; null and empty IDs both count as absent.
        return !Objects.isNullOrEmpty(mBaggageInfoList.getIncidentId());
    }

    public boolean isDeliveryAvailable() {
        return mBaggageInfoList.isDeliveryAvailable();
    }

    public void retrieveContactNumbers() {
        // On Success, scans the resource items and publishes the value keyed "delayedBag"; if
        // several items match, the last one wins. Errors, failed responses and a missing key leave
        // contactNumber unchanged.
        resourceRepository.getContactNumbers().subscribe(new Observer<DataResponse<ContactNumbers>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull DataResponse<ContactNumbers> contactNumbersDataResponse) {
                if (contactNumbersDataResponse instanceof DataResponse.Success) {
                    ContactNumbers contactNumbers = ((DataResponse.Success<ContactNumbers>) contactNumbersDataResponse).getValue();
                    for (ResourceItem item : contactNumbers.getAaContactNumbersList().getResourceItems()) {
                        if ("delayedBag".equals(item.getKey())) {
                            TrackYourBagsViewModel.this.contactNumber.setValue(item.getValue());
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void sendBagTrackAnalytics() {
        // Sends the current baggage list and active slices, so it belongs after setBaggageInfoList
        // and setupActiveSliceInfoList.
        TrackYourBagsAnalytics.sendBagTrackAnalytics(mBaggageInfoList, mActiveSliceInfoList);
    }

    public void setBaggageInfoList(BaggageInfoList baggageInfoList) {
        // The only way the screen's baggage list is stored; bagTrack passes its result to the
        // listener and keeps nothing itself.
        mBaggageInfoList = baggageInfoList;
    }

    public void setBagsDelayedPhone(String bagsDelayedPhone) {
        mBagsDelayedPhone = bagsDelayedPhone;
    }
}
