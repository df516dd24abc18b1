/*
 * Declares the operations a reservation-search view model offers for deeplinks, analytics and the
 * end of view animation.
 */
package com.aa.android.findtrip.viewModel

import androidx.lifecycle.LiveData

interface ReservationSearchViewModelContract {
    fun cleanDeeplinkFlags()
    fun handleDeeplinkFor(targetActivityCode: String, tabIndex: Int, deeplinkData: String? = null, deeplinkExtra: String? = null): LiveData<Boolean>
    fun sendAnalytics()
    fun viewFinishedAnimating()
}
