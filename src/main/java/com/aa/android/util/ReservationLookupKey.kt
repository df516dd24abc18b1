/*
 * Parcelable holder of a first name, last name and pnr that travel together.
 */
package com.aa.android.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReservationLookupKey(
    val firstName: String,
    val lastName: String,
    val pnr: String
) : Parcelable
