/*
 * Parcelable offer that links prices to slices through price group ids. Each slice lists the group
 * ids it uses, and the helpers collect the prices whose priceGroupId is among them.
 */
package com.aa.data2.entity.manage.sdfc

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SDFCOffer(
    @Json(name = "travelerIds")
    val travelerIds: List<String>,

    @Json(name = "price")
    val offerPrices: List<SDFCOfferPrice>,

    @Json(name = "offerSlices")
    val offerSlices: List<SDFCOfferSlice>

) : Parcelable {

    /**
     * Finds the first slice equal to the argument and delegates using its index, returning an
     * empty list when nothing matches.
     */
    fun getPriceList(slice: SDFCOfferSlice): List<SDFCOfferPrice> {
        var priceList = listOf<SDFCOfferPrice>()
        for ((index, item) in offerSlices.withIndex()) {
            if (item == slice) {
                priceList = getPriceListByIndex(index)
                break
            }
        }
        return priceList
    }

    fun getPriceListByIndex(index: Int): List<SDFCOfferPrice> {
        val priceList: MutableList<SDFCOfferPrice> = mutableListOf()
        // An index outside offerSlices throws IndexOutOfBoundsException. Matches keep their
        // offerPrices order, so with groups [A], price entries 0 and 2 tagged A come back as [0,
        // 2].
        val priceGroupIds = offerSlices[index].priceGroupIds
        offerPrices.forEach {
            if (priceGroupIds.contains(it.priceGroupId)) {
                priceList.add(it)
            }
        }
        return priceList
    }

}
