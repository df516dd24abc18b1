package com.aa.android.model;

import androidx.annotation.Nullable;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.reservation.ReservationOrigin;

/**
 * One trip as the home screen lists it: built from a stored reservation row and its cached flight
 * data (which may be missing until the reservation is loaded).
 */
public class Reservation {

    /** Where the trip came from: the member's reservation list or a guest look-up. */
    public enum Source {
        RESERVATION_LIST, GUEST
    }

    @Nullable
    private final AADateTime date;
    private final String title;
    private final String recordLocator;
    private final String firstName;
    private final String lastName;
    @Nullable
    private final FlightData flightData;
    private final Source source;
    private final String reservationStatus;

    public Reservation(@Nullable AADateTime date, String title, String recordLocator, String firstName, String lastName,
                       @Nullable FlightData flightData, Source source, String reservationStatus) {
        this.date = date;
        this.title = title;
        this.recordLocator = recordLocator;
        this.firstName = firstName;
        this.lastName = lastName;
        this.flightData = flightData;
        this.source = source;
        this.reservationStatus = reservationStatus;
    }

    /** Departure date of the trip's most relevant segment; null when unknown. */
    @Nullable
    public AADateTime getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    /** First name of the traveler the reservation was looked up with. */
    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @Nullable
    public FlightData getFlightData() {
        return flightData;
    }

    public Source getSource() {
        return source;
    }

    /** The origin under which the reservation is stored and fetched again. */
    public ReservationOrigin getReservationSource() {
        return source == Source.GUEST ? ReservationOrigin.GUEST : ReservationOrigin.RESERVATION_LIST;
    }

    public boolean isGuest() {
        return source == Source.GUEST;
    }

    public String getReservationStatus() {
        return reservationStatus;
    }

    @Override
    public String toString() {
        return "Reservation{" +
                "recordLocator='" + recordLocator + '\'' +
                ", date=" + date +
                ", source=" + source +
                '}';
    }
}
