package com.aa.android.time

import java.time.OffsetDateTime

/**
 * The app's clock for trip and flight time rules.
 */
class AATime {
    companion object {
        /**
         * The current time with the device's offset.
         */
        fun now(): OffsetDateTime = OffsetDateTime.now()
    }
}
