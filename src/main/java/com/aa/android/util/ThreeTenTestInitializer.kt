/*
 * Loads ThreeTen time-zone rules from the bundled TZDB.dat resource. Registration is skipped when
 * a provider already lists zone ids, and the stream is closed after parsing.
 */
package com.aa.android.util

import org.threeten.bp.zone.TzdbZoneRulesProvider
import org.threeten.bp.zone.ZoneRulesProvider

fun Any.initThreeTen() {
    if (ZoneRulesProvider.getAvailableZoneIds().isEmpty()) {
        val timezoneDbStream = javaClass.classLoader!!.getResourceAsStream("timezonedatabase/TZDB.dat")

        val provider: ZoneRulesProvider = timezoneDbStream.use {
            TzdbZoneRulesProvider(it)
        }
        ZoneRulesProvider.registerProvider(provider)
    }
}
