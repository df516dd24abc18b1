/*
 * Holds the booking search form state by forwarding click handlers, getters and setters to one
 * BookingSearchModel, which also carries the data-binding callbacks. handleActivityResult merges
 * the results of the airport-picker and calendar screens back into the model. The cabin-class
 * helpers turn the label shown in the fare-class list into the value sent for a revenue search or
 * an award search. The passenger and fare-class option arrays are static and shared by every
 * instance.
 */
package com.aa.android.booking.viewModel;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModel;

import com.aa.android.booking.model.BookingSearchModel;
import com.aa.android.webview.model.FinishPageReservationInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BookingSearchViewModel extends ViewModel {

    private static final String TAG = "BookingSearchViewModel";

    private static final String REVENUE_SHOW_ALL = "SHOW_ALL";
    private static final String REVENUE_BUSINESS_FIRST = "BUSINESS_FIRST";
    private static final String AWARD_BUSINESS_FIRST = "Business,First";
    private static final String SHOW_ALL_RAW_CABIN_CLASS = "Show all";
    private BookingSearchModel model;

    /**
     * The getters below return these same static arrays, not copies.
     */
    private static String[] passengerValues = {"1", "2", "3", "4", "5", "6"};
    private static String[] fareClassValues = {SHOW_ALL_RAW_CABIN_CLASS, "Business / First"};

    public BookingSearchViewModel() {
        model = new BookingSearchModel();
    }

    public BookingSearchModel getModel() {
        return model;
    }

    public void roundTripClick() {
        model.setIsRoundTrip(true);
    }

    public void oneWayTripClick() {
        model.setIsRoundTrip(false);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 814 carries an airport code; the from-airport extra defaults to true, so a
        // result without it updates the origin.
        if(requestCode == 814) {
            if(resultCode == Activity.RESULT_OK) {
                String airportCode = data.getStringExtra("com.aa.android.airport_code");
                boolean isFromAirport = data.getBooleanExtra("com.aa.android.from_airport", true);
                if(isFromAirport)
                    model.setFromAirport(airportCode);
                else
                    model.setToAirport(airportCode);

            }
            // True is returned even when the result was not OK, so the caller treats the request
            // as handled and the model is left unchanged.
            return true;
        } else if (requestCode == 815) {
            if(resultCode == Activity.RESULT_OK) {
                // Both dates are replaced together; a missing extra yields null, so a one-way
                // result clears any earlier return date.
                model.setDepartureDate((Date)data.getSerializableExtra("aa:depart_date"));
                model.setReturnDate((Date)data.getSerializableExtra("aa:return_date"));
            }
            return true;
        }

        // Any other request code is left for the caller to handle.
        return false;
    }

    public String[] getPassengerCountList() {
        return passengerValues;
    }

    public String[] getFareClassList() {
        return fareClassValues;
    }

    public void refundableOnlyClick(boolean isRefundableOnly) { model.setIsRefundableOnly(isRefundableOnly); }

    public String getCabinClassValue(String fareClass){
        // Only the exact label "Show all" maps to SHOW_ALL; every other value, null included, maps
        // to BUSINESS_FIRST.
        if(SHOW_ALL_RAW_CABIN_CLASS.equals(fareClass)){
            return REVENUE_SHOW_ALL;
        }
        return REVENUE_BUSINESS_FIRST;
    }

    public String getAwardCabinClassValue(String fareClass){
        if(SHOW_ALL_RAW_CABIN_CLASS.equals(fareClass)){
            // For award searches "Show all" becomes an empty string; any other label becomes
            // "Business,First".
            return "";
        }
        return AWARD_BUSINESS_FIRST;
    }

    public void setNewSearch(boolean isNewSearch) {
        model.setNewSearch(isNewSearch);
    }

    public int getSubmissionState() {
        return model.getSubmissionState();
    }

    public void setSubmissionState(int state) {
        model.setSubmissionState(state);
    }

    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        model.addOnPropertyChangedCallback(callback);
    }

    public void removeOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        model.removeOnPropertyChangedCallback(callback);
    }

    public boolean getIsRoundTrip() {
        return model.getIsRoundTrip();
    }

    public void setIsRoundTrip(boolean isRoundTrip) {
        model.setIsRoundTrip(isRoundTrip);
    }

    public boolean getIsRefundableOnly() {
        return model.getIsRefundableOnly();
    }

    public void setIsRefundableOnly(boolean isRefundableOnly) {
        model.setIsRefundableOnly(isRefundableOnly);
    }

    public void bookWithMilesClick(boolean isBookWithMiles) {
        model.setIsBookWithMiles(isBookWithMiles);
    }

    public boolean getIsBookWithMiles() {
        return model.getIsBookWithMiles();
    }

    public void setIsBookWithMiles(boolean isBookWithMiles) {
        model.setIsBookWithMiles(isBookWithMiles);
    }

    public Long getDepartureDateInMillis() {
        return model.getDepartureDateInMillis();
    }

    public Long getReturnDateInMillis() {
        return model.getReturnDateInMillis();
    }

    public void setWebInfo(String from, String to, String tripType) {
        model.setWebInfo(from, to, tripType);
    }

    public SimpleDateFormat getDateFormat() {
        return model.getDateFormat();
    }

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

    public void backPressed() {
        model.backPressed();
    }

    public String getSessionToken() {
        return model.getSessionToken();
    }

    public void resubmit(boolean isResubmit) {
        model.setResubmit(isResubmit);
    }

    public void setFinishPageReservationInfo(FinishPageReservationInfo finishPageReservationInfo) {
        model.setFinishPageReservationInfo(finishPageReservationInfo);
    }

    public void clearFinishPageReservationInfo() {
        model.clearFinishPageReservationInfo();
        // Clearing the reservation info also resets the submission state to -1.
        model.setSubmissionState(-1);
    }

    public void setHomePressed(boolean home) {
        model.setHomePressed(home);
    }

    public boolean homePressed() {
        return model.getHomePressed();
    }

}
