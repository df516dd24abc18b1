/*
 * Marks whether a flight card row shows departure or arrival.
 */
package com.aa.android.flightcard.model;

public enum FlightCardRowType {
    DEPARTURE,
    ARRIVAL
}
