/*
 * Parcelable, mutable schedule-change record whose fields all have defaults, so it can be built
 * with no arguments.
 */
package com.aa.android.model.reservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleChangeInfo(
    var timeStamp: String? = null,
    var osiIndex: Int = 0,
    var remarkText: String? = null
) : Parcelable
