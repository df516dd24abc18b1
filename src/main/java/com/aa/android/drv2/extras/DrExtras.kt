package com.aa.android.drv2.extras

import android.os.Parcelable
import com.aa.android.model.reservation.Slice
import com.aa.data2.entity.reservation.PassengerNameRecord
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, so PassengerNameRecord and Slice must be parcelable
 * too; nullable impacted status, slice and summary status may travel as null.
 */
@Parcelize
data class DrExtras(

    val pnr: PassengerNameRecord, // The PNR object containing the reservation data
    val reaccomodated: Boolean, // Indicates if the flight has been re-accommodated
    val eligibleToShop: Boolean, // Indicates if the reservation is eligible for flight shopping
    val displayReshopMessage: Boolean, // Flag to display reshop message
    val originalImpactedStatus: String?, // Original impacted status, nullable
    val slice: Slice?, // Trip slice, nullable
    val summaryStatus: String?, // Status summary of the booking, nullable
    val isInternational: Boolean, // Indicates if the flight is international
    val showExtraTab: Boolean, // Determines visibility of an additional UI tab
    val reshopCount: Int) : Parcelable
