package com.aa.android.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.model.reservation.FlightData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The trips shown on the home screen (member's list and guest look-ups), soonest first after
 * sort(). The travel cue reservation is the first trip that still has a segment to fly.
 */
public class ReservationList {

    private final List<Reservation> reservations;

    public ReservationList(@Nullable List<Reservation> reservations) {
        this.reservations = reservations == null ? new ArrayList<>() : new ArrayList<>(reservations);
    }

    /**
     * Orders the trips by date, soonest first; trips without a date go last.
     */
    public void sort() {
        Collections.sort(reservations, new Comparator<Reservation>() {
            @Override
            public int compare(Reservation first, Reservation second) {
                AADateTime firstDate = first == null ? null : first.getDate();
                AADateTime secondDate = second == null ? null : second.getDate();
                if (firstDate == null) {
                    return secondDate == null ? 0 : 1;
                }
                if (secondDate == null) {
                    return -1;
                }
                return firstDate.compareTo(secondDate);
            }
        });
    }

    public int getCount() {
        return reservations.size();
    }

    @NonNull
    public List<Reservation> getReservationList() {
        return reservations;
    }

    @Nullable
    public Reservation firstReservation() {
        return reservations.isEmpty() ? null : reservations.get(0);
    }

    /**
     * The first trip (in list order) whose flight data has a segment still to fly; null if none.
     */
    @Nullable
    public Reservation getTravelCueReservation() {
        for (Reservation reservation : reservations) {
            FlightData flightData = reservation == null ? null : reservation.getFlightData();
            if (flightData != null && flightData.getNextRelevantSegment() != null) {
                return reservation;
            }
        }
        return null;
    }

    /**
     * Takes the travel cue reservation out of the list (it is shown on its own).
     */
    public void removeTravelCueReservation() {
        Reservation travelCueReservation = getTravelCueReservation();
        if (travelCueReservation != null) {
            reservations.remove(travelCueReservation);
        }
    }

    @Override
    public String toString() {
        return "ReservationList{" + reservations + '}';
    }
}
