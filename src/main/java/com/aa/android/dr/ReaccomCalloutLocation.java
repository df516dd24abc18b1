package com.aa.android.dr;

/**
 * Enum for specifying where callouts should be displayed
 */
public enum ReaccomCalloutLocation {
    /**
     * Declaration order fixes ordinal() and the order values() returns.
     */
    HOME_ACTIVITY_TRAVEL_CUE,
    HOME_ACTIVITY_UPCOMING_TRIPS,
    FLIGHT_CARD
}
