/*
 * Holds a flight status as its enum constant's name, with the check type and direction flag stored
 * as given. A null status throws in buildFromFlightStatusData.
 */
package com.aa.android.javascript.jsmodel;

import com.aa.android.model.reservation.FlightStatus;

public class FlightTimeJSExport {

    //FlightStatus ENUM names
    public String status;
    public String statusCheckType;
    public boolean isDeparture;

    public void buildFromFlightStatusData(FlightStatus status, String statusCheckType, boolean isDeparture) {

        this.status = status.name();
        this.statusCheckType = statusCheckType;
        this.isDeparture = isDeparture;

    }
}
