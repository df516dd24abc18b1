/*
 * Sends each walk time string to estimatedWalkTime through postValue, which can be called off the
 * main thread.
 */
package com.aa.android.home.v2

internal class WalkTimePoster(private val fragment: TravelCueFragment) : (String) -> Unit {
    override fun invoke(timeInMinutes: String) {
        fragment.viewModel.estimatedWalkTime.postValue(timeInMinutes)
    }
}
