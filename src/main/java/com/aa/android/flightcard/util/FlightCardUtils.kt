package com.aa.android.flightcard.util

import androidx.core.util.Pair
import com.aa.android.aabase.AALibUtils
import com.aa.android.feature.flightcard.AAFeatureOACheck
import com.aa.android.flightcard.R

class FlightCardUtils {

    companion object {
        /**
         * Takes two codeshare carriers and returns the OA status along with an appropriate string to
         * show based on OA status.
         *
         * @param marketingCarrierName name of marketing carrier.
         * @param operatingCarrierName name of operating carrier.
         * @return a pair containing the OA status and a formatted string based on the OA status.
         */
        fun getOperatedByText(marketingCarrierName: String?, operatingCarrierName: String?): Pair<Int, String?> {

            val oaStatus = AAFeatureOACheck.getNativeInstance().getOAStatus(marketingCarrierName, operatingCarrierName)

            val resources = AALibUtils.get().context.resources

            // Only statuses 20, 60 and 80 produce operated-by text; 0, 40 and any other value give
            // null.
            val operatedByText: String? = when (oaStatus) {
                0 -> null
                20 -> {
                    // Lowercases every " As " (the "doing business as" word) in the formatted text, not
                    // only the first, and leaves an "As" inside a word of the carrier name alone.
                    resources.getString(R.string.fsn_operated_by, operatingCarrierName)?.replace(" As ", " as ")
                }
                40 -> null
                60 -> {
                    resources.getString(R.string.fsn_operated_by, operatingCarrierName)?.replace(" As ", " as ")
                }
                80 -> {
                    resources.getString(R.string.fsn_operated_by, operatingCarrierName)?.replace(" As ", " as ")
                }
                else -> null
            }

            // The status is returned even when the text is null, so callers can branch on it.
            return Pair.create(oaStatus, operatedByText)
        }
    }
}
