/*
 * Holds a passenger's optional documents and country of residency, with every field nullable; the
 * JsonClass annotation lets Moshi find PassengerDocumentsJsonAdapter for these JSON names.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PassengerDocuments(
    @Json(name = "emergencyContact")
    val emergencyContact: EmergencyContact?,
    @Json(name = "residentCardDoc")
    val residentCardDoc: ResidentCardDocument?,
    @Json(name = "passportDoc")
    val passportDoc: PassportDocument?,
    @Json(name = "addressDoc")
    val addressDoc: AddressDocument?,
    @Json(name = "countryOfResidency")
    val countryOfResidency: String?,
)
