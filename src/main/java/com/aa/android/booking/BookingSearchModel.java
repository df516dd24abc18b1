/*
 * Keeps the state of a flight search form as an observable data-binding model: airports, dates,
 * trip type, fare filters, submission state and the data handed to the web flow. Most setters
 * store a value and then call notifyPropertyChanged with the matching BR id, so bound views
 * refresh. Some setters also announce derived getters, such as the miles flag that is computed
 * from the corporate and refundable filters. Dates are stored as Date objects and read back either
 * as MM/dd/yyyy strings or as epoch milliseconds. Past dates are dropped when they are set.
 */
package com.aa.android.booking;

import androidx.annotation.IntDef;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.BR;
import com.aa.android.R;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.webview.model.FinishPageReservationInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

public class BookingSearchModel extends BaseObservable {

	private static final String TAG = "BookingSearchModel";

	/**
	 * Negative values are invalid states, 0 is valid and 1 is loading. A new model starts at
	 * SUBMISSION_INVALID.
	 */
	public static final int SUBMISSION_INVALID = -1;
	public static final int SUBMISSION_APP_INVALID = -2;
	public static final int SUBMISSION_VALID = 0;
	public static final int SUBMISSION_LOADING = 1;
	/**
	 * Both the revenue getter and the award multi-city getter return this one limit.
	 */
	public static final int MAX_NUMBER_OF_MULTICITY_SEARCH = 4;

	/**
	 * This single formatter uses the default locale and is also handed out by getDateFormat.
	 * SimpleDateFormat is not synchronized, so every caller shares its mutable state.
	 */
	private final SimpleDateFormat sdfDate = new SimpleDateFormat("MM/dd/yyyy");

	/**
	 * Each type carries one string for revenue searches and one for award searches; OneWay, for
	 * example, maps to "oneWay" and "OneWay".
	 */
	public enum SearchType {
		RoundTrip("roundTrip", "RoundTrip"), OneWay("oneWay", "OneWay"), MultiCity("multi", "MultiCity");
		
		public final String revenueValue;
		public final String awardValue;
		
		SearchType(String revenue, String award) {
			revenueValue = revenue;
			awardValue = award;
		}
	}

	/**
	 * Source retention only: the annotation exists for compile-time and lint checks of int
	 * arguments and has no effect at runtime.
	 */
	@IntDef({SUBMISSION_INVALID, SUBMISSION_LOADING, SUBMISSION_VALID, SUBMISSION_APP_INVALID})
	@Retention(RetentionPolicy.SOURCE)
	public @interface SubmissionState {
	}

	private String fromAirport;
	private String toAirport;

	private Date departureDate;
	private Date returnDate;

	private SearchType searchType;
	private String searchWebUrl;
	private String sessionToken;
	private String payload;
	private String aid;
	private String linkFlights;

	private int multiCityFlightCount = 0;

	private boolean isRefundableOnly = false;
	private boolean isBookWithMiles = false;
	private boolean isCorporateBooking = false;

	private @SubmissionState
	int submissionState = SUBMISSION_INVALID;

	private FinishPageReservationInfo finishPageReservationInfo;

	private int backPressedCount = 0;

	private boolean newSearch = false;

	private boolean isTripLink;

	private boolean homePressed = false;

	private boolean resubmit = false;

	/**
	 * Each press raises the count by one and notifies observers, so every press gives a new value.
	 * setBackPressedCount can reset it.
	 */
	public void backPressed() {
		backPressedCount++;
		notifyPropertyChanged(BR.backPressedCount);
	}

	@Bindable
	public int getBackPressedCount() {
		return backPressedCount;
	}

	public void setBackPressedCount(int backPressedCount) {
		this.backPressedCount = backPressedCount;
		notifyPropertyChanged(BR.backPressedCount);
	}

	@Bindable
	public int getMaxNumberOfMulticitySearch() {
		return MAX_NUMBER_OF_MULTICITY_SEARCH;
	}

