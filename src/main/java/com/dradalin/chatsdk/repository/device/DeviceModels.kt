package com.dradalin.chatsdk.repository.device

/**
 * A push token waiting to be registered for [userId].
 */
internal data class NotificationRecipient(
    val deviceToken: String,
    val userId: String,
)

/**
 * The device registered for push notifications: for which user, with which token, and the id the
 * backend gave it. Kept in storage so it can be deregistered later.
 */
internal data class ASAPPDevice(
    val userId: String,
    val deviceToken: String?,
    val asappDeviceId: String,
)
