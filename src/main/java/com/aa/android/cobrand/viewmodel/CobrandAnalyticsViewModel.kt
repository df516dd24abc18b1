/*
 * Builds the analytics payload reported when a cobrand ad is presented. presentedAdAnalytics first
 * stores the promotion id, and getAdobeAnalyticsProducts then reads that stored id into the
 * product's "evar75" entry, so the store has to happen before the products are built. The payload
 * map is returned only when the joined products string is non-empty and the banner view's display
 * check passes; otherwise the result is null.
 */
package com.aa.android.cobrand.viewmodel

import androidx.lifecycle.ViewModel

import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.AdUnitAnalyticsConstants
import com.aa.android.analytics.AdUnitInterface
import com.aa.android.analytics.AdobeAnalyticsProduct
import com.aa.android.cobrand.view.CobrandCardBannerView

class CobrandAnalyticsViewModel : ViewModel(), AdUnitInterface {

    companion object {
        const val EventValue = "event75"
    }

    /**
     * State shared by presentedAdAnalytics, which writes it, and getAdobeAnalyticsProducts, which
     * reads it; it stays empty until the first presentedAdAnalytics call.
     */
    private var promotionId: String = ""

    override fun getAdobeAnalyticsProducts(): Array<AdobeAnalyticsProduct> {
        return arrayOf(
            AdobeAnalyticsProduct(
                "",
                "int_cmp_imp",
                "",
                "",
                AdUnitAnalyticsConstants.event,
                mapOf("evar75" to promotionId)
            )
        )
    }

    fun presentedAdAnalytics(promotionId: String?): Map<String, Any?>? {
        // A null id is stored as "", so the product map always holds a string.
        this.promotionId = promotionId ?: ""
        val products = getAdobeAnalyticsProducts().joinToString(",") {
            it.toAnalyticsString()
        }
        // Both conditions must hold. A non-empty products string alone still returns null when the
        // banner view reports that the ad should not show.
        return if (products.isNotEmpty() && showCitiAd()) {
            mapOf(
                "&&events" to EventValue,
                "&&products" to products
            )
        } else {
            null
        }
    }

    private fun showCitiAd(): Boolean {
        return CobrandCardBannerView.showCitiAd(AALibUtils.get().context)
    }
}
