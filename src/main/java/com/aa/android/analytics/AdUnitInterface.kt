package com.aa.android.analytics

/** An ad unit (a card offer banner) that reports the analytics products it shows. */
interface AdUnitInterface {
    fun getAdobeAnalyticsProducts(): Array<AdobeAnalyticsProduct>
}
