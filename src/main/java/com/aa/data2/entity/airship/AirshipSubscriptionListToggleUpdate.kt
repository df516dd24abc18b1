/*
 * Holds one subscription-list on/off toggle for a channel and device type, mapped to JSON by
 * Moshi.
 */
package com.aa.data2.entity.airship

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirshipSubscriptionListToggleUpdate(
    val deviceType: String,
    val channelID: String,
    val subscriptionListID: String,
    val enabled: Boolean
)
