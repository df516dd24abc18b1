/*
 * Holds the travel hub eligibility data that the adapter below reads and writes; only bubble has a
 * default, while requestDate stays mutable after construction.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class TravelHubEligibilityResponse(

    val subText: String?,

    val text: String?,

    val isMobileIdEligible: Boolean?,

    val isTravelDocsEligible: Boolean?,

    val mobileIdRefreshDays: Int?,

    val bubble: TravelHubBubble? = null,

    var requestDate: OffsetDateTime?
)
