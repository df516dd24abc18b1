/*
 * Holds a passenger's name and record locator as a Parcelable value; only departureDate is mutable
 * and optional.
 */
package com.aa.data2.entity.reservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.OffsetDateTime

@Parcelize
data class PassengerNameRecord(
    val firstName: String,
    val lastName: String,
    val recordLocator: String,
    var departureDate: OffsetDateTime? = null
) : Parcelable
