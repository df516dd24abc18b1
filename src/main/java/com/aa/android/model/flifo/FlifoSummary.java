package com.aa.android.model.flifo;

import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Entity;

/**
 * One flight's status summary as FlifoDatabase stores it: the flight key (the primary key), its
 * status texts and the record locator of the reservation it belongs to.
 */
@Entity(tableName = "flifo_summary",
        primaryKeys = {"mAirlineCode", "mFlightNumber", "mOriginAirportCode", "mDestinationAirportCode", "mFlightOriginDate"})
public class FlifoSummary {

    @Nullable
    private String pnr;

    @Embedded
    private final FlifoFlightKey flightKey;

    @Nullable
    @Embedded
    private final FlifoStatusInfo statusInfo;

    public FlifoSummary(FlifoFlightKey flightKey, @Nullable FlifoStatusInfo statusInfo) {
        this.flightKey = flightKey;
        this.statusInfo = statusInfo;
    }

    @Nullable
    public String getPnr() {
        return pnr;
    }

    public void setPnr(@Nullable String pnr) {
        this.pnr = pnr;
    }

    public FlifoFlightKey getFlightKey() {
        return flightKey;
    }

    @Nullable
    public FlifoStatusInfo getStatusInfo() {
        return statusInfo;
    }
}
