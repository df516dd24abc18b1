/*
 * Parcelable origin, destination and departure date of one leg, each optional.
 */
package com.aa.android.model.reservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Leg(
    var originCode: String?,
    var destinationCode: String?,
    var departureDate: String?
) : Parcelable
