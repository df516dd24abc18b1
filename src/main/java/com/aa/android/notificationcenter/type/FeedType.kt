/*
 * Names the three notification-center tabs, each with a display title, a string key and its
 * Screen, plus lookups by tab position or key.
 */
package com.aa.android.notificationcenter.type

import com.aa.android.event.Screen

enum class FeedType(val title: String, val value: String, val tab: Screen) {

    YOUR_TRIPS("Your trips", "trip-info", Screen.NOTIFICATION_CENTER_YOUR_TRIPS),
    OFFERS("Offers", "offers", Screen.NOTIFICATION_CENTER_OFFERS),
    NEWS("News", "news", Screen.NOTIFICATION_CENTER_NEWS);

    companion object {
        /**
         * Positions follow declaration order 0 to 2; any other index yields null.
         */
        fun getFromIndex(idx: Int): FeedType? {
            return when (idx) {
                0 -> YOUR_TRIPS
                1 -> OFFERS
                2 -> NEWS
                else -> null
            }
        }

        /**
         * Exact, case-sensitive match: "offers" gives OFFERS, "Offers" gives null.
         */
        fun getFromValue(value: String): FeedType? {
            return when (value) {
                YOUR_TRIPS.value -> YOUR_TRIPS
                OFFERS.value -> OFFERS
                NEWS.value -> NEWS
                else -> null
            }
        }
    }
}