	public int getMaxNumberOfAwardMulticitySearch() {
		return MAX_NUMBER_OF_MULTICITY_SEARCH;
	}

	public SimpleDateFormat getDateFormat() {
		return sdfDate;
	}

	@Bindable
	public int getCalendarIcon() {
		return R.drawable.booking_calendar_padded;
	}

	@Bindable
	public boolean getIsRoundTrip() {
		return searchType == SearchType.RoundTrip;
	}

	@Bindable
	public boolean getIsMultiCity() {
		return searchType == SearchType.MultiCity;
	}

	@Bindable
	public String getFromAirport() {
		return fromAirport;
	}

	public void setFromAirport(String fromAirport) {
		this.fromAirport = fromAirport;
		notifyPropertyChanged(BR.fromAirport);
	}

	@Bindable
	public String getToAirport() {
		return toAirport;
	}

	public void setToAirport(String toAirport) {
		this.toAirport = toAirport;
		notifyPropertyChanged(BR.toAirport);
	}

	@Bindable
	public String getDepartureDate() {
		// Returns null when no date is stored, including when the last date set was in the past
		// and was therefore discarded.
		return departureDate != null ? sdfDate.format(departureDate) : null;
	}

	/**
	 * Returns a boxed Long so that a missing date comes back as null; unboxing it into a primitive
	 * long would throw.
	 */
	public Long getDepartureDateInMillis() {
		return departureDate != null ? departureDate.getTime() : null;
	}

	/**
	 * Compares calendar days through toLocalDate against LocalDate.now(), so today is kept and
	 * yesterday becomes null. Observers are notified either way, so a rejected date clears bound
	 * views.
	 */
	public void setDepartureDate(Date departureDate) {
		final Date date;

		// Dates in the past are discarded
		if (departureDate != null && BookingSearchViewModelExtsKt.toLocalDate(departureDate).isBefore(LocalDate.now())) {
			date = null;
		} else {
			date = departureDate;
		}

		this.departureDate = date;
		notifyPropertyChanged(BR.departureDate);
	}

	@Bindable
	public String getReturnDate() {
		return returnDate != null ? sdfDate.format(returnDate) : null;
	}

	public Long getReturnDateInMillis() {
		return returnDate != null ? returnDate.getTime() : null;
	}

	public void setReturnDate(Date returnDate) {
		final Date date;

		// Applies the same past-date rule as setDepartureDate. Nothing here compares the return
		// date with the departure date.
		if(returnDate != null && BookingSearchViewModelExtsKt.toLocalDate(returnDate).isBefore(LocalDate.now())) {
			date = null;
		} else {
			date = returnDate;
		}

		this.returnDate = date;
		notifyPropertyChanged(BR.returnDate);
	}

	@Bindable
	public boolean getIsCorporateBooking() {
		return isCorporateBooking;
	}

	/**
	 * Also announces isBookingWithMileAvailable, because that getter is computed from this flag.
	 * It leaves isBookWithMiles unchanged.
	 */
	public void setIsCorporateBooking(boolean isCorporateBooking) {
		this.isCorporateBooking = isCorporateBooking;
		notifyPropertyChanged(BR.isCorporateBooking);
		notifyPropertyChanged(BR.isBookingWithMileAvailable);
	}

	@Bindable
	public boolean getIsRefundableOnly() {
		return isRefundableOnly;
	}

	/**
	 * Announces the miles-availability flag for the same reason as setIsCorporateBooking.
	 */
	public void setIsRefundableOnly(boolean isRefundableOnly) {
		this.isRefundableOnly = isRefundableOnly;
		notifyPropertyChanged(BR.isRefundableOnly);
		notifyPropertyChanged(BR.isBookingWithMileAvailable);
	}

	@Bindable
	public boolean getIsBookWithMiles() {
		return isBookWithMiles;
	}

	public void setIsBookWithMiles(boolean isBookWithMiles) {
		this.isBookWithMiles = isBookWithMiles;
		notifyPropertyChanged(BR.isBookWithMiles);
	}

