/*
 * Holds the flight card header data for a view. setDataProvider replaces model with the provider's
 * LiveData, so observers must subscribe after that call.
 */
package com.aa.android.flightcard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.flightcard.model.FlightCardHeaderModel

class FlightCardHeaderViewModel : ViewModel() {

    var model: LiveData<FlightCardHeaderModel>? = null

    fun setDataProvider(dataProvider: FlightCardDataProvider<FlightCardHeaderModel>) {
        model = dataProvider.observeNewDataAvailable()
    }
}
