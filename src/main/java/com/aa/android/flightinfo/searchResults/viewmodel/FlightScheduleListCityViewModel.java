/*
 * Exposes one merged city-search schedule row to Android data binding. Each @Bindable getter reads
 * straight through to the wrapped FlightScheduleCityListModel. Each setter writes the new value
 * into that model and then raises the matching BR property id, so bound views re-read only that
 * field. The view model keeps no copy of the values.
 */
package com.aa.android.flightinfo.searchResults.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.flightinfo.BR;
import com.aa.android.flightinfo.searchResults.model.FlightScheduleCityListModel;

public class FlightScheduleListCityViewModel extends BaseObservable{

    /**
     * The segment is stored as given, so the setters change the caller's object too. A null
     * segment makes every getter and setter throw a NullPointerException.
     */
    public FlightScheduleListCityViewModel(FlightScheduleCityListModel segment) {
        mSegment = segment;
    }

    @Bindable
    public String getDepartureCode() {
        return mSegment.getDepartureCode();
    }

    public void setDepartureCode(final String departureCode) {
        mSegment.setDepartureCode(departureCode);
        // The value is written before the change is announced, because bound views call
        // getDepartureCode on this signal and would otherwise show the old value. The other
        // setters keep the same order, each with its own BR id.
        notifyPropertyChanged(BR.departureCode);
    }

    @Bindable
    public String getArrivalCode() {
        return mSegment.getArrivalCode();
    }

    public void setArrivalCode(final String arrivalCode) {
        mSegment.setArrivalCode(arrivalCode);
        notifyPropertyChanged(BR.arrivalCode);
    }

    @Bindable
    public String getDepartureTime() {
        return mSegment.getDepartureTime();
    }

    public void setDeparturetime(final String departureTime) {
        mSegment.setDepartureTime(departureTime);
        notifyPropertyChanged(BR.departureTime);
    }

    @Bindable
    public String getArrivalTime() {
        return mSegment.getArrivalTime();
    }

    public void setArrivalTime(final String arrivalTime) {
        mSegment.setArrivalTime(arrivalTime);
        notifyPropertyChanged(BR.arrivalTime);
    }

    @Bindable
    public String getFlightStoppage() {
        return mSegment.getFlightStoppage();
    }

    public void setFlightStoppage(final String flightStoppage) {
        mSegment.setFlightStoppage(flightStoppage);
        notifyPropertyChanged(BR.flightStoppage);
    }

    @Bindable
    public String getFlightArrives() {
        return mSegment.getFlightArrives();
    }

    public void setFlightArrives(final String flightArrives) {
        mSegment.setFlightArrives(flightArrives);
        notifyPropertyChanged(BR.flightArrives);
    }

    @Bindable
    public String getInterconnectingFlights() {
        return mSegment.getInterconnectingFlights();
    }

    public void setInterconnectingFlights(final String interconnectingFlights) {
        mSegment.setInterconnectingFlights(interconnectingFlights);
        notifyPropertyChanged(BR.interconnectingFlights);
    }

    /**
     * This is the only state, and every accessor reads or writes through it.
     */
    private FlightScheduleCityListModel mSegment;

}
