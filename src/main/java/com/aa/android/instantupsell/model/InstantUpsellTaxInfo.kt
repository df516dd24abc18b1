/*
 * Parcelable tax entry read from JSON by Gson, each property bound to its key through
 * @SerializedName, keeping sale and base prices and currencies side by side.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a missing key leaves 0, 0.0 or null, and a missing
 * segmentIndex or fareIndex looks the same as index 0.
 */
@Parcelize
data class InstantUpsellTaxInfo(
    @SerializedName("salePrice") val salePrice: Double = 0.0,
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("taxCode") val taxCode: String? = null,
    @SerializedName("calculationMethod") val calculationMethod: String? = null,
    @SerializedName("endPoint") val endPoint: String? = null,
    @SerializedName("currencyCode") val currencyCode: String? = null,
    @SerializedName("saleCurrencyCode") val saleCurrencyCode: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("carrierCode") val carrierCode: String? = null,
    @SerializedName("airportCode") val airportCode: String? = null,
    @SerializedName("segmentIndex") val segmentIndex: Int = 0,
    @SerializedName("fareIndex") val fareIndex: Int = 0
) : Parcelable
