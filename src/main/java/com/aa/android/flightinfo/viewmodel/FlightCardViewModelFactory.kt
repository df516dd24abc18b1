/*
 * Builds a FlightCardViewModel from the given Bundle of extras and FlightData card provider,
 * passing both through unchanged for whatever view model class is requested.
 */
package com.aa.android.flightinfo.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aa.android.model.reservation.FlightData

class FlightCardViewModelFactory(
        val extras: Bundle,
        val dataProvider: FlightCardProvider<FlightData>
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return FlightCardViewModel(extras, dataProvider) as T
    }
}
