/*
 * Immutable holder of eight nullable status strings, set once by the constructor and read through
 * getters. FlifoSummary embeds it with Room, so each field becomes a flifo_summary column named
 * after the field, and renaming a field renames its column. When every one of those columns is
 * null, Room reads the whole embedded object back as null.
 */
package com.aa.android.model.flifo;

import androidx.annotation.Nullable;

/**
 * The status texts of one flight (leg, arrival, departure and overall status, with the overall
 * status colour), stored with its FlifoSummary.
 */
public class FlifoStatusInfo {

    @Nullable
    private final String legStatus;
    @Nullable
    private final String legStatusDescription;
    @Nullable
    private final String arrivalStatus;
    @Nullable
    private final String arrivalStatusDescription;
    @Nullable
    private final String departureStatus;
    @Nullable
    private final String departureStatusDescription;
    @Nullable
    private final String flightStatus;
    /**
     * Kept as plain text; nothing here parses it into a colour.
     */
    @Nullable
    private final String flightStatusColor;

    /**
     * Room builds the object through this constructor, matching parameters to columns by name,
     * because the fields are final and have no setters; a parameter renamed without its field
     * breaks that match.
     */
    public FlifoStatusInfo(@Nullable String legStatus, @Nullable String legStatusDescription,
                           @Nullable String arrivalStatus, @Nullable String arrivalStatusDescription,
                           @Nullable String departureStatus, @Nullable String departureStatusDescription,
                           @Nullable String flightStatus, @Nullable String flightStatusColor) {
        this.legStatus = legStatus;
        this.legStatusDescription = legStatusDescription;
        this.arrivalStatus = arrivalStatus;
        this.arrivalStatusDescription = arrivalStatusDescription;
        this.departureStatus = departureStatus;
        this.departureStatusDescription = departureStatusDescription;
        this.flightStatus = flightStatus;
        this.flightStatusColor = flightStatusColor;
    }

    @Nullable
    public String getLegStatus() {
        return legStatus;
    }

    @Nullable
    public String getLegStatusDescription() {
        return legStatusDescription;
    }

    @Nullable
    public String getArrivalStatus() {
        return arrivalStatus;
    }

    @Nullable
    public String getArrivalStatusDescription() {
        return arrivalStatusDescription;
    }

    @Nullable
    public String getDepartureStatus() {
        return departureStatus;
    }

    @Nullable
    public String getDepartureStatusDescription() {
        return departureStatusDescription;
    }

    @Nullable
    public String getFlightStatus() {
        return flightStatus;
    }

    @Nullable
    public String getFlightStatusColor() {
        return flightStatusColor;
    }
}
