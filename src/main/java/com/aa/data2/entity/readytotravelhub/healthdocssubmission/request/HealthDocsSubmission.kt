/*
 * Top-level body of a health-document submission: a record locator, slice and passenger lists, and
 * optional CDC attestation and wellness sections that default to null, serialisable with Moshi and
 * Parcelable.
 */
package com.aa.data2.entity.readytotravelhub.healthdocssubmission.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HealthDocsSubmission(
    @Json(name = "recordLocator")
    val recordLocator: String,
    @Json(name = "cdcAttestationInfo") val cdcAttestationInfo: CdcAttestationInfo? = null,
    @Json(name = "slice")
    val slice: MutableList<Slice>,
    @Json(name = "passengers")
    val passengers: MutableList<Passenger>,
    @Json(name = "wellnessDocsInfo") val wellnessDocsInfo: WellnessDocsInfo? = null,

) : Parcelable
