package com.aa.authentication2.model

/**
 * Result of a sign-in with the refresh token.
 */
enum class LoginResult {
    SUCCESS,
    ERROR,
    REFRESH_TOKEN_EXPIRED
}
