/*
 * Holds a guest's first name, last name, record locator and last travel date, all non-null.
 */
package com.aa.data2.reservation

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class GuestReservation(
    val firstName: String,
    val lastName: String,
    val recordLocator: String,
    val lastTravelDate: OffsetDateTime
)
