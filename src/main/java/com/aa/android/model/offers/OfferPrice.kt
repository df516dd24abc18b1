/*
 * Holds one offer's price breakdown and builds it from a JSONObject. parseOfferPrice reads each
 * field by its key constant, converts the money strings to BigDecimal and maps the price type
 * through OfferCategory.fromString. The result is Parcelable, so it can pass between Android
 * components.
 */
package com.aa.android.model.offers

import android.os.Parcelable

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize

import org.json.JSONException
import org.json.JSONObject

@Parcelize
data class OfferPrice(
    val priceGroupId: String,
    val priceType: OfferCategory,
    var total: BigDecimal,
    val amount: BigDecimal,
    val currency: String,
    val displayPrice: BigDecimal,
    val tax: BigDecimal,
    val refunds: BigDecimal
) : Parcelable {
    companion object {
        private val JSON_PROPERTY_PRICE_GROUP_ID = "priceGroupId"
        private val JSON_PROPERTY_PRICE_TYPE = "priceType"
        private val JSON_PROPERTY_TOTAL = "total"
        private val JSON_PROPERTY_AMOUNT = "amount"
        private val JSON_PROPERTY_DISPLAY_PRICE = "displayPrice"
        private val JSON_PROPERTY_CURRENCY = "currency"
        private val JSON_PROPERTY_TAX = "tax"
        private val JSON_PROPERTY_REFUNDS = "refunds"

        /**
         * getString throws JSONException when amount, displayPrice, priceType, total, tax or
         * refunds is missing; a non-numeric money string instead throws NumberFormatException from
         * BigDecimal.
         */
        @Throws(JSONException::class)
        fun parseOfferPrice(offerPriceObject: JSONObject): OfferPrice {
            val amount = BigDecimal(offerPriceObject.getString(JSON_PROPERTY_AMOUNT))
            // optString gives an empty string when currency or priceGroupId is missing, so these
            // two fields never fail the parse.
            val currency = offerPriceObject.optString(JSON_PROPERTY_CURRENCY)
            val displayPrice =
                BigDecimal(offerPriceObject.getString(JSON_PROPERTY_DISPLAY_PRICE))
            val priceGroupId = offerPriceObject.optString(JSON_PROPERTY_PRICE_GROUP_ID)
            val priceType = offerPriceObject.getString(JSON_PROPERTY_PRICE_TYPE)
            val total = BigDecimal(offerPriceObject.getString(JSON_PROPERTY_TOTAL))
            val tax = BigDecimal(offerPriceObject.getString(JSON_PROPERTY_TAX))
            val refunds = BigDecimal(offerPriceObject.getString(JSON_PROPERTY_REFUNDS))
            return OfferPrice(
                priceGroupId,
                OfferCategory.fromString(priceType),
                total,
                amount,
                currency,
                displayPrice,
                tax,
                refunds
            )
        }
    }
}
