/*
 * One traveler entry in HealthDocsSubmission's passengers list; Moshi maps each property to the
 * JSON key of the same name, only middleName and gender may be null, and Parcelize makes it a
 * Parcelable.
 */
package com.aa.data2.entity.readytotravelhub.healthdocssubmission.request

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Passenger(
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "middleName")
    val middleName: String?,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "dateOfBirth")
    val dateOfBirth: String,
    @Json(name = "passengerId")
    val passengerId: String,
    @Json(name = "gender")
    val gender: String?
) : Parcelable
