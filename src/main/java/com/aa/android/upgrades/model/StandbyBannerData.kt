/*
 * Carries the flight details for a standby banner.
 */
package com.aa.android.upgrades.model

import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.util.AADateTimeUtils

data class StandbyBannerData(
    val flightNumber: String,
    val originCode: String,
    val destinationCode: String,
    private val flightDateTime: AADateTime?
) {
    /**
     * Formatted once at construction; a null date time yields an empty string.
     */
    val flightDate: String = if (flightDateTime == null) "" else AADateTimeUtils.getAADateFullStr(flightDateTime.dateTime)
}
