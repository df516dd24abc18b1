package com.aa.android.livechat

/**
 * The device details sent (as JSON) with the live chat push registration.
 */
data class LiveChatDeviceInfo(
    val model: String,
    val token: String,
    val platform: String,
    val aaNumber: String
)
