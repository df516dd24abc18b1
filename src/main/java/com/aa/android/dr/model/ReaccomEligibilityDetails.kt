/*
 * Holds reaccommodation eligibility read from JSON by Gson under the keys in each SerializedName,
 * and is Parcelable so it can be passed between Android components. The two flags are non-null,
 * while both statuses and both airports are nullable and can be null when their values are
 * missing.
 */
package com.aa.android.dr.model

import android.os.Parcelable
import com.aa.android.servicerecovery.model.Airport
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReaccomEligibilityDetails(
        @SerializedName("reaccomodated")
        val isReaccomodated: Boolean,
        @SerializedName("eligibleToShop")
        val isEligibleToShop: Boolean,
        @SerializedName("impactedStatus")
        val impactedStatus: String?,
        @SerializedName("originalImpactedStatus")
        val originalImpactedStatus: String?,
        @SerializedName("origin")
        val origin: Airport?,
        @SerializedName("destination")
        val destination: Airport?) : Parcelable {

        /**
         * Prints each field under its Kotlin property name rather than its JSON key, for example
         * isReaccomodated instead of reaccomodated.
         */
        override fun toString(): String {
                return "ReaccomEligibilityDetails(isReaccomodated=$isReaccomodated," +
                        " isEligibleToShop=$isEligibleToShop, impactedStatus=$impactedStatus," +
                        " originalImpactedStatus=$originalImpactedStatus," +
                        " origin=$origin, destination=$destination)"
        }
}
