/*
 * Holds analytics keys that share one package-style prefix; trimmed strips that prefix to give the
 * bare key, e.g. CABIN becomes cabin.
 */
package com.aa.android.util

object AnalyticsConstants {
    const val BASE_CONSTANT = "com.aa.android.data."
    const val IS_SCHEDULE_CHANGE = "${BASE_CONSTANT}is_schedule_change"
    const val IS_CHECKIN_ELIGIBLE = "${BASE_CONSTANT}is_checkin_eligible"
    const val CABIN = "${BASE_CONSTANT}cabin"
    const val IS_BASIC_ECONOMY = "${BASE_CONSTANT}is_basic_economy"
    const val IS_REACCOM = "${BASE_CONSTANT}is_reaccom"
    const val IS_TRAVEL_ALERT = "${BASE_CONSTANT}is_travel_alert"

    /**
     * A string without the prefix is returned unchanged.
     */
    fun trimmed(constantToTrim: String): String {
        return constantToTrim.removePrefix(BASE_CONSTANT)
    }
}
