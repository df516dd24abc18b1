/*
 * Describes a lab by a required name plus optional email, phone and address; the country code
 * defaults to 0 when not supplied, and labAddress uses the JSON key labAddess.
 */
package com.aa.data2.entity.readytotravelhub.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class LabInfo(
    @Json(name = "labName")
    val labName: String,
    @Json(name = "labEmail")
    val labEmail: String?,
    @Json(name = "labCountryCode")
    val labCountryCode: Int = 0,
    @Json(name = "labPhone")
    val labPhone: String?,
    @Json(name = "labAddess")
    val labAddress: String?
) : Parcelable
