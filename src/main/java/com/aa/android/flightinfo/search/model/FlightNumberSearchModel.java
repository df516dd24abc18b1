package com.aa.android.flightinfo.search.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.flightinfo.BR;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fields of the flight status search by flight number: the number and the day of travel (today
 * unless set). The tab layout binds to it.
 */
public class FlightNumberSearchModel extends BaseObservable {
    private String flightNumber;
    private Date departureDate = new Date();

    @Bindable
    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
        notifyPropertyChanged(BR.flightNumber);
    }

    /**
     * The day of travel as shown in the search form, e.g. "Mon, Jan 5"; null when no date is set.
     */
    @Bindable
    public String getDepartureDate() {
        return departureDate == null ? null : new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(departureDate);
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
        notifyPropertyChanged(BR.departureDate);
    }

    public Long getDepartureDateInMillis() {
        return departureDate == null ? null : departureDate.getTime();
    }
}
