/*
 * Wraps an optional review-and-pay payload and an optional error, either of which may be null.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewAndPayInfoResponse(
    var reviewAndPayInfo: ReviewAndPayInfo?,
    var error: ReviewAndPayError?
)
