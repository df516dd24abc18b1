package com.aa.android.entertainment;

public final class InFlightValidatorKt {
    /**
     * True only when the first flag is false, the person is on board and has not yet arrived at their destination.
     */
    public static final boolean isInFlight(boolean hasDeparted, boolean isOnBoard, boolean hasArrivedAtDestination) {
        // All three arguments are plain booleans, so evaluation order has no side effects.
        return !hasDeparted && isOnBoard && !hasArrivedAtDestination;
    }
}
