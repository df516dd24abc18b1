package com.aa.util2.image

/**
 * Request authorization sent with image downloads: the timestamp the token was made for, the
 * device id and the token.
 */
data class AuthorizationInfo(
    val timestamp: Long,
    val deviceId: String,
    val authorizationToken: String
)
