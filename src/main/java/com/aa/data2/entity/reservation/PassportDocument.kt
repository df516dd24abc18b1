/*
 * Describes passport details that move to and from JSON under keys matching the property names;
 * every property accepts null except passportExpired, which must always carry a value.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dates stay as raw strings with no parsing here, so their format is whatever the JSON supplies;
 * isPassportSwiped may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class PassportDocument(
    @Json(name = "firstName")
    val firstName: String?,

    @Json(name = "middleName")
    val middleName: String?,

    @Json(name = "lastName")
    val lastName: String?,

    @Json(name = "gender")
    val gender: String?,

    @Json(name = "dateOfBirth")
    val dateOfBirth: String?,

    @Json(name = "issuingCountry")
    val issuingCountry: String?,

    @Json(name = "documentNumber")
    val documentNumber: String?,

    @Json(name = "expirationDate")
    val expirationDate: String?,

    @Json(name = "passportExpired")
    val passportExpired: Boolean,

    @Json(name = "isPassportSwiped")
    val isPassportSwiped: Boolean?
)
