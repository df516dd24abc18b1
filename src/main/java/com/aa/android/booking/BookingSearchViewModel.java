/*
 * Keeps the booking search form for every screen that shares this view model, mostly by forwarding
 * calls to one BookingSearchModel that observers watch through addOnPropertyChangedCallback. Multi
 * city rows form a separate list that is edited in place. Each edit ends by posting that same list
 * object to multiCitySearchData and, in most paths, writing the row count into the model.
 * Nearby-airport lookups are Rx subscriptions held in disposables; onCleared clears them, so late
 * answers no longer reach the form. Saving a search reuses or creates a RecentSearch entry keyed
 * by route, departure date and trip type.
 */
package com.aa.android.booking;

import androidx.databinding.Observable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.authentication.UserManager;
import com.aa.android.compose_ui.ui.booking.CompanyNameUiModel;
import com.aa.android.compose_ui.ui.booking.TravelType;
import com.aa.android.compose_ui.ui.booking.TravelTypeUiModel;
import com.aa.android.flightinfo.recentSearches.RecentSearchesManager;
import com.aa.android.flightinfo.search.view.NearbyAirportProvider;
import com.aa.android.flightinfo.search.view.NearbyAirportResponse;
import com.aa.android.model.reservation.RecentSearch;
import com.aa.android.model.user.User;
import com.aa.android.util.target.repository.AdobeTargetRepository;
import com.aa.android.webview.model.FinishPageReservationInfo;
import com.aa.cache2.CacheProvider;
import com.aa.data2.booking.BookingRepository;
import com.aa.data2.entity.config.resource.airport.Airport;
import com.squareup.moshi.Moshi;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Holds the booking search form (one way, round trip or multi city) shared by the booking search
 * screen, its web views and the home screen. The form itself is the bindable
 * {@link BookingSearchModel}; the multi city rows live in {@link #multiCityModels} and are
 * published through {@link #multiCitySearchData}. The search builders are in
 * BookingSearchViewModelExts.
 */
public class BookingSearchViewModel extends ViewModel {

    private static final String TAG = "BookingSearchViewModel";

    /**
     * Rows a new multi city form starts with.
     */
    private static final int INITIAL_MULTI_CITY_ROWS = 2;

    /**
     * getPassengerCountList returns this static array itself, not a copy, so every instance shares
     * it and callers must not write into it. The counts are stored as text.
     */
    private static final String[] passengerValues = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};
    private static final String[] fareClassValues = {"Show all", "Business / First"};

    /**
     * Never replaced, so callbacks registered through addOnPropertyChangedCallback stay attached
     * for the whole life of this view model.
     */
    public final BookingSearchModel model = new BookingSearchModel();
    /**
     * Row i is leg i of the trip. updateMultiSearchModel and the nearby lookup address rows by
     * this index, and checkMultiCityDates relies on this order when comparing dates.
     */
    public final List<MultiCitySearchModel> multiCityModels = new ArrayList<>();
    /**
     * Always posted the live list itself, not a snapshot, so an observer holding an earlier value
     * already sees later edits.
     */
    public final MutableLiveData<List<MultiCitySearchModel>> multiCitySearchData = new MutableLiveData<>();

    /**
     * Starts as true and is never set inside this class; only code holding it through its getter
     * can change it.
     */
    private final MutableLiveData<Boolean> disablePassengerCountSelection = new MutableLiveData<>(true);
    private final TravelTypeUiModel travelTypeUiModel = new TravelTypeUiModel();
    private final CompanyNameUiModel companyNameUiModel = new CompanyNameUiModel();
    /**
     * Also exposed by getDisposables, so subscriptions added outside this class are disposed by
     * onCleared too.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * None of these four injected collaborators is used inside this class; they are only handed
     * out through getters.
     */
    private final BookingRepository bookingRepository;
    private final AdobeTargetRepository adobeTargetRepository;
    private final CacheProvider cacheProvider;
    private final Moshi moshi;

    /**
     * Whether the revenue booking experiment placed this user in the native flow; null until the
     * experiment answered.
     */
    private Boolean revenueBookingExperience;

    @Inject
    public BookingSearchViewModel(BookingRepository bookingRepository, AdobeTargetRepository adobeTargetRepository,
                                  CacheProvider cacheProvider, Moshi moshi) {
        this.bookingRepository = bookingRepository;
        this.adobeTargetRepository = adobeTargetRepository;
        this.cacheProvider = cacheProvider;
        this.moshi = moshi;
        // Every new form starts as a round trip.
        model.setSearchType(BookingSearchModel.SearchType.RoundTrip);
    }

    public BookingSearchModel getModel() {
        return model;
    }

    public BookingRepository getBookingRepository() {
        return bookingRepository;
    }

    public AdobeTargetRepository getAdobeTargetRepository() {
        return adobeTargetRepository;
    }

    public CacheProvider getCacheProvider() {
        return cacheProvider;
    }

    public Moshi getMoshi() {
        return moshi;
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public TravelTypeUiModel getTravelTypeUiModel() {
        return travelTypeUiModel;
    }

    public CompanyNameUiModel getCompanyNameUiModel() {
        return companyNameUiModel;
    }

    public MutableLiveData<Boolean> getDisablePassengerCountSelection() {
        return disablePassengerCountSelection;
    }

    /**
     * Returns null until the experiment answers. Unboxing that null into a boolean throws
     * NullPointerException, so test for null first.
     */
    public Boolean getRevenueBookingExperience() {
        return revenueBookingExperience;
    }

    public void setRevenueBookingExperience(Boolean revenueBookingExperience) {
        this.revenueBookingExperience = revenueBookingExperience;
    }

    public String[] getPassengerCountList() {
        return passengerValues;
    }

    public String[] getFareClassList() {
        return fareClassValues;
    }

    // trip type

    public BookingSearchModel.SearchType getSearchType() {
        return model.getSearchType();
    }

    public void roundTripClick() {
        model.setSearchType(BookingSearchModel.SearchType.RoundTrip);
    }

    public void oneWayTripClick() {
        model.setSearchType(BookingSearchModel.SearchType.OneWay);
    }

    public void multiCityClick() {
        model.setSearchType(BookingSearchModel.SearchType.MultiCity);
    }

    public void setIsRoundTrip() {
        roundTripClick();
    }

    public void setIsMultiCity() {
        multiCityClick();
    }

    public boolean getIsRoundTrip() {
        return model.getIsRoundTrip();
    }

    public boolean isMultiCity() {
        return model.getIsMultiCity();
    }

    // search options

    public boolean getIsRefundableOnly() {
        return model.getIsRefundableOnly();
    }

    public void setIsRefundableOnly(boolean isRefundableOnly) {
        model.setIsRefundableOnly(isRefundableOnly);
    }

    public void refundableOnlyClick(boolean isRefundableOnly) {
        model.setIsRefundableOnly(isRefundableOnly);
    }

    public boolean getIsBookWithMiles() {
        return model.getIsBookWithMiles();
    }

    public void setIsBookWithMiles(boolean isBookWithMiles) {
        model.setIsBookWithMiles(isBookWithMiles);
    }

    public void bookWithMilesClick(boolean isBookWithMiles) {
        model.setIsBookWithMiles(isBookWithMiles);
    }

    public boolean getIsCorporateBooking() {
        return model.getIsCorporateBooking();
    }

    public void setIsCorporateBooking(boolean isCorporateBooking) {
        model.setIsCorporateBooking(isCorporateBooking);
    }

    public void corporateBookingClick(boolean isCorporateBooking) {
        model.setIsCorporateBooking(isCorporateBooking);
    }

    /**
     * Corporate booking is offered to members whose account is enrolled in the business program.
     */
    public boolean isCorporateBookingAllowedForUser() {
        // With no current user this returns false, so nobody who is signed out is offered
        // corporate booking.
        User user = UserManager.INSTANCE.getCurrentUser();
        return user != null && user.getAccountTypeIsBusinessExtra();
    }

    public boolean corporateVisibility() {
        return isCorporateBookingAllowedForUser();
    }

    public boolean corporateCheckbox() {
        // Requires both the user's eligibility and the model flag, so a flag still true in the
        // model does not show as ticked for a user who no longer qualifies.
        return isCorporateBookingAllowedForUser() && model.getIsCorporateBooking();
    }

    // business travel (SMB)

    public boolean isSelectedTravelType(TravelType travelType) {
        // Compares by identity with the currently observed value. While that value is null, only a
        // null argument yields true.
        return travelTypeUiModel.observeTravelType().getValue() == travelType;
    }

    public String getAid() {
        return model.getAid();
    }

    public boolean getIsTripLink() {
        return model.getIsTripLink();
    }

    public String getSearchWebUrl() {
        return model.getSearchWebUrl();
    }

    /**
     * Forgets the company picked for business travel and the links its lookup returned.
     */
    public void clearBusinessData() {
        // The company id, trip link flag and search URL are cleared together, so no link left from
        // an earlier company pick survives.
        model.setAid(null);
        model.setIsTripLink(false);
        model.setSearchWebUrl(null);
    }

    public void clearUiModels() {
        travelTypeUiModel.clear();
        companyNameUiModel.clear();
    }

    // airports and dates

    public void setFromAirport(String fromAirport) {
        model.setFromAirport(fromAirport);
    }

    public void setToAirport(String toAirport) {
        model.setToAirport(toAirport);
    }

    public void setDepartureDate(Date date) {
        model.setDepartureDate(date);
    }

    public void setReturnDate(Date date) {
        model.setReturnDate(date);
    }

    public Long getDepartureDateInMillis() {
        return model.getDepartureDateInMillis();
    }

    public Long getReturnDateInMillis() {
        return model.getReturnDateInMillis();
    }

    /**
     * Fills the origin (fromCity) or the destination with the first airport near the user. When
     * no airport is found the field keeps its value.
     */
    public void getAirportForLocation(final boolean fromCity, NearbyAirportProvider nearbyAirportProvider) {
        // The answer is moved to the main thread before it touches the model, because model
        // changes reach views bound to it.
        disposables.add(nearbyAirportProvider.getNearbyAirport()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Null when the response is not AirportFound or lists no airports. The field
                    // then keeps the value the user had, and the first listed airport wins
                    // otherwise.
                    String code = nearestAirportCode(response);
                    if (code == null) {
                        return;
                    }
                    if (fromCity) {
                        model.setFromAirport(code);
                    } else {
                        model.setToAirport(code);
                    }
                }, throwable -> DebugLog.e(TAG, "Nearby airport lookup failed", throwable)));
    }

    /**
     * As {@link #getAirportForLocation}, for the multi city row at position.
     */
    public void getMultiCityAirportForLocation(final boolean fromCity, final int position,
                                               NearbyAirportProvider nearbyAirportProvider) {
        disposables.add(nearbyAirportProvider.getNearbyAirport()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    String code = nearestAirportCode(response);
                    // The position is checked when the answer arrives, because rows may be deleted
                    // meanwhile. For example, asking for row 2 of three and then deleting one row
                    // leaves two rows, so the answer is dropped.
                    if (code == null || position < 0 || position >= multiCityModels.size()) {
                        return;
                    }
                    if (fromCity) {
                        multiCityModels.get(position).setFromAirport(code);
                    } else {
                        multiCityModels.get(position).setToAirport(code);
                    }
                    // Only posts the list. No row was added or removed, so the model's row count
                    // is still right without publishMultiCityModels.
                    multiCitySearchData.postValue(multiCityModels);
                }, throwable -> DebugLog.e(TAG, "Nearby airport lookup failed", throwable)));
    }

    private static String nearestAirportCode(NearbyAirportResponse response) {
        if (response instanceof NearbyAirportResponse.AirportFound) {
            List<Airport> airports = ((NearbyAirportResponse.AirportFound) response).getAirports();
            if (!airports.isEmpty()) {
                return airports.get(0).getCode();
            }
        }
        return null;
    }

    // multi city rows

    /**
     * Starts the multi city form with two empty rows unless rows already exist (for instance
     * from the saved search).
     */
    public void initializeMultiCityData() {
        // Existing rows are kept: a list already holding three rows stays at three, while an empty
        // list gets two new rows.
        if (multiCityModels.isEmpty()) {
            for (int i = 0; i < INITIAL_MULTI_CITY_ROWS; i++) {
                multiCityModels.add(new MultiCitySearchModel());
            }
        }
        // Publishes even when nothing was added, so observers and the model's count match the list
        // after every call.
        publishMultiCityModels();
    }

    public void clearMultiCityData() {
        multiCityModels.clear();
        // Clearing first makes the guard in initializeMultiCityData add rows, leaving exactly two
        // empty rows.
        initializeMultiCityData();
    }

    public void deleteMultiCityFlight(int position) {
        // Out-of-range positions are ignored. Rows after the removed one move down one place, so
        // an index held for them afterwards names a different row.
        if (position >= 0 && position < multiCityModels.size()) {
            multiCityModels.remove(position);
            publishMultiCityModels();
        }
    }

    /**
     * Writes an airport or date picked for one row (flightPosition) into that row.
     */
    public void updateMultiSearchModel(MultiCityFlightModel flightModel) {
        int position = flightModel.getFlightPosition();
        if (position < 0 || position >= multiCityModels.size()) {
            return;
        }
        MultiCitySearchModel row = multiCityModels.get(position);
        // The flags are tested in this order. A depart-date pick wins over an airport pick, and a
        // model with neither flag set is treated as a destination pick.
        if (flightModel.isDepartDate()) {
            row.setDepartureDate(flightModel.getDepartureDate());
        } else if (flightModel.isFromAirport()) {
            row.setFromAirport(flightModel.getFromAirport());
        } else {
            row.setToAirport(flightModel.getToAirport());
        }
        publishMultiCityModels();
    }

    /**
     * Needed before each new check, because checkMultiCityDates only ever marks rows invalid and
     * never marks them valid again.
     */
    public void resetMultiCityFieldsErrors() {
        for (MultiCitySearchModel row : multiCityModels) {
            row.setIsDepartureDateValid(true);
            row.setIsFromAirportValid(true);
            row.setIsToAirportValid(true);
        }
    }

    /**
     * Marks every row whose date is missing, unreadable or earlier than the row before it.
     *
     * @return the position of the last such row, or -1 when all dates are in order
     */
    public int checkMultiCityDates() {
        // Example with three rows dated 10 March, empty and 5 March. Row 0 passes and becomes
        // previous, row 1 fails as missing, and row 2 fails as earlier than 10 March, so the
        // result is 2. Equal dates pass because before is strict.
        int lastInvalid = -1;
        Date previous = null;
        for (int i = 0; i < multiCityModels.size(); i++) {
            MultiCitySearchModel row = multiCityModels.get(i);
            Date date = parseDate(row.getDepartureDate());
            if (date == null || (previous != null && date.before(previous))) {
                row.setIsDepartureDateValid(false);
                lastInvalid = i;
            }
            // A missing or unreadable row does not reset previous, so the next row is compared
            // with the last readable date.
            if (date != null) {
                previous = date;
            }
        }
        return lastInvalid;
    }

    private Date parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            // Empty text and text the model's format cannot parse both give null, which callers
            // treat as a missing date.
            return model.getDateFormat().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private void publishMultiCityModels() {
        // LiveData's postValue delivers to observers later, on the main thread, so the count below
        // can change before observers get the list.
        multiCitySearchData.postValue(multiCityModels);
        model.setMultiCityFlightCount(multiCityModels.size());
    }

    // recent searches

    /**
     * Keeps the search in the recent searches list. Multi city searches pass comma separated
     * airport lists.
     */
    public void saveToRecentSearches(String from, String to, String departDate, String returnDate) {
        RecentSearch.RecentSearchType type;
        // Multi city is tested first. Anything that is neither multi city nor round trip is saved
        // as one way.
        if (isMultiCity()) {
            type = RecentSearch.RecentSearchType.FLIGHT_SEARCH_MULTICITY;
        } else if (getIsRoundTrip()) {
            type = RecentSearch.RecentSearchType.FLIGHT_SEARCH_ROUNDTRIP;
        } else {
            type = RecentSearch.RecentSearchType.FLIGHT_SEARCH_ONEWAY;
        }
        // An unreadable departure date gives null here, and the key is then built with that null
        // date.
        Date depart = parseDate(departDate);
        String key = RecentSearch.getRecentSearchKey(from, to, depart, type.toString());
        RecentSearch recentSearch = RecentSearch.queryWithRecentSearchKey(key);
        if (recentSearch != null) {
            // An existing entry only gets its last updated time refreshed; its stored return date
            // stays as first saved.
            recentSearch.setLastUpdatedDate(new Date());
        } else {
            // from and to each fill two constructor arguments. The constructor date falls back to
            // now when the departure date is unreadable, while setDepartDate below still stores
            // null.
            recentSearch = new RecentSearch(key, from, from, to, to, depart != null ? depart : new Date(), type);
            recentSearch.setBookingTypeSearch(true);
            recentSearch.setRoundTrip(type == RecentSearch.RecentSearchType.FLIGHT_SEARCH_ROUNDTRIP);
            recentSearch.setDepartDate(depart);
            recentSearch.setArriveDate(parseDate(returnDate));
        }
        // Cleanup runs only when the save created a new row, so refreshing an existing entry never
        // trims the list.
        if (recentSearch.saveSilently().isCreated()) {
            RecentSearchesManager.INSTANCE.cleanup();
        }
    }

    // submission and web handoff

    public int getSubmissionState() {
        return model.getSubmissionState();
    }

    public void setSubmissionState(int state) {
        model.setSubmissionState(state);
    }

    public void setNewSearch(boolean isNewSearch) {
        model.setNewSearch(isNewSearch);
    }

    public void resubmit(boolean isResubmit) {
        model.setResubmit(isResubmit);
    }

    public void setWebInfo(String linkFlights, String sessionToken, String payload) {
        model.setWebInfo(linkFlights, sessionToken, payload);
    }

    public String getLinkFlights() {
        return model.getLinkFlights();
    }

    public String getPayload() {
        return model.getPayload();
    }

    public void setFinishPageReservationInfo(FinishPageReservationInfo finishPageReservationInfo) {
        model.setFinishPageReservationInfo(finishPageReservationInfo);
    }

    public void clearFinishPageReservationInfo() {
        model.clearFinishPageReservationInfo();
        // Clearing the reservation info also sets the submission state to SUBMISSION_INVALID, so
        // the two always change together.
        model.setSubmissionState(BookingSearchModel.SUBMISSION_INVALID);
    }

    public void backPressed() {
        model.backPressed();
    }

    public void setHomePressed(boolean home) {
        model.setHomePressed(home);
    }

    public boolean homePressed() {
        return model.getHomePressed();
    }

    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // Callbacks are registered on the model, not on this view model, so they hear every form
        // change, whether it was made here or directly on model.
        model.addOnPropertyChangedCallback(callback);
    }

    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        model.removeOnPropertyChangedCallback(callback);
    }

    @Override
    protected void onCleared() {
        // CompositeDisposable.clear disposes every held subscription, including ones added through
        // getDisposables, and still accepts new ones afterwards.
        disposables.clear();
    }
}
