/*
 * Passport details of a check-in traveler; each field is nullable with a null default and
 * serialized through a Moshi-generated adapter.
 */
package com.aa.data2.serveraction.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerCheckinPassport(
    val firstName: String? = null,
    val lastName: String? = null,
    val issuingCountry: String? = null,
    val documentNumber: String? = null,
    val expirationDate: String? = null,
    val dateOfBirth: String? = null
)
