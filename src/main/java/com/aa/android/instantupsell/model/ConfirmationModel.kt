/*
 * Holds three mutable flags describing a confirmation outcome, passed between Android components
 * as a Parcelable.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmationModel(
    var happy: Boolean = false,
    var unableToAssignSeats: Boolean = false,
    var unableToDisplayBag: Boolean = false,
) : Parcelable
