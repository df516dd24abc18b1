/*
 * Builds the aircraft banner model for a flight card from one segment and publishes it through
 * LiveData. A caller sets isOrignalTab, then calls setData, which turns the segment into a model
 * through createModel and posts it. Observers attached through observeNewDataAvailable receive it
 * on the main thread. The tab flag is only read while the model is built, so changing it later has
 * no effect until the next setData.
 */
package com.aa.android.schedulechange.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.flightcard.model.AircraftBannerModel
import com.aa.android.schedulechange.R
import com.google.android.material.datepicker.c

class ScheduleChangeFlightCardAircraftProvider : FlightCardDataProvider<AircraftBannerModel>(){

    private val newAircraftBannerModelData = MutableLiveData<AircraftBannerModel>()

    var isOrignalTab: Boolean = false

    private fun createModel(data: SeatReaccomSegmentData?): AircraftBannerModel {
        val aircraftBannerModel = AircraftBannerModel()
        if (data != null){
            aircraftBannerModel.showBanner = true
            aircraftBannerModel.aircraftType = AATextUtils.alt(data.aircraftType)
            aircraftBannerModel.showWifi = false
            aircraftBannerModel.isAircraftTypeHighlighted = data.highlightedFields.aircraftType
            if (isOrignalTab){
                aircraftBannerModel.aircraftTypeTextColor = c.f().getColor(R.color.american_blue_gray)
            }
        }
        return aircraftBannerModel
    }

    fun setData(segmentData: SeatReaccomSegmentData) {
        newAircraftBannerModelData.postValue(createModel(segmentData))
    }

    override fun observeNewDataAvailable(): LiveData<AircraftBannerModel> = newAircraftBannerModelData
}
