package com.aa.authentication2

/**
 * Why a sign-in attempt failed. The login service names the reason in the "error" field of its
 * error body (e.g. "invalid_grant"); [fromString] maps that text onto these values.
 */
enum class AuthenticationFailureReason {
    INVALID_GRANT,
    INVALID_CREDENTIALS,
    SESSION_TIMEOUT,
    LOCKED_ACCOUNT,
    USER_DISABLED,
    SERVICE_ERROR,
    MISSING_KMLI_CREDENTIALS,
    NO_CONNECTION,
    LOGIN_REQUIRED,
    UNKNOWN;

    companion object {
        /**
         * Matches the reason by name, ignoring case; null or unknown text gives UNKNOWN.
         */
        fun fromString(value: String?): AuthenticationFailureReason {
            val name = value?.trim() ?: return UNKNOWN
            return values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
