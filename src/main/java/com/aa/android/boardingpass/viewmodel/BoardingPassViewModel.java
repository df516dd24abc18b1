/*
 * Holds the state behind the boarding-pass screen: a map from flight key to that flight's passes,
 * the current flight key and pass, the reservation flight data, and the selectee title and
 * message. parseExtras reads the launch extras: selected flight, traveler, record locator,
 * successful-pass keys and traveler ids. Those values later filter passes, drive the reservation
 * lookup and the resource query, and gate the selectee and failure checks.
 * validateCurrentFlightKey keeps the current key pointing at a map entry, preferring the first key
 * that matches a segment of the flight data. refreshCurrentSegment requests every pass of the
 * current flight together, merges each response with the stored pass, saves it and renews its
 * barcode, while refreshInProgress blocks overlapping refreshes. Reactive subscriptions are
 * gathered in one CompositeDisposable that onCleared clears.
 */
package com.aa.android.boardingpass.viewmodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.authentication.UserManager;
import com.aa.android.boardingpass.R;
import com.aa.android.boardingpass.util.BoardingPassDownloader;
import com.aa.android.boardingpass.util.BoardingPassUtil;
import com.aa.android.boardingpass.util.BoardingPassUtils;
import com.aa.android.database.BoardingPassDatabase;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.Screen;
import com.aa.android.feature.fly.AAFeatureBoardingPassBFF;
import com.aa.android.model.Status;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.BoardingPassError;
import com.aa.android.model.reservation.BoardingPassResource;
import com.aa.android.model.reservation.BoardingPassRoom;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.user.User;
import com.aa.data2.boardingpass.BoardingPassRepository;
import com.aa.data2.entity.boardingpass.BoardingPassBffRequest;
import com.aa.data2.entity.boardingpass.BoardingPassResponse;
import com.aa.data2.reservation.FindReservationResult;
import com.aa.data2.reservation.ReservationRepository;
import com.aa.dataretrieval2.DataResponse;
import com.aa.util2.image.BitmapDownloader;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Built by injection; the segment map exists from construction, but the segment-name list stays
 * null until initSegmentNamesList is called.
 */
public class BoardingPassViewModel extends ViewModel {
    private static final String TAG = "BoardingPassViewModel";

