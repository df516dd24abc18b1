/*
 * Maps the type string of an incoming push message to a constant. Each constant carries its wire
 * string, which toString also returns.
 */
package com.aa.android.push.gcm.message;

public enum GcmMessageType {
    @Deprecated
    MBP("mbp"),
    FOUR_HR_FLIGHT_REMINDER("4HourFlightUpdate"),
    CANCELED_FLIGHT("CancelFlight"),
    DEPART_TIME_CHANGE("TimeChange"),
    GATE_CHANGE("GateChange"),
    REINSTATED_FLIGHT("ReinstateFlight"),
    SEAT_CHANGE("SeatChange"),
    UNKNOWN("unknown");

    private final String messageType;

    GcmMessageType(final String messageType) {
        this.messageType = messageType;
    }

    /**
     * Matching ignores case, so "gatechange" yields GATE_CHANGE, and any unmatched string gives
     * UNKNOWN. A null type throws NullPointerException, because equalsIgnoreCase is called on it.
     */
    public static GcmMessageType fromString(final String type) {
        for (final GcmMessageType gcmMessageType : values()) {
            if (type.equalsIgnoreCase(gcmMessageType.getMessageType())) {
                return gcmMessageType;
            }
        }
        return UNKNOWN;
    }

    public String getMessageType(){
        return messageType;
    }

    @Override
    public String toString() {
        return messageType;
    }
}
