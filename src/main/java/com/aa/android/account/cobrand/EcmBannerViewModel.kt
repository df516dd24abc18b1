/*
 * Reports analytics for an ECM banner. It has one fixed int_cmp_imp product with evar75 set to
 * "ECM", and it holds no state and no data loading.
 */
package com.aa.android.account.cobrand

import androidx.lifecycle.ViewModel
import com.aa.android.analytics.AdUnitAnalyticsConstants
import com.aa.android.analytics.AdUnitInterface
import com.aa.android.analytics.AdobeAnalyticsProduct
import javax.inject.Inject

class EcmBannerViewModel @Inject constructor() : ViewModel(), AdUnitInterface {

    override fun getAdobeAnalyticsProducts(): Array<AdobeAnalyticsProduct> =
        arrayOf(
            AdobeAnalyticsProduct(
                category = "",
                name = "int_cmp_imp",
                price = "",
                quantity = "",
                events = AdUnitAnalyticsConstants.event,
                evars = mapOf(
                    "evar75" to "ECM"
                )
            )
        )

    /**
     * The product array always has one element, so the joined string is never empty. In practice
     * the result is always the two-entry map: event75 plus that product's analytics string.
     */
    fun presentedAdAnalytics(): Map<String, Any> {
        val products = getAdobeAnalyticsProducts()
            .joinToString(",") { it.toAnalyticsString() }
        return if (products.isEmpty()) {
            emptyMap()
        } else {
            mapOf(
                "&&events" to "event75",
                "&&products" to products
            )
        }
    }
}
