/*
 * Holds the reservation status string from flight data; buildFromFlightData needs a non-null
 * flightData.
 */
package com.aa.android.javascript.jsmodel;

import com.aa.android.model.reservation.FlightData;

public class ReservationJSExport {

    public String reservationStatus;

    public void buildFromFlightData(FlightData flightData) {

        reservationStatus = flightData.getReservationStatus();
    }

}
