/*
 * Carries one traveller's details, with Gson filling each field from the JSON key of the same
 * name, and can be passed between Android components as a Parcelable.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Text fields default to empty strings and the loyalty list to null, yet every field stays
 * nullable.
 */
@Parcelize
data class Passenger(
    @SerializedName("passengerType")
    val passengerType: String? = "",
    @SerializedName("firstName")
    val firstName: String? = "",
    @SerializedName("middleName")
    val middleName: String? = "",
    @SerializedName("lastName")
    val lastName: String? = "",
    @SerializedName("seatPreference")
    val seatPreference: String? = "",
    @SerializedName("passengerID")
    val passengerID: String? = "",
    @SerializedName("loyaltyTierLevel")
    val loyaltyTierLevel: String? = "",
    @SerializedName("loyaltyProgramInfoTypes")
    val loyaltyProgramInfoTypes: List<LoyaltyProgramInfoType>? = null,
) : Parcelable
