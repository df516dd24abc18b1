/*
 * Holds an error's title, message and code, with the JSON key code read into errorCode, plus two
 * optional button actions that default to null when absent.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.aa.data2.entity.readytotravelhub.response.attestation.passengerquestions.RTFButtonAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentsErrorResponse(
    @Json(name = "title") var title: String,
    @Json(name = "message") var message: String,
    @Json(name = "code") var errorCode: String,
    @Json(name = "primaryButton") var primaryButton: RTFButtonAction? = null,
    @Json(name = "secondaryButton") var secondaryButton: RTFButtonAction? = null
)
