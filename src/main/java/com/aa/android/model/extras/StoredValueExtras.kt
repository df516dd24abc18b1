/*
 * Holds a passenger name and pnrId plus optional analytics text and flags, and @Parcelize makes it
 * Parcelable so it can travel in a Bundle.
 */
package com.aa.android.model.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoredValueExtras(
    val firstName: String,
    val lastName: String,
    val pnrId: String,
    val pnrAnalyticsInfo: String = "",
    val isAnimationEnabled: Boolean = true,
    val isUnitTest: Boolean = false
) : Parcelable
