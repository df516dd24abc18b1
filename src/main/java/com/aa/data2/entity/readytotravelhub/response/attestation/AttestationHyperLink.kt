package com.aa.data2.entity.readytotravelhub.response.attestation

import com.squareup.moshi.JsonClass

/**
 * Both fields are non-null, so Moshi rejects a missing or null text or url.
 */
@JsonClass(generateAdapter = true)
data class AttestationHyperLink(
        val text: String, // attest text in hyperlink
        val url: String, // hyperlink web address
)
