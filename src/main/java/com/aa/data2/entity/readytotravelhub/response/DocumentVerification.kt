/*
 * Holds the outcome of a document verification: a required result string with SUCCESS and FAILURE
 * as named constants, plus an optional verifier response and optional error details.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentVerification(
    @Json(name = "result") val result: String,
    @Json(name = "wellnessVerifierRS") val wellnessVerifierRS: WellnessVerifierRS?,
    @Json(name = "errorResponse") val errorResponse: DocumentsErrorResponse?,
) {
    companion object {
        const val SUCCESS = "SUCCESS"
        const val FAILURE = "FAILURE"
    }
}
