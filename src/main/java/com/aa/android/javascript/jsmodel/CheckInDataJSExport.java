/*
 * Check-in data holder with no fields; buildFromData reads nothing and changes no state.
 */
package com.aa.android.javascript.jsmodel;

import com.aa.android.model.reservation.FlightData;

public class CheckInDataJSExport {

    public void buildFromData(FlightData flightData) {
    }

}
