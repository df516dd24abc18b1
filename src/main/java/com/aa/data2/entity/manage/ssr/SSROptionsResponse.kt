/*
 * Holds the decoded SSR options payload: three content sections that may each be null, and a
 * transactionId that decoding requires to be present and non-null.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSROptionsResponse(
    @Json(name = "selectionModal")
    val selectionModal: SSRSelectionModal?,

    @Json(name = "reviewModal")
    val reviewModal: SSRReviewModal?,

    @Json(name = "popupContent")
    val popupContent: SSRPopupContent?,

    @Json(name = "transactionId")
    val transactionId: String
)
