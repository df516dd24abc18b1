/*
 * Plain value holder: only showTrackYourBags is required, and counts default to zero.
 */
package com.aa.android.home.v2

data class TrackYourBagsDetails(
    val showTrackYourBags: Boolean,

    val bagsDelayedOrEarly: Boolean? = false,
    val numberOfBags: Int = 0,
    val numberOfDelayedBags: Int = 0,
    val numberOfEarlyBags: Int = 0
)
