/*
 * Carries an attestation inside a health-document request: a submission flag that defaults to
 * true, the chosen options and a signature, convertible to JSON and Parcelable.
 */
package com.aa.data2.entity.readytotravelhub.healthdocssubmission.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CdcAttestationInfo(
    @Json(name = "formsubmissionStatus")
    val formsubmissionStatus: Boolean = true,
    @Json(name = "optionselected")
    var optionselected: MutableList<String>?,
    @Json(name = "signature")
    var signature: String?
) : Parcelable
