/*
 * Holds one status message from a bridged web page. fromJson reads it from JSON into three
 * immutable strings, and the getters return them unchanged.
 */
package com.aa.android.webview.model;

import org.json.JSONObject;

/**
 * A status a bridged web page reports (e.g. "searching", "success", "failure") with the error
 * heading and text to show on failure.
 */
public class BridgeWebStatus {

    private final String status;
    private final String errorMessageHeading;
    private final String errorMessageText;

    public BridgeWebStatus(String status, String errorMessageHeading, String errorMessageText) {
        this.status = status;
        this.errorMessageHeading = errorMessageHeading;
        this.errorMessageText = errorMessageText;
    }

    public static BridgeWebStatus fromJson(JSONObject json) {
        return new BridgeWebStatus(optString(json, "status"), optString(json, "errorMessageHeading"),
                optString(json, "errorMessageText"));
    }

    /**
     * Returns null when the key is absent or set to JSON null, instead of JSONObject's default
     * empty string or the text "null", so callers can check for a missing value with a null test.
     */
    private static String optString(JSONObject json, String name) {
        return json.has(name) && !json.isNull(name) ? json.optString(name) : null;
    }

    public String getStatus() {
        return status;
    }

    public String getErrorMessageHeading() {
        return errorMessageHeading;
    }

    public String getErrorMessageText() {
        return errorMessageText;
    }

    @Override
    public String toString() {
        return "BridgeWebStatus{status=" + status + ", errorMessageHeading=" + errorMessageHeading
                + ", errorMessageText=" + errorMessageText + "}";
    }
}
