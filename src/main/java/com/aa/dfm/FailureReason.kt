package com.aa.dfm

/**
 * Why a module install failed, from the install service's error code.
 */
enum class FailureReason {
    UNKNOWN,
    APP_NOT_OWNED,
    INCOMPATIBLE_WITH_EXISTING_SESSION,
    ACCESS_DENIED,
    NETWORK_ERROR,
    SESSION_NOT_FOUND,
    INVALID_REQUEST,
    MODULE_UNAVAILABLE
}
