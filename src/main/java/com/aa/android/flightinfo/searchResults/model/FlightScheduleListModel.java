/*
 * Holds the header values of a flight schedule result list as an observable data-binding model.
 * Each notifying setter stores its value and then fires the matching BR id, so layouts bound to
 * the @Bindable getters refresh. getFlightNumberHeader is derived on each read from the stored
 * flight number.
 */
package com.aa.android.flightinfo.searchResults.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.flightinfo.BR;
import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.search.model.FlightSearchType;

public class FlightScheduleListModel extends BaseObservable {

    private String departureAirportCode;

    private String destinationAirportCode;

    private String dateTime;

    private FlightSearchType flightSearchType;

    private String flightNumber;

    @Bindable
    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
        // The BR id must match the getter's property name. Otherwise views bound to dateTime are
        // not told to refresh, and the same holds for the other setters.
        notifyPropertyChanged(BR.dateTime);
    }

    @Bindable
    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
        notifyPropertyChanged(BR.departureAirportCode);
    }

    @Bindable
    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public void setDestinationAirportCode(String destinationAirportCode) {
        this.destinationAirportCode = destinationAirportCode;
        notifyPropertyChanged(BR.destinationAirportCode);
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        // No notification is sent here, so a view already bound to getFlightNumberHeader keeps its
        // old text until it is bound again.
        this.flightNumber = flightNumber;
    }

    @Bindable
    public String getFlightNumberHeader() {
        // Built on each call from the flight string resource, a space and the number. For example,
        // number 100 gives that text followed by " 100". A null number appends the text null, as
        // StringBuilder does.
        StringBuilder sb = new StringBuilder();
        sb.append(AALibUtils.get().getContext().getString(R.string.flight));
        sb.append(" ");
        sb.append(flightNumber);
        return sb.toString();
    }

    @Bindable
    public FlightSearchType getFlightSearchType() {
        return flightSearchType;
    }

    public void setFlightSearchType(FlightSearchType flightSearchType) {
        this.flightSearchType = flightSearchType;
        notifyPropertyChanged(BR.flightSearchType);
    }
}
