/*
 * Sends each string pair to the view model's pois LiveData through postValue, which works from any
 * thread.
 */
package com.aa.android.home.v2

internal class PoisPoster(private val fragment: TravelCueFragment) : (Pair<String, String>) -> Unit {
    override fun invoke(pois: Pair<String, String>) {
        fragment.viewModel.pois.postValue(pois)
    }
}
