package com.aa.android.flightcard.listener;

import com.aa.android.flightcard.util.FlightCardCheckInType;

/**
 * Callbacks from the flight card to its host: layout changes and check-in requests.
 */
public interface FlightCardActivityListener {
    /**
     * Called when the flight card layout changes. Listeners of this callback should notify
     * their views that need to adjust as well.
     */
    void flightCardLayoutChanged();

    /**
     * Handles a check-in request.
     *
     * @param checkInType {@code FlightCardCheckInType} to start the check-in
     */
    void handleCheckIn(final FlightCardCheckInType checkInType);
}
