/*
 * Holds the result of a trip cancellation as read from JSON: a required success flag, plus content
 * for a success modal and a failure popup, either of which may be null.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelTripResponse(
        @Json(name = "cancelSuccess")
        val cancelSuccess: Boolean,
        @Json(name = "modalContent")
        val modalContent: CancelSuccessModalContent?,
        @Json(name = "popupContent")
        val popupContent: CancelFailurePopupContent?
)
