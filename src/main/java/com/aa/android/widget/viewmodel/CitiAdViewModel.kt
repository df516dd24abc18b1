/*
 * Builds the analytics payload for a presented ad from a list of product entries.
 * getAdobeAnalyticsProducts returns one internal-campaign impression product tagged with
 * EvarValue. presentedAdAnalytics serializes the products into the events/products map. The class
 * is open, so a subclass can override the product list.
 */
package com.aa.android.widget.viewmodel

import androidx.lifecycle.ViewModel

import com.aa.android.analytics.AdUnitAnalyticsConstants
import com.aa.android.analytics.AdUnitInterface
import com.aa.android.analytics.AdobeAnalyticsProduct

open class CitiAdViewModel : ViewModel(), AdUnitInterface {
    override fun getAdobeAnalyticsProducts(): Array<AdobeAnalyticsProduct> {
        return arrayOf(
            AdobeAnalyticsProduct(
                "",
                "int_cmp_imp",
                "",
                "",
                AdUnitAnalyticsConstants.event,
                mapOf("evar75" to EvarValue)
            )
        )
    }

    /**
     * @return the correct Adobe Analytics key-value map for ad-presented events.
     */
    fun presentedAdAnalytics(): Map<String, Any> {
        // With the single default product, the string is just that product's toAnalyticsString().
        // An override returning an empty array makes joinToString yield "", which selects the
        // empty-map branch.
        val productsString = getAdobeAnalyticsProducts().joinToString(",") { it.toAnalyticsString() }

        return if (productsString.isEmpty()) {
            mapOf()
        } else {
            mapOf(
                "&&events" to EventValue,
                "&&products" to productsString
            )
        }
    }

    companion object {
        const val EvarValue = "CitiPlat001"
        const val EventValue = "event75"
    }
}
