/*
 * Holds one flight segment's route, schedule and product data, read from JSON by Gson under the
 * serialized names and passed as a Parcelable. Helpers join failed rule codes, total purchased
 * bags and match a SegmentData.
 */
package com.aa.android.model.util

import android.os.Parcelable
import com.aa.android.model.reservation.SegmentData
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FlightInfo(@SerializedName("carrierCode") var carrierCode: String? = null,
                      @SerializedName("departDateTime") var departDateTime: String? = null,
                      @SerializedName("destinationAirportCode") var destinationAirportCode: String? = null,
                      @SerializedName("eligibleProducts") var eligibleProducts: List<EligibleProduct>? = null,
                      @SerializedName("flightNumber") var flightNumber: String? = null,
                      @SerializedName("originAirportCode") var originAirportCode: String? = null,
                      @SerializedName("purchasedProducts") var purchasedProducts: List<PurchasedProduct>? = null,
                      @SerializedName("segmentId") var segmentId: String? = null,
                      @SerializedName("sliceId") var sliceId: String? = null,
                      @SerializedName("failedRules") var failedRules: Array<String>? = null) : Parcelable {

    fun getFailedRulesString(): String {
        var rules = ""
        failedRules?.forEach { rules += ",$it" }
        // Each rule is prefixed with a comma and only the first comma is then removed, so
        // ["a","b"] gives "a,b"; null or empty rules give an empty string.
        return rules.replaceFirst(Regex(","), "")
    }

    fun getPurchasedCount(): Int {
        var purchasedCount = 0
        purchasedProducts?.forEach {
            // Only BAG products add their quantity, so BAG entries of 1 and 2 give 3; a null or
            // empty list gives 0.
            if (it.productType == BAG) {
                purchasedCount += it.quantity
            }
        }
        return purchasedCount
    }

    fun matches(segment: SegmentData): Boolean {
        // Flight number and both airport codes must be equal; carrier, date and segment id are not
        // compared.
        return segment.flight == flightNumber && segment.originAirportCode == originAirportCode && segment.destinationAirportCode == destinationAirportCode
    }

    companion object {
        val BAG = "BAG"
    }
}
