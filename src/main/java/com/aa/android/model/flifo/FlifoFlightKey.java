package com.aa.android.model.flifo;

import androidx.annotation.Nullable;

/**
 * Identifies one flight for a flight status lookup: carrier, flight number, origin, destination and
 * origin date. Stored embedded in the flight status summary table (columns named after the fields).
 */
public class FlifoFlightKey {

    @Nullable
    private final String mAirlineCode;
    @Nullable
    private final String mFlightNumber;
    @Nullable
    private final String mOriginAirportCode;
    @Nullable
    private final String mDestinationAirportCode;
    @Nullable
    private final String mFlightOriginDate;

    public FlifoFlightKey(@Nullable String airlineCode, @Nullable String flightNumber, @Nullable String originAirportCode,
                          @Nullable String destinationAirportCode, @Nullable String flightOriginDate) {
        mAirlineCode = airlineCode;
        mFlightNumber = flightNumber;
        mOriginAirportCode = originAirportCode;
        mDestinationAirportCode = destinationAirportCode;
        mFlightOriginDate = flightOriginDate;
    }

    @Nullable
    public String getAirlineCode() {
        return mAirlineCode;
    }

    @Nullable
    public String getFlightNumber() {
        return mFlightNumber;
    }

    @Nullable
    public String getOriginAirportCode() {
        return mOriginAirportCode;
    }

    @Nullable
    public String getDestinationAirportCode() {
        return mDestinationAirportCode;
    }

    @Nullable
    public String getFlightOriginDate() {
        return mFlightOriginDate;
    }
}
