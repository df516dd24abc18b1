/*
 * Holds a same-day flight change offer as three lists (travelers, prices and slices) and builds
 * one from a JSON object. parseOfferSlices reads the nested "sdfc" object and parses traveler ids
 * and prices. It then passes the price list into each slice parse and assembles the result through
 * SdfcOfferBuilder. Building goes through the secondary constructor, which swaps any list left
 * unset for an empty one. @Parcelize generates the Parcelable code.
 */
package com.aa.android.sdfc

import android.os.Parcelable
import com.aa.android.model.offers.OfferPrice
import com.aa.android.model.reservation.Slice
import com.aa.android.model.reservation.TravelerData
import kotlinx.android.parcel.Parcelize
import org.json.JSONException
import org.json.JSONObject

@Parcelize
data class SameDayFlightChangeOffer constructor(
        var travelerDataList: List<TravelerData>? = ArrayList(),
        var offerPriceList: List<OfferPrice>? = ArrayList(),
        var offerSliceList: List<Slice>? = ArrayList()) : Parcelable {

    // Values missing from the builder fall back to empty lists
    constructor(sdfcOfferBuillder: SdfcOfferBuilder) : this() {
        travelerDataList = sdfcOfferBuillder.travelerDataList ?: ArrayList()
        offerPriceList = sdfcOfferBuillder.price ?: ArrayList()
        offerSliceList = sdfcOfferBuillder.offerSlices ?: ArrayList()
    }

    /**
     * Each setter returns the builder through apply, so calls chain. A field that is never set
     * stays null until build.
     */
    class SdfcOfferBuilder {
        internal var travelerDataList: List<TravelerData>? = null
        internal var price: List<OfferPrice>? = null
        internal var offerSlices: List<Slice>? = null

        fun build(): SameDayFlightChangeOffer {
            return SameDayFlightChangeOffer(this)
        }

        fun setOfferSlices(offerSlices: List<Slice>) = apply { this.offerSlices = offerSlices }

        fun setPrice(price: List<OfferPrice>) = apply { this.price = price }

        fun setTravelerDataList(travelerDataList: List<TravelerData>) = apply { this.travelerDataList = travelerDataList }
    }

    companion object {

        private var JSON_OBJECT_OFFER_PRODUCT_SDFC = "sdfc"
        private var JSON_ARRAY_TRAVELER_ID = "travelerIds"
        private var JSON_ARRAY_PRICE = "price"
        private var JSON_ARRAY_OFFER_SLICES = "offerSlices"

        /**
         * Throws JSONException if "price" is missing or holds a non-object entry. An empty array
         * yields an empty list.
         */
        @Throws(JSONException::class)
        private fun parseOfferPrice(sdfcOffersObject: JSONObject): List<OfferPrice> {
            val priceArray = sdfcOffersObject.getJSONArray(JSON_ARRAY_PRICE)
            val priceList = ArrayList<OfferPrice>()
            for (i in 0 until priceArray.length()) {
                val priceObject = priceArray.getJSONObject(i)
                priceList.add(OfferPrice.parseOfferPrice(priceObject))
            }
            return priceList
        }

        // Each traveler id is a plain string in the array
        @Throws(JSONException::class)
        private fun parseTravelerIds(sdfcOffersObject: JSONObject): List<TravelerData> {
            val jsonArray = sdfcOffersObject.getJSONArray(JSON_ARRAY_TRAVELER_ID)
            val travelerIdList = ArrayList<TravelerData>()
            for (i in 0 until jsonArray.length()) {
                travelerIdList.add(TravelerData(jsonArray.getString(i)))
            }
            return travelerIdList
        }

        @Throws(JSONException::class)
        @JvmStatic
        fun parseOfferSlices(offerProductsJsonObject: JSONObject): SameDayFlightChangeOffer {
            // Throws JSONException if the "sdfc" key is absent, so no partly built offer is ever
            // returned.
            val jsonObject = offerProductsJsonObject.getJSONObject(JSON_OBJECT_OFFER_PRODUCT_SDFC)
            val travelerDataList = parseTravelerIds(jsonObject)
            // Prices are parsed before slices because every Slice.parseOfferSlices call receives
            // this list.
            val offerPriceList = parseOfferPrice(jsonObject)

            val offerSliceList = ArrayList<Slice>()
            val offerSlicesArray = jsonObject.getJSONArray(JSON_ARRAY_OFFER_SLICES)
            for (i in 0 until offerSlicesArray.length()) {
                // The cast makes a non-object element raise ClassCastException rather than
                // JSONException.
                val offerSliceObject = offerSlicesArray.get(i) as JSONObject
                offerSliceList.add(Slice.parseOfferSlices(offerPriceList, offerSliceObject))
            }

            return SdfcOfferBuilder()
                    .setOfferSlices(offerSliceList)
                    .setPrice(offerPriceList)
                    .setTravelerDataList(travelerDataList)
                    .build()
        }
    }
}
