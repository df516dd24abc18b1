/*
 * Holds the flight card detail data for a view. setDataProvider replaces model with the provider's
 * LiveData, so observers must subscribe after that call.
 */
package com.aa.android.flightcard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.flightcard.model.FlightCardDetailModel

class FlightCardDetailViewModel : ViewModel() {

    var model: LiveData<FlightCardDetailModel>? = null

    fun setDataProvider(dataProvider: FlightCardDataProvider<FlightCardDetailModel>) {
        model = dataProvider.observeNewDataAvailable()
    }
}
