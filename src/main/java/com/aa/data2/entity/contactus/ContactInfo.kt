/*
 * Holds four contact strings decoded from JSON, each read from a differently named key; every
 * field is required and non-null.
 */
package com.aa.data2.entity.contactus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactInfo(
    @Json(name = "contactAALink") val contactUrl: String,
    @Json(name = "flightBookings") val flightBookingsNum: String,
    @Json(name = "contactNumber") val aadvantageDeskNum: String,
    @Json(name = "mobileAppIssueNbr") val mobileAppIssueNum: String
)