    /**
     * Key into mSegmentBoardingPassMap for the segment on screen; it may be null or stale until
     * validateCurrentFlightKey repairs it.
     */
    @VisibleForTesting
    private String mCurrentFlightKey;
    /**
     * Set only through setCurrentBoardingPass; while it is null, getBoardingPassKey and
     * getBarcodeImage return null and isCachedBoardingPassAvailable returns false.
     */
    private BoardingPass mCurrentBoardingPass;
    /**
     * Outer keys are flight keys in insertion order, which setCurrentFlightKey(int) relies on to
     * turn a position into a key; each inner map holds that flight's passes keyed by a string
     * pair.
     */
    @VisibleForTesting
    private LinkedHashMap<String, LinkedHashMap<Pair<String, String>, BoardingPass>> mSegmentBoardingPassMap;
    /**
     * Distinct segment names in first-added order; addSegmentName refuses duplicates.
     */
    private List<String> mSegmentNamesList;
    private String mSelectedFlightKey;
    private String mSelectedTravelerId;
    private String mSelectedRecordLocator;
    /**
     * Pass keys taken from the extras; when null or empty, getBoardingPassList keeps every pass.
     */
    private List<String> mSuccessfulBoardingPassKeys;
    private ArrayList<String> mTravelerIdsArrayList;
    /**
     * Raw record-locator extra, possibly null, which retrieveFlightData checks;
     * mSelectedRecordLocator holds the same value with null replaced by an empty string.
     */
    private String recordLocator;
    /**
     * Defaults come from string resources and are replaced only by non-null text from a selectee
     * resource.
     */
    private String selecteeMessage = AALibUtils.get().getString(R.string.msg_no_218_message);
    private String selecteeTitle = AALibUtils.get().getString(R.string.msg_no_218_title);
    public Boolean readyToSendAnalytics = false;
    private boolean mIsRefreshing = false;
    /**
     * Serves both as the observable refresh state and as the re-entry guard for
     * refreshCurrentSegment; isRefreshing treats an unset value as false.
     */
    public MutableLiveData<Boolean> refreshInProgress = new MutableLiveData<>();
    private BoardingPassRepository boardingPassRepository;
    private BitmapDownloader bitmapDownloader;
    public MutableLiveData<FlightData> flightData = new MutableLiveData<FlightData>();
    private ReservationRepository reservationRepository;
    private FlightTranslator flightTranslator;
    /**
     * Written only by setLoaderComplete and exposed read-only through loaderComplete.
     */
    private MutableLiveData<Boolean> _loaderComplete = new MutableLiveData<>();
    public LiveData<Boolean> loaderComplete = _loaderComplete;
    /**
     * Collects the refresh and reservation subscriptions so onCleared can dispose of them
     * together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public BoardingPassViewModel(BoardingPassRepository boardingPassRepository, BitmapDownloader bitmapDownloader, ReservationRepository reservationRepository, FlightTranslator flightTranslator) {
        this.boardingPassRepository = boardingPassRepository;
        this.bitmapDownloader = bitmapDownloader;
        this.reservationRepository = reservationRepository;
        this.flightTranslator = flightTranslator;
        // Creates the empty segment map so lookups and puts work before any segment is added.
        initSegmentBoardingPassMap();
    }

    /**
     * Scans the current flight's passes for a case-insensitive key match and returns the first one
     * found. It returns null when the map is missing or empty or has no match. Going through
     * getCurrentBoardingPassMap also runs validateCurrentFlightKey.
     */
    private BoardingPass getBoardingPassFromCurrentMapByKey(String boardingPassKey) {
        Map<Pair<String, String>, BoardingPass> map = getCurrentBoardingPassMap();
        if (map != null && map.entrySet().size() > 0) {
            List<BoardingPass> boardingPasses = new ArrayList<>();
            for (Map.Entry<Pair<String, String>, BoardingPass> entry : map.entrySet()) {
                if (entry.getValue().getBoardingPassKey().equalsIgnoreCase(boardingPassKey)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Returns the message from the resource data, or null when the data or its message is missing,
     * so setSelecteeMessage keeps the current text.
     */
    private String getRoomSelecteeMessage(@Nullable BoardingPassRoom resource) {
        if(resource != null) {
            if (resource.getSelecteeMessage() != null) {
                return resource.getSelecteeMessage();
            }
        }
        return null;
    }

    /**
     * Title counterpart of getRoomSelecteeMessage, with the same null handling.
     */
    private String getRoomSelecteeTitle(@Nullable BoardingPassRoom resource) {
        if(resource != null) {
            if (resource.getSelecteeTitle() != null) {
                return resource.getSelecteeTitle();
            }
        }
        return null;
    }

    /**
     * Returns true only when the name was new and appended; initSegmentNamesList must have run
     * first, because the list starts null.
     */
    public boolean addSegmentName(String segmentName) {
        if (!mSegmentNamesList.contains(segmentName)) {
            mSegmentNamesList.add(segmentName);
            return true;
        }

        return false;
    }

    /**
     * Returns the boarding pass key of the current boarding pass
     *
     * @return String boarding pass key, or null if there is no current boarding pass
     */
    public String getBoardingPassKey() {
        BoardingPass boardingPass = getCurrentBoardingPass();
        return boardingPass == null ? null : boardingPass.getBoardingPassKey();
    }

    /**
     * Get a list of boarding passes based on the reservation saved in the view model
     */
    public List<BoardingPass> getBoardingPassList() {
        // Reads the latest published reservation synchronously; no lookup is started here.
        FlightData reservation = flightData.getValue();
        if (reservation == null) { // We don't have the reservation
            return null;
        }

        // Builds every pass for the reservation, limited to the traveler ids from the extras,
        // before filtering.
        List<BoardingPass> allBoardingPasses = BoardingPassUtils.boardingPassListForReservation(AALibUtils.get().getContext(), reservation, mTravelerIdsArrayList);
        List<BoardingPass> filteredBoardingPasses = new ArrayList<>();

        //Filter boarding passes that are actually available for the current reservation
        for (BoardingPass boardingPass : allBoardingPasses) {
            // For example, with successful keys [K1], passes K1 and K2 yield [K1]; with a null or
            // empty list, both passes are kept.
            if (mSuccessfulBoardingPassKeys == null || mSuccessfulBoardingPassKeys.size() < 1 || mSuccessfulBoardingPassKeys.contains(boardingPass.getBoardingPassKey())) {
                filteredBoardingPasses.add(boardingPass);
            }
        }

        return filteredBoardingPasses;
    }

    /**
     * Repairs the current flight key first, then returns null when the segment map is empty or the
     * key still matches no entry.
     */
    public LinkedHashMap<Pair<String, String>, BoardingPass> getCurrentBoardingPassMap() {
        validateCurrentFlightKey();
        return mSegmentBoardingPassMap.get(mCurrentFlightKey);
    }

    /**
     * Maps the resource error type to an analytics error code
     *
     * @param resource BoardingPassResource
     * @return String - the error code, or null if the resource has no error
     */
    public String getResourceErrorCodeForAnalytics(BoardingPassResource resource) {
        // BACKEND_FAILURE maps to one analytics code and every other error type to a second code;
        // a resource without an error yields null.
        String errorCode = null;
        BoardingPassError error = resource.error;
        if (error != null) {
            BoardingPassError.ErrorType errorType = error.getErrorType();
            switch (errorType) {
                case BACKEND_FAILURE:
                    errorCode = "ERRCODEAI32";
                    break;
                default:
                    errorCode = "ERRCODE218";
            }
        }
        return errorCode;
    }

    /**
     * Returns the inner map for a flight key, or null when the key is absent.
     */
    public LinkedHashMap<Pair<String, String>, BoardingPass> getTravelerIdBoardingPassMap(String flightKey) {
        if (mSegmentBoardingPassMap.containsKey(flightKey)) {
            return mSegmentBoardingPassMap.get(flightKey);
        }

        return null;
    }

    /**
     * True unless some non-null resource is LOADING or WAITING; a null or empty list counts as
     * finished and null entries are skipped. For example, [SUCCESS, LOADING] gives false.
     */
    public boolean hasFinishedDownloadingBoardingPasses(@Nullable List<BoardingPassResource> resources) {
        boolean finished = true;
        if (null != resources) {
            for (BoardingPassResource resource : resources) {
                if (resource != null) {
                    boolean processing = Status.LOADING == resource.status || Status.WAITING == resource.status;
                    if (processing) {
                        finished = false;
                    }
                }
            }
        }

        return finished;
    }

    /**
     * Creates the map only when none exists, so a map supplied earlier through
     * setSegmentBoardingPassMap is kept.
     */
    public void initSegmentBoardingPassMap() {
        if (null == mSegmentBoardingPassMap) {
            mSegmentBoardingPassMap = new LinkedHashMap<>();
        }
    }

    /**
     * Creates the list only when none exists, so names already added survive repeated calls.
     */
    public void initSegmentNamesList() {
        if (null == mSegmentNamesList) {
            mSegmentNamesList = new ArrayList<>();
        }
    }

    /**
     * Looks up the stored pass by the current pass key and requires it to have a saved barcode
     * image; returns false when there is no current pass.
     */
    public boolean isCachedBoardingPassAvailable() {
        String boardingPassKey = getBoardingPassKey();
        if (boardingPassKey == null) {
            return false;
        }

        BoardingPass cacheBoardingPass = BoardingPass.queryWithBoardingPassKey(boardingPassKey);
        boolean isAvailable = cacheBoardingPass != null && cacheBoardingPass.getBarcodeImage() != null;
        return isAvailable;
    }

    /**
     * Qualifies only when the list holds exactly one resource, its error type is SELECTEE, and the
     * record locator from the extras is non-empty.
     */
    public boolean isSinglePassengerSingleSegmentSelectee(@Nullable List<BoardingPassResource> resources) {
        if(resources != null && resources.size() == 1) {
            BoardingPassResource resource = resources.get(0);
            if(resource.error != null && BoardingPassError.ErrorType.SELECTEE.equals(resource.error.getErrorType())) {
                String recordLocator = mSelectedRecordLocator;
                if (!recordLocator.isEmpty()) {
                    // With the AAFeatureBoardingPassBFF feature off, stores a per-locator
                    // preference flag, for example the key singlePassengerSelectee|ABC123 for
                    // locator ABC123.
                    if(!AAFeatureBoardingPassBFF.Companion.isEnabled()) {
                        String selecteeKey = String.format("singlePassengerSelectee|%s", recordLocator);
                        PreferencesHelper.saveBoolean(selecteeKey, true);
                    }
                    // Copies selectee text from the resource data; missing text leaves the current
                    // title or message in place.
                    setSelecteeTitle(getRoomSelecteeTitle(resource.data));
                    setSelecteeMessage(getRoomSelecteeMessage(resource.data));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same single-resource test as the selectee check, but for BACKEND_FAILURE and with no side
     * effects.
     */
    public boolean isSingleSegmentFailure(@Nullable List<BoardingPassResource> resources) {
        if(resources != null && resources.size() == 1) {
            BoardingPassResource resource = resources.get(0);
            if(resource.error != null && BoardingPassError.ErrorType.BACKEND_FAILURE.equals(resource.error.getErrorType())) {
                String recordLocator = mSelectedRecordLocator;
                if (!recordLocator.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Queries the database's resource DAO for the selected record locator and returns its
     * LiveData, so the caller observes the stored resources rather than receiving a snapshot.
     */
    public LiveData<List<BoardingPassResource>> loadAllBoardingResourcesForFlight() {
        return BoardingPassDatabase.getDatabase(AALibUtils.get().getContext()).resourceDao().loadAllBoardingResourcesForFlight(mSelectedRecordLocator);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes of the refresh and reservation subscriptions so their callbacks stop updating
        // this object's LiveData.
        disposables.clear();
    }

    /**
     * Must run before the selectee, failure, resource and reservation methods, which read the
     * values it stores; extras must be non-null.
     */
    public void parseExtras(Bundle extras) {
        mSelectedFlightKey = extras.getString("com.aa.android.extra.flight_key");
        mSelectedTravelerId = extras.getString("com.aa.android.extra.traveler.id");

        recordLocator = extras.getString("record_locator");
        // Null becomes an empty string so the isEmpty checks in the selectee and failure methods
        // can run.
        mSelectedRecordLocator = recordLocator == null ? "" : recordLocator;

        mSuccessfulBoardingPassKeys = extras.getStringArrayList("com.aa.android.successful_boarding_pass_list");
        mTravelerIdsArrayList = extras.getStringArrayList("com.aa.android.extra.travelers");
    }

    public void refreshCurrentSegment() {
        // A refresh already in flight makes this call a no-op; the flag is cleared after success,
        // after an error, or when there is nothing to request.
        if(refreshInProgress.getValue() != null && refreshInProgress.getValue()) {
            return;
        }
        refreshInProgress.setValue(true);
        Map<Pair<String, String>, BoardingPass> boardingPassMap = getCurrentBoardingPassMap();
        if (boardingPassMap != null && boardingPassMap.entrySet().size() > 0) {
            List<Observable<DataResponse<BoardingPassResponse>>> calls = new ArrayList<>();
            for (Map.Entry<Pair<String, String>, BoardingPass> entry : boardingPassMap.entrySet()) {
                BoardingPass boardingPass = entry.getValue();
                // Uses the scheduled departure date when present, otherwise the departure date;
                // its string form must parse as an ISO offset date-time, and only the local date
                // part is kept, with the time and offset dropped.
                LocalDate localDate = LocalDate
                        .parse((boardingPass.getScheduledDepartDate() == null ? boardingPass.getDepartDate() : boardingPass.getScheduledDepartDate()).toString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                String departDate = localDate.toString();

                // A null first-segment flag is sent as false, and so is a null carrier-connect
                // flag further down.
                Boolean isFirstSegment = false;
                if (boardingPass.getIsFirstSegment() != null) {
                    isFirstSegment = boardingPass.getIsFirstSegment();
                }

                // Builds one request per pass of the current flight; the segment id must be a
                // numeric string, and both flags are sent as strings.
                BoardingPassBffRequest request = new BoardingPassBffRequest(
                        boardingPass.getTravelerId(),
                        boardingPass.getFlight(),
                        boardingPass.getDepartAirportCode(),
                        boardingPass.getArriveAirportCode(),
                        boardingPass.getFirstName(),
                        boardingPass.getLastName(),
                        boardingPass.getPnr(),
                        boardingPass.getCarrierCode(),
                        boardingPass.getOperatorCode(),
                        Integer.valueOf(boardingPass.getSegmentId()),
                        departDate,
                        boardingPass.getCrossReferencePNR(),
                        boardingPass.getPartnerFlightNumber(),
                        boardingPass.getPartnerCarrierCode(),
                        isFirstSegment.toString(),
                        boardingPass.getCarrierConnectEligible() != null ? boardingPass.getCarrierConnectEligible().toString() : Boolean.toString(false));
                // Collects one observable per pass so all requests can be combined below.
                calls.add(boardingPassRepository.getBoardingPass(request, AAFeatureBoardingPassBFF.Companion.isEnabled()));
            }

            // zip waits for one response from every call and emits them as a single list in
            // request order. An error in any call goes straight to onError, so no pass is updated.
            Observable.zip(calls, objects -> {
                List<DataResponse<BoardingPassResponse>> responses = new ArrayList<>();
                for (Object o : objects) {
                    responses.add((DataResponse<BoardingPassResponse>) o);
                }
                return responses;
            }).subscribe(new Observer<List<DataResponse<BoardingPassResponse>>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Tracked so onCleared can dispose of an unfinished refresh.
                    disposables.add(d);
                }

                @Override
                public void onNext(@NonNull List<DataResponse<BoardingPassResponse>> dataResponses) {
                    for(DataResponse<BoardingPassResponse> dataResponse : dataResponses) {
                        // Non-success responses are skipped without any notice.
                        if(dataResponse instanceof DataResponse.Success) {
                            BoardingPassResponse boardingPassResponse = ((DataResponse.Success<BoardingPassResponse>) dataResponse).getValue();

                            // Only the first boarding-pass entry of each response is converted.
                            List<com.aa.android.model.reservation.BoardingPass> boardingPasses =
                                BoardingPassUtil.INSTANCE.convert(boardingPassResponse.getBoardingPassInfo().getBoardingPasses().get(0));
                            for (com.aa.android.model.reservation.BoardingPass bp : boardingPasses) {
                                String boardingPassKey = bp.getBoardingPassKey();
                                // Carries local-only state over from the stored pass: id, push
                                // registration, reminder state and barcode image.
                                BoardingPass currentBoardingPass = getBoardingPassFromCurrentMapByKey(boardingPassKey);
                                if (currentBoardingPass != null) {
                                    bp.setId(currentBoardingPass.getId());
                                    bp.setRegisteredForPush(currentBoardingPass.isRegisteredForPush());
                                    Bitmap currentBitmap = currentBoardingPass.getBarcodeImage();
                                    bp.setBarcodeImage(currentBitmap);
                                    bp.setBarcodeDirty(false);
                                    // The old barcode is kept unless the seat changed or either
                                    // seat is unknown; for example, 12A to 14C marks it dirty,
                                    // while 12a to 12A does not.
                                    if (currentBoardingPass.getSeat() == null || bp.getSeat() == null || !currentBoardingPass.getSeat().equalsIgnoreCase(bp.getSeat())) {
                                        bp.setBarcodeDirty(true);
                                    }
                                    bp.setReminderState(currentBoardingPass.getReminderState());

                                    // in case we got inconsistent data from reservation in this case we assume currentBoardingPass is correct
                                    // not all the fields can change so we can use this logic on a case by case basis
                                    if (currentBoardingPass.getOperatorCode() != null) {
                                        bp.setOperatorCode(currentBoardingPass.getOperatorCode());
                                    }
                                    if(currentBoardingPass.getScheduledDepartDate() != null) {
                                        bp.setScheduledDepartDate(currentBoardingPass.getScheduledDepartDate());
                                    }
                                }
                                // Saved before any barcode work, so the merged data persists even
                                // when no new image is obtained.
                                bp.saveSilently();

                                // A pass with no barcode or a dirty one gets a new image.
                                if(bp.getBarcodeImage() == null || bp.isBarcodeDirty()) {
                                    if(AAFeatureBoardingPassBFF.Companion.isEnabled()) {
                                        // update the barcode image here in this case
                                        if(boardingPassResponse.getBoardingPassInfo().getBarcodeImage() != null && !Objects.equals(boardingPassResponse.getBoardingPassInfo().getBarcodeImage(), "")) {
                                            byte[] img_arr = Base64.decode(boardingPassResponse.getBoardingPassInfo().getBarcodeImage(), 0);
                                            bp.setBarcodeImage(BitmapFactory.decodeByteArray(img_arr, 0, img_arr.length));
                                            bp.setBarcodeDirty(false);
                                            bp.saveSilently();
                                        }
                                    } else {
                                        // With the feature off, a separate barcode download is
                                        // started for the pass.
                                        BoardingPassDownloader.INSTANCE.downloadBarcode(bp, bitmapDownloader);
                                    }
                                }
                            }
                        }
                    }
                    // Cleared only after every response has been processed.
                    refreshInProgress.setValue(false);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Any failed call ends the refresh without changing stored passes.
                    refreshInProgress.setValue(false);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // The current flight has no passes, so nothing is requested and the flag is reset at
            // once.
            DebugLog.e(TAG, "Boarding pass map is null?!");
            refreshInProgress.setValue(false);
        }
    }

    /**
     * With no record locator from the extras, publishes null at once instead of querying.
     */
    public void retrieveFlightData() {
        if(recordLocator == null) {
            flightData.setValue(null);
            return;
        }
        String aaNumber = null;
        String firstName = null;
        String lastName = null;
        // The signed-in user's number and names are sent when available; otherwise all three are
        // null.
        User user = UserManager.INSTANCE.getCurrentUser();
        if(user != null) {
            aaNumber = user.getAaNumber();
            firstName = user.getFirstName();
            lastName = user.getLastName();
        }
        reservationRepository.deprecatedFindReservation(recordLocator, aaNumber, firstName, lastName)
                .subscribe(new Observer<FindReservationResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept with the other subscriptions for disposal in onCleared.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull FindReservationResult result) {
                        // A result without a reservation publishes null. Errors publish null only
                        // when no flight data exists yet, leaving previous flight data in place.
                        FlightData data = result.getReservation() != null ?
                                flightTranslator.translateFlight(result.getReservation()) :
                                null;
                        flightData.setValue(data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (!hasFlightData()) {
                            flightData.setValue(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Turns a position into the flight key at that insertion-ordered position; for example, keys
     * [F1, F2] and position 1 give F2. A position outside 0 to size minus one throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setCurrentFlightKey(int segmentPosition) {
        mCurrentFlightKey = (String) mSegmentBoardingPassMap.keySet().toArray()[segmentPosition];
    }

    /**
     * Returns a new map and leaves the argument's order unchanged.
     */
    public LinkedHashMap<Pair<String, String>, BoardingPass> sortLinkedHashMap(LinkedHashMap<Pair<String, String>, BoardingPass> linkedHashMap) {
        // This is where we sort the Segment boarding passes in the Map Based off of values
        List<Map.Entry<Pair<String, String>, BoardingPass>> list = new ArrayList<>(linkedHashMap.entrySet());

        Collections.sort(list, new Comparator<Map.Entry<Pair<String, String>, BoardingPass>>() {
            @Override
            public int compare(Map.Entry<Pair<String, String>, BoardingPass> entry1, Map.Entry<Pair<String, String>, BoardingPass> entry2) {
                // Order comes from BoardingPass.compareTo; Collections.sort is stable, so passes
                // that compare equal keep their insertion order.
                return entry1.getValue().compareTo(entry2.getValue());
            }
        });
        // Creating the final return linkedHashMap
        LinkedHashMap<Pair<String, String>, BoardingPass> finalHashMap = new LinkedHashMap<>();
        // Insertion into the LinkedHashMap preserves the sorted order for later iteration.
        for (Map.Entry<Pair<String, String>, BoardingPass> entry : list) {
            finalHashMap.put(entry.getKey(), entry.getValue());
        }
        return finalHashMap;
    }

    /**
     * Does nothing while the map is empty or the key is already present. Otherwise it walks the
     * flight keys in insertion order and takes the first one equal to a flight key from
     * getSegmentsWithoutReaccomOption. For example, keys [F1, F2] with segments [F2] give F2.
     */
    public void validateCurrentFlightKey() {
        if (mSegmentBoardingPassMap != null && mSegmentBoardingPassMap.size() > 0) {
            if (!mSegmentBoardingPassMap.containsKey(mCurrentFlightKey)) {
                FlightData resrv = flightData.getValue();
                for (String flightKey : mSegmentBoardingPassMap.keySet()) {
                    // We are finding the first flight key that is not-reaccommodated and match it with our
                    // flight key in our list
                    if (resrv != null) {
                        for (SegmentData segment : resrv.getSegmentsWithoutReaccomOption()) {
                            if (flightKey.equals(segment.getFlightKey())) {
                                mCurrentFlightKey = flightKey;
                                return;
                            }
                        }
                    }
                }
                // No matching segment: fall back to the first flight key if none is set
                if (mCurrentFlightKey == null) {
                    mCurrentFlightKey = mSegmentBoardingPassMap.keySet().iterator().next();
                }
            }
        }
    }

    /**
     * Stores the key and then repairs it, unlike setFlightKey, which stores it unchecked.
     */
    public void setCurrentFlightKey(String flightKey) {
        mCurrentFlightKey = flightKey;
        validateCurrentFlightKey();
    }

    /**
     * Null leaves the current text, so a resource without a message keeps the previous or default
     * value.
     */
    private void setSelecteeMessage(@Nullable String selecteeMessage) {
        if (null != selecteeMessage) {
            this.selecteeMessage = selecteeMessage;
        }
    }

    /**
     * Null leaves the current title, as with setSelecteeMessage.
     */
    private void setSelecteeTitle(@Nullable String selecteeTitle) {
        if (null != selecteeTitle) {
            this.selecteeTitle = selecteeTitle;
        }
    }

    /**
     * Null when there is no current pass or it has no image.
     */
    public Bitmap getBarcodeImage() {
        return mCurrentBoardingPass == null ? null : mCurrentBoardingPass.getBarcodeImage();
    }
    public BoardingPass getCurrentBoardingPass() { return mCurrentBoardingPass; }

    public String getCurrentFlightKey() {
        return mCurrentFlightKey;
    }

    public LinkedHashMap<String, LinkedHashMap<Pair<String, String>, BoardingPass>> getSegmentBoardingPassMap() { return mSegmentBoardingPassMap; }

    public Integer getSegmentBoardingPassMapSize() {
        return mSegmentBoardingPassMap.size();
    }

    public List<String> getSegmentNamesList() {
        return mSegmentNamesList;
    }

    public String getSelectedFlightKey() {
        return mSelectedFlightKey;
    }

    public String getSelectedRecordLocator() {
        return mSelectedRecordLocator;
    }

    public String getSelectedTravelerId() {
        return mSelectedTravelerId;
    }

    public String getSelecteeMessage() {
        return selecteeMessage;
    }

    public String getSelecteeTitle() {
        return selecteeTitle;
    }

    public boolean hasFlightData() {
        return flightData.getValue() != null;
    }

    /**
     * True only when the extras carried no successful-pass list; an empty list counts as present.
     */
    public boolean hasNoFlightOrSuccessList() {
        return mSuccessfulBoardingPassKeys == null;
    }

    public boolean isBarcodeDirty() {
        // Precondition: setCurrentBoardingPass has supplied a non-null pass.
        return mCurrentBoardingPass.isBarcodeDirty();
    }

    public boolean isRefreshing() {
        return Boolean.TRUE.equals(refreshInProgress.getValue());
    }

    public void putSegmentBoardingPassMapEntry(String segmentKey, LinkedHashMap<Pair<String, String>, BoardingPass> value) {
        mSegmentBoardingPassMap.put(segmentKey, value);
    }

    public void sendAnalytics() {
        // Tracks one screen-view event for the boarding-pass screen on each call.
        EventUtils.trackEvent(new Event.ScreenView(Screen.BOARDING_PASS, null));
    }

    public void setCurrentBoardingPass(BoardingPass currentBoardingPass) { mCurrentBoardingPass = currentBoardingPass; }

    /**
     * Stores the key without validation; the next getCurrentBoardingPassMap call repairs it.
     */
    public void setFlightKey(String key) { mCurrentFlightKey = key; }

    /**
     * Publishes true; nothing in this class sets it back to false.
     */
    public void setLoaderComplete() { _loaderComplete.setValue(true); }

    /**
     * Replaces the whole map; the current flight key is not checked against it until the next
     * lookup through getCurrentBoardingPassMap.
     */
    public void setSegmentBoardingPassMap(LinkedHashMap<String, LinkedHashMap<Pair<String, String>, BoardingPass>> segmentBoardingPassMap) {
        mSegmentBoardingPassMap = segmentBoardingPassMap;
    }

    /**
     * True when the current pass has no barcode or its barcode is dirty. Because a missing pass
     * makes getBarcodeImage return null, the short-circuit reaches isBarcodeDirty only when a
     * current pass exists.
     */
    public boolean shouldRefreshImage() {
        return getBarcodeImage() == null || isBarcodeDirty();
    }
}