	@SubmissionState
	@Bindable
	public int getSubmissionState() {
		return submissionState;
	}

	public void setSubmissionState(@SubmissionState int state) {
		this.submissionState = state;
		notifyPropertyChanged(BR.submissionState);
	}

	public String getSearchWebUrl() {
		return searchWebUrl;
	}

	/**
	 * Sends no notification, so bindings are not told when the URL changes.
	 */
	public void setSearchWebUrl(String searchWebUrl) {
		this.searchWebUrl = searchWebUrl;
	}

	@Bindable
	public String getSessionToken() {
		return sessionToken;
	}

	@Bindable
	public String getPayload() {
		return payload;
	}

	/**
	 * Unlike setFinishPageReservationInfo, this sends no notification, so observers are not told
	 * that the info was cleared.
	 */
	public void clearFinishPageReservationInfo() {
		finishPageReservationInfo = null;
	}

	@Bindable
	public FinishPageReservationInfo getFinishPageReservationInfo() {
		return finishPageReservationInfo;
	}

	public void setFinishPageReservationInfo(FinishPageReservationInfo info) {
		finishPageReservationInfo = info;
		notifyPropertyChanged(BR.finishPageReservationInfo);
	}

	@Bindable
	public String getLinkFlights() {
		return linkFlights;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setIsTripLink(boolean isTripLink) {
		this.isTripLink = isTripLink;
	}

	public boolean getIsTripLink() {
		return isTripLink;
	}

	@Bindable
	public boolean getHomePressed() {
		return homePressed;
	}

	public void setHomePressed(boolean homePressed) {

		this.homePressed = homePressed;
		notifyPropertyChanged(BR.homePressed);
	}

	/**
	 * Only linkFlights is announced, even though sessionToken and payload have bindable getters,
	 * so listeners must react to linkFlights to pick up all three. The log records only whether a
	 * token exists, but writes the link and the payload in full.
	 */
	public void setWebInfo(String linkFlights, String sessionToken, String payload) {

		this.linkFlights = linkFlights;
		this.sessionToken = sessionToken;
		this.payload = payload;

		DebugLog.d(TAG, "setWebiInfo linkFLights=" + linkFlights);
		DebugLog.d(TAG, "setWebiInfo sessionToken set=" + (sessionToken != null));
		DebugLog.d(TAG, "setWebiInfo payload=" + payload);

		notifyPropertyChanged(BR.linkFlights);
	}

	/**
	 * searchType has no BR id of its own, so the two flags derived from it are announced instead.
	 * OneWay makes both flags false.
	 */
	public void setSearchType(SearchType type) {
		this.searchType = type;
		notifyPropertyChanged(BR.isRoundTrip);
		notifyPropertyChanged(BR.isMultiCity);
	}

	public SearchType getSearchType() {
		return searchType;
	}

	@Bindable
	public int getMultiCityFlightCount() {
		return multiCityFlightCount;
	}

	public void setMultiCityFlightCount(int multiCityFlightCount) {
		this.multiCityFlightCount = multiCityFlightCount;
		notifyPropertyChanged(BR.multiCityFlightCount);
	}

	@Bindable
	public boolean getIsBookingWithMileAvailable() {

		// For example, a corporate value of false with refundable true gives false; miles are
		// offered only when both filters are off.
		return !isCorporateBooking && !isRefundableOnly;
	}

	/**
	 * newSearch and resubmit are plain flags that other code sets and reads; this model applies no
	 * logic to either.
	 */
	public void setNewSearch(boolean newSearch) {
		this.newSearch = newSearch;
		notifyPropertyChanged(BR.newSearch);
	}

	@Bindable
	public boolean getNewSearch() {
		return newSearch;
	}

	@Bindable
	public boolean getResubmit() {
		return resubmit;
	}

	public void setResubmit(boolean resubmit) {
		this.resubmit = resubmit;
		notifyPropertyChanged(BR.resubmit);
	}
}
