/*
 * Holds the attestation payload, mapping the JSON key content to attestationContent for both Gson
 * and Moshi.
 */
package com.aa.data2.entity.readytotravelhub.response.attestation

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttestationResponse(
    @SerializedName("content")
    @Json(name = "content")
    val attestationContent: List<AttestationContent>
)
