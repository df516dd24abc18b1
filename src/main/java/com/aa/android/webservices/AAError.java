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
 * Parcelable error carrying a type, a title and a message.
 */
public class AAError implements Parcelable {
    public static final String SEPARATOR_CONSTANT = "^";

    public enum ErrorType {
        LOGIN_REQUIRED, NO_NETWORK, OTHER, LOGIN_LOCKEDOUT, FAILED_CC_NOT_PROCESSED, FAILED_SEATS_NOT_AVAILABLE, FAILED_UNDER_AIRPORT_CONTROL, FAILED_UNKNOWN, FAILED_INSIDE_DEPARTURE_CUTOFF, CERT_UNTRUSTED;
    }

    /**
     * Maps a response's reasonForStatus to a specific ErrorType; any other value ends up as OTHER.
     */
    private static Map<String, AAError.ErrorType> errorMap = new HashMap<String, AAError.ErrorType>();

    private static AAError getErrorIfPresent(Context context, JSONObject json, String errorTag) {

        // Load the error map first.
        if (errorMap.size() == 0) {
            // Filled once, on the first call, because the map stays non-empty afterwards.
            errorMap.put("CCNotProcessed", AAError.ErrorType.FAILED_CC_NOT_PROCESSED);
            errorMap.put("SeatsNotAvailable", AAError.ErrorType.FAILED_SEATS_NOT_AVAILABLE);
            errorMap.put("UnderAirportControl", AAError.ErrorType.FAILED_UNDER_AIRPORT_CONTROL);
            errorMap.put("UnknownError", AAError.ErrorType.FAILED_UNKNOWN);
            errorMap.put("InsideDepartureCutoff", AAError.ErrorType.FAILED_INSIDE_DEPARTURE_CUTOFF);
        }

        // Stays null when the tag is empty, meaning the response has no error of this kind.
        AAError error = null;
        if (!StringUtils.isEmpty(errorTag)) {
            ServiceErrorInfo fieldErrorInfo = ServiceErrorInfo.create(context, errorTag,
                    true);


            // optString gives "" for a missing key, which falls through to OTHER.
            String jsonReasonForStatus = json.optString("reasonForStatus");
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
        // A missing key gives "", so the result is null.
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

    public static Parcelable.Creator<AAError> CREATOR = new AAErrorCreator();

    private ErrorType mErrorType;
    private String mTitle;
    private String mMessage;


    public AAError() {
        // Generic server error text under the default error title.
        this(AApplication.getAppContext().getString(R.string.error_server));
    }

    public AAError(Exception e) {
        // Uses the exception's message as the description.
        this(e.getMessage());
    }

    public AAError(String errorMessage) {
        this(AApplication.getAppContext().getString(R.string.error), errorMessage);
    }

    public AAError(String title, String description) {
        this(ErrorType.OTHER, title, description);
    }

    public AAError(ErrorType errorType, String title, String description) {
        mErrorType = errorType;
        mTitle = title;
        mMessage = description;
    }

    public AAError(final ServiceErrorInfo errorInfo) {
        this(ErrorType.OTHER, errorInfo);
    }

    /**
     * A blank title or description from the service falls back to the generic JSON error strings.
     */
    public AAError(ErrorType errorType, final ServiceErrorInfo errorInfo) {

        mErrorType = errorType;

        Context context = AApplication.getAppContext();

        String title = errorInfo.getTitle();
        if (StringUtils.isEmpty(title)) {
            title = context.getResources().getString(R.string.error_json_title);
        }

        String description = errorInfo.getDescription();
        if (StringUtils.isEmpty(description)) {
            description = context.getResources().getString(R.string.error_json_desc);
        }

        mTitle = title;
        mMessage = description;
    }

    public ErrorType getErrorType() {
        return mErrorType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "AAError [mErrorType=" + mErrorType + ", mTitle=" + mTitle + ", mMessage=" + mMessage + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private AAError(Parcel in) {
        // The type travels as its ordinal, so writer and reader must share the same ErrorType
        // order. Fields are read in the order writeToParcel writes them.
        mErrorType = ErrorType.values()[in.readInt()];
        mTitle = in.readString();
        mMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mErrorType must be non-null here. The write order must match the Parcel constructor.
        dest.writeInt(mErrorType.ordinal());
        dest.writeString(mTitle);
        dest.writeString(mMessage);
    }
}
