/*
 * A non-null cue passes its relevantReservation to RateMeValidator.rate along with the parent
 * activity, and a null cue does nothing.
 */
package com.aa.android.home.v2

import androidx.fragment.app.FragmentActivity

import com.aa.android.rateapp.RateMeValidator

internal class RateMeLauncher(private val parentActivity: FragmentActivity) : (TravelCueV2?) -> Unit {
    override fun invoke(tc: TravelCueV2?) {
        tc?.let {
            RateMeValidator.rate(
                parentActivity,
                it.relevantReservation
            )
        }
    }
}
