/*
 * Holds one passenger's health document statuses. Every field is nullable, so an absent or null
 * key simply yields null.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PassengerHealthDocs(
    @Json(name="passengerId")
    val passengerId: String?,

    @Json(name="attestationStatus")
    val attestationStatus: String?,

    @Json(name="testVaccineDocsStatus")
    val testVaccineDocsStatus: String?
)
