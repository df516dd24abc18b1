/*
 * Builds the analytics map for an upgrade offer shown at check-in. Each offer item becomes one
 * semicolon-delimited product entry, and the entries are joined with commas. The joined string is
 * then merged into a single hash map together with fixed event, channel, page, route-type and
 * city-pair entries.
 */
package com.aa.android.lfbu

import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.analytics.util.AncillaryProductAnalyticsUtil
import com.aa.android.model.EligibleOffer

object LfbuAnalytics : AncillaryProductAnalyticsUtil() {
    @JvmStatic
    fun getLfbuAnalytics(offer: EligibleOffer, checkInRouteType: Boolean, checkInCityPair: String): Map<String, Any?> = hashMapOf<String, Any?>().apply {
        var lfbuOfferDetails = ""
        offer.offerForItems.forEachIndexed { index, offerForItem ->
            lfbuOfferDetails += ";" + offerForItem.offerProductType +
                offerForItem.cabin + "CI" +
                ";;;event26=" + offerForItem.travelerIds.size +
                "|event39=" + offerForItem.displayPrice +
                ";eVar89=" + offerForItem.originAirportCode + "-" + offerForItem.destAirportCode + ";"

            // A comma goes only between entries, so two items give ";A...;,;B...;" with no
            // trailing comma, and a single item never gets one.
            if (offer.offerForItems.size > 1 && offer.offerForItems.lastIndex != index) {
                lfbuOfferDetails += ","
            }
        }

        putAll(getProductKey(lfbuOfferDetails))
        putAll(getEventsKey("prodView,event26,event39,event34"))
        putAll(AnalyticsUtil.getAnalyticsChannel(AnalyticsUtil.AmrChannel.CHECK_IN))
        putAll(AnalyticsUtil.getAnalyticsPageName(AnalyticsUtil.AmrPageName.LFBU_OFFER))
        putAll(AnalyticsUtil.getAnalyticsRouteType(checkInRouteType))
        putAll(AnalyticsUtil.getAnalyticsCheckInCityPair(checkInCityPair))
    }
}
