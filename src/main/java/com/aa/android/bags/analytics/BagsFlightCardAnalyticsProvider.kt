package com.aa.android.bags.analytics

import com.aa.android.analytics.util.AABaseContextDataInterface

class BagsFlightCardAnalyticsProvider(val contextData: Map<String, Any>) : AABaseContextDataInterface {

    /**
     * The bags eligibility context data ("amr.bags_eligible_reason": "Eligible" or the failed rules
     * per flight, joined by "|"), as built by PrepaidBagsApiViewModel.getDefaultAnalyticsForEligibility.
     */
    override fun getDefaultContextData(): Map<String, Any> = contextData
}
