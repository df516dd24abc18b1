package com.aa.android.flightinfo.search.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.flightinfo.BR;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fields of the flight status search by airports: origin and destination codes and the day of
 * travel (today unless set). The tab layout binds to it.
 */
public class FlightStatusAirportSearchModel extends BaseObservable {
    private String fromAirport;
    private String toAirport;
    private Date departureDate = new Date();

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
