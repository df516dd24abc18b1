/*
 * Holds the Citi offer response for a record locator and its passengers. Gson fills it through the
 * @SerializedName keys, and @Parcelize lets it pass between Android components. Every field has a
 * default, so keys absent from the JSON keep empty values.
 */
package com.aa.android.cobrand.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CitiAd(
    @SerializedName("offer")
    var offer: CitiOffer? = null,
    @SerializedName("passengerList")
    var passengerList: List<CitiPassenger> = emptyList(),
    @SerializedName("recordLocator")
    var recordLocator: String = "",
    @SerializedName("multiPassengerPNR")
    var multiPassengerPNR: Boolean = false,
    @SerializedName("transactionId")
    var transactionId: String = "",
    @SerializedName("authToken")
    var authToken: String? = ""
) : Parcelable
