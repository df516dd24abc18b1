package com.aa.android.webview;

/**
 * Which flow a bridged web view screen runs: the booking flow changes the action bar as the page
 * reports its state; the default flow keeps it.
 */
public enum BridgedWebViewFlowType {
    DEFAULT,
    BOOKING;

    /**
     * The flow named by the "flow_type" extra (case ignored); DEFAULT when missing or unknown.
     */
    public static BridgedWebViewFlowType fromString(String value) {
        if (value != null) {
            for (BridgedWebViewFlowType type : values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
        }
        return DEFAULT;
    }
}
