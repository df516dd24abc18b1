/*
 * Lists cache durations as a time unit paired with an amount, where Zero means zero seconds.
 */
package com.aa.network2

import java.util.concurrent.TimeUnit

enum class CacheTimes(val timeUnit: TimeUnit, val timeValue: Int) {
    Day(TimeUnit.DAYS, 1),
    FifteenMinutes(TimeUnit.MINUTES, 15),
    Hour(TimeUnit.HOURS, 1),
    Week(TimeUnit.DAYS, 7),
    Zero(TimeUnit.SECONDS, 0)
}
