/*
 * Holds one applicant's name, birth date, country of residence, passenger ID and an encrypted info
 * string, mapped to JSON fields through Gson names.
 */
package com.aa.android.cobrand.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, and every constructor default is an empty string, so
 * CitiPassenger() has no nulls.
 */
@Parcelize
data class CitiPassenger(
        @SerializedName("firstName")
        var firstName: String = "",
        @SerializedName("lastName")
        var lastName: String = "",
        @SerializedName("dateOfBirth")
        var dateOfBirth: String? = "",
        @SerializedName("countryOfResidence")
        var countryOfResidence: String? = "",
        @SerializedName("passengerID")
        var passengerID: String? = "",
        @SerializedName("encryptedInfo")
        var encryptedInfo: String? = ""
) : Parcelable
