/*
 * Moshi-parsed check-in status message with optional title, text, icon type and link, each null
 * when absent.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckinStatusMessage(
    val title: String? = null,
    val text: String? = null,
    val iconType: String? = null,
    val url: String? = null
)
