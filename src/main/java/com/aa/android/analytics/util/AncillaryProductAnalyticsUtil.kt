package com.aa.android.analytics.util

/** Base of the analytics of ancillary products (bags, upgrades): the products, events and passenger-count keys. */
abstract class AncillaryProductAnalyticsUtil {

    fun getProductKey(products: String): Map<String, Any> =
        mapOf(AnalyticsConstants.ANC_PRODUCT_KEY to products)

    fun getEventsKey(events: String): Map<String, Any> =
        mapOf(AnalyticsConstants.ANC_EVENTS_KEY to events)

    fun getTotalPax(paxCount: Int): Map<String, Any> =
        AnalyticsUtil.getAnalyticsTotalPaxCount(paxCount)
}
