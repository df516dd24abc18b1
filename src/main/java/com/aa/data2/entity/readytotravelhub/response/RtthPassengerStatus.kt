/*
 * Holds one passenger's travel-readiness record. Moshi reads it by the @Json keys and Gson by "id"
 * and "status". It is Parcelable, so it can be passed between Android components. Its status text
 * and completion flag both come from substring checks on the attestation and test/vaccine document
 * status strings.
 */
package com.aa.data2.entity.readytotravelhub.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class RtthPassengerStatus(

    @Json(name = "passengerId")
    @SerializedName("id")
    var id: String,

    @Json(name = "attestationStatus")
    @SerializedName("status")
    var attestationStatus: String?,

    @Json(name = "testVaccineDocsStatus")
    var testVaccineDocsStatus: String?,

    var firstName: String?,
    var lastName: String?,
    var attestationFormSubmitted: Boolean?,
    var dob: String?,
    var recordLocator: String?,
    var zonedDepartureDateTime: String?,
    var originAirport: String?

): Parcelable {
    /**
     * Example: both statuses "EXEMPT" gives "EXEMPT", while attestation "COMPLETE" with null
     * documents gives "COMPLETE", because a null status never counts as incomplete.
     */
    fun getPassengerStatusText(): String {
        return when {
            isInfant() -> "EXEMPT"
            status -> "COMPLETE"
            else-> "INCOMPLETE"
        }
    }

    val status: Boolean
        get() = when {
            isInfant() -> true
            // contains() matches substrings, so "INCOMPLETE" anywhere in either string makes this
            // false, and null strings pass.
            attestationStatus?.contains("INCOMPLETE") == true ||
              testVaccineDocsStatus?.contains("INCOMPLETE") == true -> false
            else-> true
        }

    // Exempt only when both the attestation and the test/vaccine documents are exempt.
    fun isInfant(): Boolean {
        return when {
            attestationStatus?.contains("EXEMPT")  == true &&
              testVaccineDocsStatus?.contains("EXEMPT")  == true -> true
            else-> false
        }
    }

    /**
     * A null name part appears as the text "null" in this string template.
     */
    fun getFullName() =  "$firstName $lastName"

}
