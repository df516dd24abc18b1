/*
 * Maps error code strings from the authorization service onto named outcomes, with UNKNOWN for any
 * code that matches no constant.
 */
package com.aa.android.network.domain;

import java.util.Locale;

/**
 * An enumeration of the error codes returned when an error occurs with authorization.
 */
public enum LoginAttemptStatus {
    SUCCESS("SUCCESSFUL_LOG_IN"),
    INVALID_USER_CREDENTIALS("INVALID_CREDENTIALS"),
    INVALID_GRANT("INVALID_GRANT"),
    SESSION_TIMEOUT("SESSION_TIMEOUT"),
    LOCKED_ACCOUNT("LOCKED_ACCOUNT"),
    /**
     * The code differs from the constant name, so findByError("user_disabled") returns UNKNOWN
     * while findByError("unable_to_authenticate") returns USER_DISABLED.
     */
    USER_DISABLED("UNABLE_TO_AUTHENTICATE"),
    SERVICE_ERROR("SERVICE_ERROR"),
    UNKNOWN("");

    private final String errorCode;

    LoginAttemptStatus(String errorCode) {
        this.errorCode = errorCode;
    }

    public static LoginAttemptStatus findByError(String errorCode) {
        LoginAttemptStatus[] values = LoginAttemptStatus.values();
        for (LoginAttemptStatus value : values) {
            // Upper-casing with Locale.ROOT makes the match case-insensitive whatever the device
            // locale; a null input throws NullPointerException.
            if (value.getErrorCode().equals(errorCode.toUpperCase(Locale.ROOT))) {
                return value;
            }
        }
        return UNKNOWN;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
