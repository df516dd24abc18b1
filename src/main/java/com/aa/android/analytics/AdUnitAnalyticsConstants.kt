/*
 * Holds shared analytics key names and a one-entry event map, exposed as companion constants.
 */
package com.aa.android.analytics

class AdUnitAnalyticsConstants {
    companion object {
        const val EventKey = "&&events"
        const val ProductKey = "&&products"

        val event = mapOf("event75" to 1)
        const val EvarKey = "evar75"
        const val InternalCampaignImpression = "int_cmp_imp"
    }
}
