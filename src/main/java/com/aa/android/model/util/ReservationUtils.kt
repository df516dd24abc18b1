/*
 * Builds an analytics label for a reservation from its record locator and, when known, its
 * creation date.
 */
package com.aa.android.model.util

import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.data2.entity.reservation.Reservation

fun Reservation.analyticsPnrInfo(): String =
    if (creationTime != null) {
        val creationDate = AADateTimeUtils.formattedDateForMDY(AADateTime(creationTime).dateTime)
        "$recordLocator|$creationDate"
    } else {
        // Without a creation time, no pipe separator is added.
        recordLocator
    }
