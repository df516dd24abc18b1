/*
 * Builds a same-day flight change offer from the "sdfc" object inside an offer-products JSON
 * object. Traveler ids become TravelerData, each price entry becomes an OfferPrice, and each offer
 * slice is parsed by Slice with the full price list. parseOfferSlices runs the parse and passes
 * the three lists to SdfcOfferBuilder. The builder's build calls the secondary constructor, which
 * replaces any unset list with an empty one. A missing key or a wrongly typed value raises
 * JSONException, so no partly filled offer is returned.
 */
package com.aa.android.model.offers

import android.os.Parcelable
import com.aa.android.model.reservation.Slice
import com.aa.android.model.reservation.TravelerData
import kotlinx.android.parcel.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * The lists default to empty but are nullable vars, so code that assigns null directly must handle
 * null on read.
 */
@Parcelize
data class SameDayFlightChangeOffer(var travelerDataList: List<TravelerData>? = ArrayList(),
        var offerPriceList: List<OfferPrice>? = ArrayList(),
        var offerSliceList: List<Slice>? = ArrayList()) : Parcelable {

    companion object {
        private const val JSON_OBJECT_OFFER_PRODUCT_SDFC = "sdfc"

        private const val JSON_ARRAY_TRAVELER_ID = "travelerIds"

        private const val JSON_ARRAY_PRICE = "price"

        private const val JSON_ARRAY_OFFER_SLICES = "offerSlices"

        @Throws(JSONException::class)
        @JvmStatic
        fun parseOfferSlices(offerProductsJsonObject: JSONObject): SameDayFlightChangeOffer {
            // getJSONObject throws when the sdfc key is absent, so input without it fails instead
            // of giving an empty offer.
            val sdfcOffersJson = offerProductsJsonObject.getJSONObject(JSON_OBJECT_OFFER_PRODUCT_SDFC)

            val travelerDataList = parseTravelerIds(sdfcOffersJson)
            // Prices are parsed before the slices because every slice is given this whole price
            // list.
            val offerPrice = parseOfferPrice(sdfcOffersJson)

            val offerSliceList = sdfcOffersJson.getJSONArray(JSON_ARRAY_OFFER_SLICES)
                    .let { offerSlicesJsonArray ->
                        (0 until offerSlicesJsonArray.length()).map { index ->
                            Slice.parseOfferSlices(offerPrice, offerSlicesJsonArray[index] as JSONObject)
                        }
                    }

            return SdfcOfferBuilder()
                    .setOfferSlices(offerSliceList)
                    .setPrice(offerPrice)
                    .setTravelerDataList(travelerDataList)
                    .build()
        }

        @Throws(JSONException::class)
        private fun parseTravelerIds(sdfcOffersObject: JSONObject): List<TravelerData> {
            val travelerIdsJsonArray = sdfcOffersObject.getJSONArray(JSON_ARRAY_TRAVELER_ID)
            // For example, ["1","2"] gives two TravelerData in the same order, and an empty array
            // gives an empty list.
            return (0 until travelerIdsJsonArray.length()).map { index ->
                val travelerId = travelerIdsJsonArray.getString(index)
                TravelerData(travelerId)
            }
        }

        @Throws(JSONException::class)
        private fun parseOfferPrice(sdfcOffersObject: JSONObject): List<OfferPrice> {
            return sdfcOffersObject.getJSONArray(JSON_ARRAY_PRICE)
                    .let { priceJsonArray ->
                        (0 until priceJsonArray.length()).map { index ->
                            OfferPrice.parseOfferPrice(priceJsonArray.getJSONObject(index))
                        }
                    }
        }
    }

    /**
     * The internal constructor limits builder creation to this module, and each setter returns the
     * builder so calls can be chained.
     */
    class SdfcOfferBuilder internal constructor() {

        internal var travelerDataList: List<TravelerData>? = null
        internal var price: List<OfferPrice>? = null
        internal var offerSlices: List<Slice>? = null

        fun setTravelerDataList(travelerDataList: List<TravelerData>) =
                apply {
                    this.travelerDataList = travelerDataList
                }

        fun setPrice(price: List<OfferPrice>) =
                apply {
                    this.price = price
                }

        fun setOfferSlices(offerSlices: List<Slice>) =
                apply {
                    this.offerSlices = offerSlices
                }

        fun build() =
                SameDayFlightChangeOffer(this)
    }

    /**
     * Any builder field left null becomes an empty list, so an offer made through the builder
     * never starts with null lists.
     */
    constructor(sdfcOfferBuillder: SdfcOfferBuilder) :
            this(
                    sdfcOfferBuillder.travelerDataList ?: arrayListOf(),
                    sdfcOfferBuillder.price ?: arrayListOf(),
                    sdfcOfferBuillder.offerSlices ?: arrayListOf()
            )
}
