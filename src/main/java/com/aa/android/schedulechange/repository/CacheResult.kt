package com.aa.android.schedulechange.repository

import com.aa.android.schedulechange.model.SeatReaccomData

/**
 * Stored as JSON together with its request's cache key, taken when it was cached, so a later
 * lookup can compare cache keys.
 */
data class CacheResult(val key: String, val seatReaccomData: SeatReaccomData)
