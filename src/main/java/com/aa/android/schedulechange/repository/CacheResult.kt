package com.aa.android.schedulechange.repository

import com.aa.android.schedulechange.model.SeatReaccomData
import com.aa.android.schedulechange.model.SeatReaccomRequest

/**
 * Stored as JSON together with its request so a later lookup can compare cache keys.
 */
data class CacheResult(val key: SeatReaccomRequest, val seatReaccomData: SeatReaccomData)
