/*
 * Builds the app's error objects from web service responses. The two public lookups read an error
 * tag from the JSON, either presentationErrors or fieldErrors. When the tag is non-empty, it
 * becomes a ServiceErrorInfo, and a listed reasonForStatus value picks a specific ErrorType; any
 * other value gives OTHER. The constructors fall back to app string resources for a missing title
 * or description. CREATOR rebuilds an instance from a parcel.
 */
package com.aa.android.webservices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.aa.android.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The web services' error: the app's {@link com.aa.android.model.AAError} (type, title and message),
 * built from the services' error text (presentation or field errors).
 */
public class AAError extends com.aa.android.model.AAError {

    /**
     * Static and shared by all calls; it maps reasonForStatus values to error types and is filled
     * on the first lookup.
     */
    private static Map<String, AAError.ErrorType> errorMap = new HashMap<String, AAError.ErrorType>();

    private static AAError getErrorIfPresent(Context context, JSONObject json, String errorTag) {

        // Load the error map first.
        if (errorMap.size() == 0) {
            errorMap.put("CCNotProcessed", AAError.ErrorType.FAILED_CC_NOT_PROCESSED);
            errorMap.put("SeatsNotAvailable", AAError.ErrorType.FAILED_SEATS_NOT_AVAILABLE);
            errorMap.put("UnderAirportControl", AAError.ErrorType.FAILED_UNDER_AIRPORT_CONTROL);
            errorMap.put("UnknownError", AAError.ErrorType.FAILED_UNKNOWN);
            errorMap.put("InsideDepartureCutoff", AAError.ErrorType.FAILED_INSIDE_DEPARTURE_CUTOFF);
        }

        AAError error = null;
        // optString gives an empty string for an absent key, so a response without the tag returns
        // null.
        if (!StringUtils.isEmpty(errorTag)) {
            ServiceErrorInfo fieldErrorInfo = ServiceErrorInfo.create(context, errorTag,
                    true);


            String jsonReasonForStatus = json.optString("reasonForStatus");
            // For example, reasonForStatus "SeatsNotAvailable" gives FAILED_SEATS_NOT_AVAILABLE. A
            // value not in the map, or no value, takes the constructor that sets type OTHER.
            if (!StringUtils.isEmpty(jsonReasonForStatus) && errorMap.containsKey(jsonReasonForStatus)) {
                error = new AAError(errorMap.get(jsonReasonForStatus), fieldErrorInfo);
            } else {
                error = new AAError(fieldErrorInfo);
            }
        }

        return error;
    }

    /**
     * Returns a presentation error if the AAService response contains presentation errors
     */
    public static AAError getPresentationErrorIfPresent(Context context, JSONObject json) {
        String presentationErrorTag = json.optString("presentationErrors");
        return getErrorIfPresent(context, json, presentationErrorTag);
    }

    /**
     * Returns a field error if the AAService contains field errors
     */
    public static AAError getFieldErrorIfPresent(Context context, JSONObject json) {
        String fieldErrorTag = json.optString("fieldErrors");
        return getErrorIfPresent(context, json, fieldErrorTag);
    }

    public static final Parcelable.Creator<AAError> CREATOR = new Parcelable.Creator<AAError>() {
        @Override
        public AAError createFromParcel(Parcel in) {
            // Reads what com.aa.android.model.AAError writes: type ordinal, title, message.
            AAError error = new AAError(ErrorType.values()[in.readInt()], in.readString(), in.readString());
            // Reads three more strings without using them, leaving the parcel positioned after
            // this error's data.
            in.readString();
            in.readString();
            in.readString();
            return error;
        }

        @Override
        public AAError[] newArray(int size) {
            return new AAError[size];
        }
    };

    public AAError() {
        // The message is the generic server error text; the chain then adds the R.string.error
        // title and type OTHER.
        this(AApplication.getAppContext().getString(R.string.error_server));
    }

    public AAError(Exception e) {
        // Only the exception's message is kept, as the description.
        this(e.getMessage());
    }

    public AAError(String errorMessage) {
        this(AApplication.getAppContext().getString(R.string.error), errorMessage);
    }

    public AAError(String title, String description) {
        this(ErrorType.OTHER, title, description);
    }

    public AAError(ErrorType errorType, String title, String description) {
        super(errorType, title, description);
    }

    public AAError(final ServiceErrorInfo errorInfo) {
        // Service errors with no matched reason become type OTHER.
        this(ErrorType.OTHER, errorInfo);
    }

    public AAError(ErrorType errorType, final ServiceErrorInfo errorInfo) {
        // A missing title or description is replaced by the JSON error strings in titleOf and
        // descriptionOf.
        super(errorType, titleOf(errorInfo), descriptionOf(errorInfo));
    }

    private static String titleOf(ServiceErrorInfo errorInfo) {
        String title = errorInfo.getTitle();
        if (StringUtils.isEmpty(title)) {
            title = AApplication.getAppContext().getResources().getString(R.string.error_json_title);
        }
        return title;
    }

    private static String descriptionOf(ServiceErrorInfo errorInfo) {
        String description = errorInfo.getDescription();
        if (StringUtils.isEmpty(description)) {
            description = AApplication.getAppContext().getResources().getString(R.string.error_json_desc);
        }
        return description;
    }
}
