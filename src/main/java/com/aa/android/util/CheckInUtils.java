package com.aa.android.util;

/**
 * Holds the app's check-in bridge (set once by the application) for the check-in code.
 */
public final class CheckInUtils {

    private static final CheckInUtils INSTANCE = new CheckInUtils();

    private CheckInBridgeInterface checkInBridge;

    private CheckInUtils() {
    }

    public static CheckInUtils get() {
        return INSTANCE;
    }

    public CheckInBridgeInterface getCheckInBridge() {
        return checkInBridge;
    }

    public void setCheckInBridge(CheckInBridgeInterface checkInBridge) {
        this.checkInBridge = checkInBridge;
    }
}
