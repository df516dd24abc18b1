/*
 * Holds the outcome of a club check-in response: the member number, a status, a message, and an
 * error flag with its code and message. The static parse method reads JSON text, requires an
 * "admiralsClubCheckin" object, uses empty strings for missing status, message or number fields,
 * and marks an error only when a non-null "error" member is present. Fields are set once by the
 * constructor and only read through getters afterwards.
 */
package com.aa.android.travelinfo.model.dorvomex;

import com.aa.android.aabase.util.AAJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdmiralsClubCheckin {

    private String aadvantageNumber;
    private String status;
    private String message;
    private boolean hasError = false;
    private String errorCode = "";
    private String errorMessage = "";

    public AdmiralsClubCheckin(String aadvantageNumber, String status, String message, boolean hasError, String errorCode, String errorMessage) {
        this.aadvantageNumber = aadvantageNumber;
        this.status = status;
        this.message = message;
        this.hasError = hasError;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getAadvantageNumber() {
        return aadvantageNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean hasError() {
        return hasError;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public static AdmiralsClubCheckin parse(String json) throws JSONException {
        // {"admiralsClubCheckin":{"aadvantageNumber":"a_string_value","status":"a_string_value","message":"a_string_value"}}
        JSONObject rootObj = new JSONObject(json);
        // getJSONObject throws JSONException when the wrapper key is absent or not an object, so
        // such a response fails the whole parse instead of giving an empty result.
        JSONObject checkinObj = rootObj.getJSONObject("admiralsClubCheckin");
        String aadvantageNumber = checkinObj.has("aadvantageNumber") ? checkinObj.getString("aadvantageNumber") : "";
        String status = checkinObj.has("status") ? checkinObj.getString("status") : "";
        String message = checkinObj.has("message") ? checkinObj.getString("message") : "";

        String errorCode = "";
        String errorMessage = "";
        boolean hasError;

        // An "error" key holding JSON null counts as no error, leaving hasError false and both
        // error strings empty.
        if (checkinObj.has("error") && !checkinObj.isNull("error")) {
            // "error": {"code": "a_string_value", "message": "a_string_value"}
            hasError = true;
            // The error value is read as text and parsed again, so it must be an object or a
            // string holding object JSON, or a JSONException is thrown.
            JSONObject errorObj = new JSONObject(checkinObj.getString("error"));
            errorCode = AAJsonUtils.optString(errorObj, "code");
            errorMessage = AAJsonUtils.optString(errorObj, "message");
        } else {
            // no errors
            hasError = false;
        }

        return new AdmiralsClubCheckin(aadvantageNumber, status, message, hasError, errorCode, errorMessage);
    }

}
