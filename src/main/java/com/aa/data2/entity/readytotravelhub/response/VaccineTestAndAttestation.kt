/*
 * Holds six boolean travel requirements, each split into US and non-US variants: vaccine required,
 * vaccine or test, and test required. Any key missing from the JSON defaults to true.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VaccineTestAndAttestation(
    @Json(name = "vaccineRequiredUS")
    val vaccineRequiredUS: Boolean = true,
    @Json(name = "vaccineRequiredNonUS")
    val vaccineRequiredNonUS: Boolean = true,
    @Json(name = "vaccineOrTestUS")
    val vaccineOrTestUS: Boolean = true,
    @Json(name = "vaccineOrTestNonUS")
    val vaccineOrTestNonUS: Boolean = true,
    @Json(name = "testRequiredUS")
    val testRequiredUS: Boolean = true,
    @Json(name = "testRequiredNonUS")
    val testRequiredNonUS: Boolean = true,
)
