/*
 * Defines four check-in states; UNKNOWN has ordinal zero and CHECKED_IN ordinal three.
 */
package com.aa.android.model.reservation

enum class CheckInStatus {
    UNKNOWN,
    ELIGIBLE,
    INELIGIBLE,
    CHECKED_IN
}
