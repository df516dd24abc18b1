/*
 * Turns a boarding pass download failure into a type and into the string resources shown for it.
 * ErrorType.fromString reads the service's text into a type. The class wraps one type so Room can
 * store it in the errorType column. The two static lookups pick a title and a message for a type,
 * falling back to the unknown strings for null.
 */
package com.aa.android.model.reservation;

import androidx.annotation.StringRes;
import androidx.room.ColumnInfo;

import com.aa.android.R;

/**
 * Why a boarding pass could not be downloaded. Stored with its BoardingPassResource in the
 * errorType column.
 */
public class BoardingPassError {

    public enum ErrorType {
        INELIGIBLE_AIRPORT,
        UNAVAILABLE_AIRPORT,
        UNABLE_TO_RETRIEVE_BOARDING_PASS,
        UNABLE_TO_RETRIEVE_BOARDING_PASSES,
        MBP_UNAVAILABLE,
        OA_FLIGHT,
        DEPARTED_FLIGHT,
        SELECTEE,
        BACKEND_FAILURE,
        COMPLETE_BACKEND_FAILURE,
        UNKNOWN;

        /** Null for a null or empty value, UNKNOWN for a value that names no type. */
        public static ErrorType fromString(String value) {
            if (value == null || value.isEmpty()) {
                return null;
            }
            // The match ignores case, so "departed_flight" gives DEPARTED_FLIGHT, while text such
            // as "gate closed" matches no name and falls through to UNKNOWN.
            for (ErrorType type : values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Room stores the enum under this column name; it must match the errorType column named in the
     * class comment.
     */
    @ColumnInfo(name = "errorType")
    private ErrorType errorType;

    /**
     * Any type is accepted, null included; both lookups below treat null as unknown.
     */
    public BoardingPassError(ErrorType errorType) {
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    @StringRes
    public static int getErrorTitleStringRes(ErrorType errorType) {
        if (errorType == null) {
            return R.string.bp_error_title_unknown;
        }
        // Titles are coarse: the two airport types share one title, and the three retrieval types
        // plus the two backend types share the unavailable title. UNKNOWN reaches the default
        // branch.
        switch (errorType) {
            case INELIGIBLE_AIRPORT:
            case UNAVAILABLE_AIRPORT:
                return R.string.bp_error_title_airport;
            case OA_FLIGHT:
                return R.string.bp_error_title_oa_flight;
            case DEPARTED_FLIGHT:
                return R.string.bp_error_title_departed;
            case SELECTEE:
                return R.string.bp_error_title_selectee;
            case UNABLE_TO_RETRIEVE_BOARDING_PASS:
            case UNABLE_TO_RETRIEVE_BOARDING_PASSES:
            case MBP_UNAVAILABLE:
            case BACKEND_FAILURE:
            case COMPLETE_BACKEND_FAILURE:
                return R.string.bp_error_title_unavailable;
            default:
                return R.string.bp_error_title_unknown;
        }
    }

    @StringRes
    public static int getErrorMessageStringRes(ErrorType errorType) {
        if (errorType == null) {
            return R.string.bp_error_message_unknown;
        }
        // Unlike the titles, every named type except UNKNOWN gets its own message. UNKNOWN and any
        // other value reach the default branch.
        switch (errorType) {
            case INELIGIBLE_AIRPORT:
                return R.string.bp_error_message_ineligible_airport;
            case UNAVAILABLE_AIRPORT:
                return R.string.bp_error_message_unavailable_airport;
            case UNABLE_TO_RETRIEVE_BOARDING_PASS:
                return R.string.bp_error_message_unable_to_retrieve;
            case UNABLE_TO_RETRIEVE_BOARDING_PASSES:
                return R.string.bp_error_message_unable_to_retrieve_all;
            case MBP_UNAVAILABLE:
                return R.string.bp_error_message_mbp_unavailable;
            case OA_FLIGHT:
                return R.string.bp_error_message_oa_flight;
            case DEPARTED_FLIGHT:
                return R.string.bp_error_message_departed;
            case SELECTEE:
                return R.string.bp_error_message_selectee;
            case BACKEND_FAILURE:
                return R.string.bp_error_message_backend_failure;
            case COMPLETE_BACKEND_FAILURE:
                return R.string.bp_error_message_complete_backend_failure;
            default:
                return R.string.bp_error_message_unknown;
        }
    }
}
