package com.dorvomex.sdk.llprivate

/**
 * Replaces the map badge (icon) of one POI, e.g. "pin.grabordering" for food ordering.
 */
data class CustomBadge(val poiID: String, val badge: String)
