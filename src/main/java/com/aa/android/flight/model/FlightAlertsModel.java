/*
 * Backs a flight-alerts form through Android data binding, with each @Bindable getter feeding a
 * bound view. The setters for user-entered values (country code, phone, email, departure and
 * arrival choices, terms checkbox, text-tab choice) call notifyPropertyChanged with the matching
 * BR id, so bound views refresh. setData copies the flight number, departure date and airport
 * codes from a SegmentData, but those setters send no change notice. Views therefore see those
 * values only if they read the model after setData has run.
 */
package com.aa.android.flight.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.flight.BR;
import com.aa.android.model.reservation.SegmentData;

public class FlightAlertsModel extends BaseObservable {

	/**
	 * Pattern passed to AADateTimeUtils.formatDate; the result is then upper-cased.
	 */
	private static final String DATE_FORMAT = "MMMMM d, YYYY";

	private String mCountryCode, mDepartureDate, mFlightId, mEmail, mPhoneNumber, mDestinationAirportCode, mOriginAirportCode;

	/**
	 * Starts true, so the text tab counts as selected until setIsTextTabSelected changes it.
	 */
	private boolean mIsTextTabSelected = true;
	private boolean departureUpdates;
	private boolean arrivalUpdates;
	private boolean termsAndConditionsCheck;

	private SegmentData mSegmentData;

	@Bindable
	public boolean isArrivalUpdates() {
		return arrivalUpdates;
	}

	public void setArrivalUpdates(boolean arrivalUpdates) {
		this.arrivalUpdates = arrivalUpdates;
		notifyPropertyChanged(BR.arrivalUpdates);
	}

	@Bindable
	public String getCountryCode() {
		return mCountryCode;
	}

	public void setCountryCode(String countryCode) {
		this.mCountryCode = countryCode;
		notifyPropertyChanged(BR.countryCode);
	}

	/**
	 * data must be non-null. It is stored for getSegmentData and read at once, so a null throws
	 * NullPointerException on the first getter call, after mSegmentData has already been replaced.
	 */
	public void setData(SegmentData data) {
		mSegmentData = data;
		setFlightId(mSegmentData.getFlight());
		setDepartureDate(mSegmentData.getRawDepartTime());
		setOriginAirportCode(mSegmentData.getOriginAirportCode());
		setDestinationAirportCode(mSegmentData.getDestinationAirportCode());
	}

	@Bindable
	public boolean isDepartureUpdates() {
		return departureUpdates;
	}

	public void setDepartureUpdates(boolean departureUpdates) {
		this.departureUpdates = departureUpdates;
		notifyPropertyChanged(BR.departureUpdates);
	}

	@Bindable
	public String getDepartureDate() {
		return mDepartureDate;
	}

	@Bindable
	public String getDestinationAirportCode() {
		return mDestinationAirportCode;
	}

	@Bindable
	public String getEmail() {
		return mEmail;
	}

	public void setEmail(String email) {
		this.mEmail = email;
		notifyPropertyChanged(BR.email);
	}

	@Bindable
	public String getFlightId() {
		return mFlightId;
	}

	@Bindable
	public boolean getIsTextTabSelected() {
		return mIsTextTabSelected;
	}

	@Bindable
	public String getOriginAirportCode() {
		return mOriginAirportCode;
	}

	@Bindable
	public String getPhoneNumber() {
		return mPhoneNumber;
	}

	public void setPhoneNumber(String phoneNo) {
		this.mPhoneNumber = phoneNo;
		notifyPropertyChanged(BR.phoneNumber);
	}

	@Bindable
	public SegmentData getSegmentData() {
		return mSegmentData;
	}

	@Bindable
	public boolean isTermsAndConditionsCheck() {
		return termsAndConditionsCheck;
	}

	public void setTermsAndConditionsCheck(boolean termsAndConditionsCheck) {
		this.termsAndConditionsCheck = termsAndConditionsCheck;
		notifyPropertyChanged(BR.termsAndConditionsCheck);
	}

	@Bindable
	void setDepartureDate(AADateTime departureDate) {
		// Stores the date as a formatted, upper-cased string, so a spelled-out month name appears
		// in capitals; the date object itself is not kept.
		mDepartureDate = AADateTimeUtils.formatDate(departureDate, DATE_FORMAT).toUpperCase();
	}

	public void setDestinationAirportCode(String destinationAirportCode) {
		this.mDestinationAirportCode = destinationAirportCode;
	}

	public void setFlightId(String flightId) {
		this.mFlightId = flightId;
	}

	public void setIsTextTabSelected(boolean isTextTabSelected) {
		this.mIsTextTabSelected = isTextTabSelected;
		notifyPropertyChanged(BR.isTextTabSelected);
	}

	public void setOriginAirportCode(String originAirportCode) {
		this.mOriginAirportCode = originAirportCode;
	}
}
