/*
 * Holds one offer price that a Moshi-generated adapter reads from JSON, with every money value
 * kept as a string, and passes it between Android components as a Parcelable. The numeric getters
 * parse those strings on demand.
 */
package com.aa.data2.entity.manage.sdfc

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
@JsonClass(generateAdapter = true)
data class SDFCOfferPrice(
    @Json(name = "priceGroupId")
    val priceGroupId: String,
    @Json(name = "priceType")
    val priceType: String,
    @Json(name = "total")
    val total: String,
    @Json(name = "amount")
    val amount: String,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "displayPrice")
    val displayPrice: String,
    @Json(name = "tax")
    val tax: String,
    @Json(name = "refunds")
    val refunds: String
) : Parcelable {


    /**
     * Each access parses the string again, and text that is not numeric throws
     * NumberFormatException.
     */
    @IgnoredOnParcel
    val totalNum get() = total.toBigDecimal()
    @IgnoredOnParcel
    val amountNum get() = amount.toBigDecimal()
    @IgnoredOnParcel
    val displayPriceNum get() = displayPrice.toBigDecimal()
    @IgnoredOnParcel
    val taxNum get() = tax.toBigDecimal()
    @IgnoredOnParcel
    val refundsNum get() = refunds.toBigDecimal()

    /**
     * This is not written to the Parcel, so a copy rebuilt from one starts at zero.
     */
    @IgnoredOnParcel
    var flightChangeCost: BigDecimal = BigDecimal.ZERO
}
