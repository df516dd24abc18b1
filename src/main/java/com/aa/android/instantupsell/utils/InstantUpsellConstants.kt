/*
 * Collects string keys, tags and fixed values shared by the instant upsell code.
 * FRAGMENT_BACKSTACK and FRAGMENT_BACKSTACK_TAG hold the same string, so the two compare equal
 * wherever either is used.
 */
package com.aa.android.instantupsell.utils

object InstantUpsellConstants {
    const val INSTANTUPSELL_MARKET_FILTERS: String = "InstantUpsellMarketFilters"
    const val FRAGMENT_BACKSTACK_TAG: String = "fragment"
    const val INSTANT_UPSELL_CORRELATION_IDS: String = "InstantUpsellCorrelationIds"
    const val INSTANT_UPSELL_MINI_TEASER_PREFS: String = "InstantUpsellMiniTeaserDisplayed"
    const val INSTANT_UPSELL_TEASER_TAG: String = "instant.upsell.teaser.fragment"
    const val FRAGMENT_BACKSTACK: String = "fragment"
    const val INSTANT_UPSELL_POINT_OF_SALE: String = "US"
    const val NO_INSTANT_UPSELL_AVAILABLE: String = "NONE"
    const val RESERVATION_CABIN_UPGRADE_INDEX: Int = 2
}
