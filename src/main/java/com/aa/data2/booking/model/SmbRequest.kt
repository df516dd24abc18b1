package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Request body for SMB.
 */
@JsonClass(generateAdapter = true)
data class SmbRequest(
    val aadvantageNumber: String,
    val tripLink: Boolean,
    val smbEligible: Boolean,
    val transactionID: String = UUID.randomUUID().toString()
)
