/*
 * Holds a resident card's holder name, issuing country, expiration date and document number for
 * Moshi JSON mapping; first name, last name and document number are non-null.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResidentCardDocument(
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "middleName")
    val middleName: String?,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "issuingCountry")
    val issuingCountry: String?,
    @Json(name = "expirationDate")
    val expirationDate: String?,
    @Json(name = "documentNumber")
    val documentNumber: String
)
