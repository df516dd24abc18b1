package com.aa.android.flightinfo.search.model;

/**
 * How a flight schedule search was made: by origin/destination city or by flight number. Passed
 * to the schedule list as a serializable extra.
 */
public enum FlightSearchType {
    CITY,
    NUMBER
}
