/*
 * Holds the observable state of a flight search form: dates, airports, trip type, fare options, a
 * submission state, and a web link, session token and payload. Dates are stored as Date and
 * exposed both as epoch milliseconds and as MM/dd/yyyy strings for binding. Most setters store a
 * value and notify the matching BR property so bound views refresh. Book-with-miles and refundable
 * availability are one field seen from two sides.
 */
package com.aa.android.booking.model;

import androidx.annotation.IntDef;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.booking.BR;
import com.aa.android.booking.R;
import com.aa.android.webview.model.FinishPageReservationInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BookingSearchModel extends BaseObservable {
    /**
     * Submission states run from -2 to 1, and the model starts at SUBMISSION_INVALID until
     * setSubmissionState changes it.
     */
    public static final int SUBMISSION_APP_INVALID = -2;
    public static final int SUBMISSION_INVALID = -1;
    public static final int SUBMISSION_VALID = 0;
    public static final int SUBMISSION_LOADING = 1;
    /**
     * One formatter per model, shared by both date getters and handed out by getDateFormat;
     * SimpleDateFormat keeps internal state, so it should be used from one thread at a time.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("MM/dd/yyyy");
    private Date departureDate;
    private Date returnDate;
    /**
     * Round trip by default, so in the search binding the return date starts out visible and
     * required.
     */
    private boolean isRoundTrip = true;
    private boolean isRefundableOnly = false;
    private boolean isBookWithMiles = false;
    private String fromAirport;
    private String toAirport;
    private int submissionState = SUBMISSION_INVALID;
    private String linkFlights;
    private String sessionToken;
    private String payload;
    /**
     * A fixed drawable resource id with no setter.
     */
    private int calendarIcon = R.drawable.booking_calendar_padded;
    private int backPressedCount = 0;
    private FinishPageReservationInfo finishPageReservationInfo;
    private boolean newSearch = false;
    private boolean homePressed = false;
    private boolean resubmit = false;

    @Bindable
    public boolean getIsRoundTrip() {
        return isRoundTrip;
    }

    public void setIsRoundTrip(boolean isRoundTrip) {
        this.isRoundTrip = isRoundTrip;
        notifyPropertyChanged(BR.isRoundTrip);
    }

    public Long getDepartureDateInMillis() {
        // Returns null rather than 0 when no date is set, so unboxing the result into a long
        // throws NullPointerException.
        return departureDate != null ? departureDate.getTime() : null;
    }

    @Bindable
    public String getDepartureDate() {
        // Formats with the MM/dd/yyyy pattern, which gives a two-digit month and day and a
        // four-digit year; returns null when unset.
        return (departureDate != null ? sdfDate.format(departureDate) : null);
    }

    public void setDepartureDate(Date date) {
        departureDate = date;
        notifyPropertyChanged(BR.departureDate);
    }

    public Long getReturnDateInMillis() {
        return returnDate != null ? returnDate.getTime() : null;
    }

    @Bindable
    public String getReturnDate() {
        return (returnDate != null ? sdfDate.format(returnDate) : null);
    }

    public void setReturnDate(Date date) {
        returnDate = date;
        notifyPropertyChanged(BR.returnDate);
    }

    @Bindable
    public String getFromAirport() {
        return fromAirport;
    }

    public void setFromAirport(String airport) {
        fromAirport = airport;
        notifyPropertyChanged(BR.fromAirport);
    }

    @Bindable
    public String getToAirport() {
        return toAirport;
    }

    public void setToAirport(String airport) {
        toAirport = airport;
        notifyPropertyChanged(BR.toAirport);
    }

    @Bindable
    public boolean getIsRefundableOnly() {
        return isRefundableOnly;
    }

    public void setIsRefundableOnly(boolean refundableOnly) {
        isRefundableOnly = refundableOnly;
        notifyPropertyChanged(BR.isRefundableOnly);
    }

    @Bindable
    public boolean getIsBookWithMiles() {
        return isBookWithMiles;
    }

    @Bindable
    public boolean getIsRefundableOptionAvailable() {
        // Derived from isBookWithMiles, so refundable fares are offered only when the search is
        // not booking with miles.
        return !isBookWithMiles;
    }

    public void setIsBookWithMiles(boolean bookWithMiles) {
        isBookWithMiles = bookWithMiles;
        // Notifies isRefundableOptionAvailable, whose value this field decides; the search binding
        // uses it to show or hide the refundable checkbox.
        notifyPropertyChanged(BR.isRefundableOptionAvailable);
    }

    @Bindable
    public int getSubmissionState() {
        return submissionState;
    }

    public void setSubmissionState(int submissionState) {
        this.submissionState = submissionState;
        notifyPropertyChanged(BR.submissionState);
    }

    @Bindable
    public String getLinkFlights() {
        return linkFlights;
    }

    @Bindable
    public String getSessionToken() {
        return sessionToken;
    }

    @Bindable
    public String getPayload() {
        return payload;
    }

    public void setWebInfo(String linkFlights, String sessionToken, String payload) {
        this.linkFlights = linkFlights;
        this.sessionToken = sessionToken;
        this.payload = payload;
        // Three fields change but only linkFlights is notified, so observers read the token and
        // payload when that one notification arrives.
        notifyPropertyChanged(BR.linkFlights);
    }

    @Bindable
    public int getBackPressedCount() {
        return backPressedCount;
    }

    public void backPressed() {
        // Counts presses upward; setBackPressedCount can set it back to any value.
        backPressedCount++;
        notifyPropertyChanged(BR.backPressedCount);
    }

    public void setBackPressedCount(int backPressedCount) {
        this.backPressedCount = backPressedCount;
        notifyPropertyChanged(BR.backPressedCount);
    }

    @Bindable
    public boolean getNewSearch() {
        return newSearch;
    }

    public void setNewSearch(boolean newSearch) {
        this.newSearch = newSearch;
        notifyPropertyChanged(BR.newSearch);
    }

    @Bindable
    public boolean getHomePressed() {
        return homePressed;
    }

    public void setHomePressed(boolean homePressed) {
        this.homePressed = homePressed;
        notifyPropertyChanged(BR.homePressed);
    }

    public SimpleDateFormat getDateFormat() {
        return sdfDate;
    }

    @Bindable
    public int getCalendarIcon() {
        return calendarIcon;
    }

    @Bindable
    public boolean getResubmit() {
        return resubmit;
    }

    public void setResubmit(boolean resubmit) {
        this.resubmit = resubmit;
        notifyPropertyChanged(BR.resubmit);
    }

    @Bindable
    public FinishPageReservationInfo getFinishPageReservationInfo() {
        return finishPageReservationInfo;
    }

    public void setFinishPageReservationInfo(FinishPageReservationInfo finishPageReservationInfo) {
        this.finishPageReservationInfo = finishPageReservationInfo;
        notifyPropertyChanged(BR.finishPageReservationInfo);
    }

    public void clearFinishPageReservationInfo() {
        // Clears without a property notification, so bound views keep the previous value until
        // something else triggers a rebind.
        finishPageReservationInfo = null;
    }

    /**
     * Source retention means the allowed values are checked only at build time, by lint and
     * annotation tools, and not at run time.
     */
    @IntDef({SUBMISSION_APP_INVALID, SUBMISSION_INVALID, SUBMISSION_VALID, SUBMISSION_LOADING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubmissionState {
    }
}
