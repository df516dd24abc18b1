/*
 * Holds one approved vaccine's name and whether it has a second dose, as read from JSON.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApprovedVaccinesList(
    @Json(name = "vaccineName") val vaccineName: String,
    @Json(name = "hasSecondDose") val hasSecondDose: Boolean
)
