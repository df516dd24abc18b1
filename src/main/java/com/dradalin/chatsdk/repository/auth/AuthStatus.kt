package com.dradalin.chatsdk.repository.auth

enum class AuthStatus {
    UNAUTHENTICATED,
    AUTHENTICATING,
    AUTHENTICATED,
}

/**
 * Why the last authentication failed, if it did.
 */
enum class AuthError {
    NO_ERROR,
    /** A failure that is retried. */
    ERROR_WITH_RETRY,
    /** The partner's token expired and is asked for again. */
    TOKEN_EXPIRED_ERROR,
    /** The session of an identified user is gone on the server. */
    IDENTIFIED_TOKEN_NOT_FOUND_ERROR,
    /** The session of an anonymous user is gone on the server. */
    ANONYMOUS_TOKEN_NOT_FOUND_ERROR,
    /** The server rejected the credentials; the user has to log in. */
    AUTH_INVALID,
}

data class AuthStatusUpdate(
    val status: AuthStatus,
    val error: AuthError,
)
