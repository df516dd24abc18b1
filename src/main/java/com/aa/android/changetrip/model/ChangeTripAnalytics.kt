/*
 * Parcelable holder for four nullable change-trip analytics values, passable between Android
 * components.
 */
package com.aa.android.changetrip.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangeTripAnalytics(
    val ticketType: String?,
    val isInternational: Boolean?,
    val trueOnd: String?,
    val pnrInfo: String?,
) : Parcelable
