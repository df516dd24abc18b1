package com.aa.android.bags.analytics

import com.aa.android.analytics.util.AABaseContextDataInterface
import com.aa.android.model.util.BagEligibilityResponse

class BagsFlightCardAnalyticsProvider(val bagEligibilityResponse: BagEligibilityResponse?) : AABaseContextDataInterface {

    /**
     * Returns an empty map when there is no response.
     */
    override fun getDefaultContextData(): Map<String, Any> {

        val extras = HashMap<String, Any>()

        // Each flight info adds one entry, joined by "|": "Eligible", or its failed rules joined
        // by ",". For example, two flights where the second fails rules A and B give
        // "Eligible|A,B".
        bagEligibilityResponse?.let {
            var reason = ""
            for (info in it.flightInfos) {
                if (reason.isNotEmpty()) {
                    reason += "|"
                }
                if (BagEligibilityResponse.isFlightInfoEligible(info)) {
                    reason += "Eligible"
                } else {
                    val failedRules = info.failedRules
                    var failedRulesStr = ""
                    if (failedRules != null) {
                        for (rule in failedRules) {
                            if (failedRulesStr.isNotEmpty()) {
                                failedRulesStr += ","
                            }
                            failedRulesStr += rule
                        }
                    }
                    reason += failedRulesStr
                }
            }

            extras["amr.bags_eligible_reason"] = reason
        }

        return extras
    }
}
