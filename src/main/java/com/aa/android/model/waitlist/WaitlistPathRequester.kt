/*
 * Enumerates waitlist request origins, each with a two-letter headerValue; Parcelize lets values
 * travel inside a Bundle.
 */
package com.aa.android.model.waitlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class WaitlistPathRequester(val headerValue: String) : Parcelable {
    RESERVATION("rf"),
    FLIGHT_STATUS("fs"),
    STANDBY_CARD("sb"),
    SAME_DAY_FLIGHT_CHANGE("sd")
}
