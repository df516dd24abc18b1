/*
 * Defines two key strings, a 300-second default lifetime and a 15-second polling interval.
 */
package com.dorvomex.sdk.llprivate.dynamicpois

const val KEY_NAV_DEFAULT = "nav.default"
const val KEY_NAV_TIME_TO_LIVE = "nav.timeToLive"
const val DEFAULT_TIME_TO_LIVE_SECONDS = 300
const val DYNAMIC_POIS_SYNCHRONIZER_POLLING_FREQUENCY_MILLIS = 15000L
