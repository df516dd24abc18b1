/*
 * Eligibility flags and content for cancelling a trip: eligibleUi and cancelEligible are required
 * booleans, while refund details and popup or modal content may be null.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelTripEligibility(
    @Json(name = "eligibleUi")
    val eligibleUi: Boolean,

    @Json(name = "cancelEligible")
    val cancelEligible: Boolean,

    @Json(name = "refundEligible")
    val refundEligible: Boolean?,

    @Json(name = "refundMessage")
    val refundMessage: String?,

    @Json(name = "popupContent")
    val popupContent: PopupContent?,

    @Json(name = "modalContent")
    val modalContent: ModalContent?,
)
