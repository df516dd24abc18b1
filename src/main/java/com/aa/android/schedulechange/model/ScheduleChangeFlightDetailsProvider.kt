/*
 * Builds a flight-card detail model holding a segment's cabin class name and duration and
 * publishes it through LiveData for a flight card to observe. Callers set isOriginalTab first,
 * then call setData; each call builds a fresh model and replaces the observed value.
 */
package com.aa.android.schedulechange.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.flightcard.R
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.flightcard.model.FlightCardDetailModel

class ScheduleChangeFlightDetailsProvider :
    FlightCardDataProvider<FlightCardDetailModel>() {

    private val newAircraftBannerModelData = MutableLiveData<FlightCardDetailModel>()
    /**
     * Read only when a model is built, so changing it later does not recolor a model that was
     * already posted.
     */
    var isOriginalTab = false

    fun setData(segmentData: SeatReaccomSegmentData) {
        newAircraftBannerModelData.postValue(createModel(segmentData))
    }

    override fun observeNewDataAvailable(): LiveData<FlightCardDetailModel> {
        return newAircraftBannerModelData
    }

    private fun createModel(segmentData: SeatReaccomSegmentData?): FlightCardDetailModel {
        val model = FlightCardDetailModel()
        segmentData?.let {
            model.cabin = AATextUtils.alt(it.cabinClass.name)
            model.flightTime = AATextUtils.alt(it.duration)
        }

        // Gray text marks the original itinerary's values; otherwise the model keeps its default
        // colors.
        if (isOriginalTab) {
            model.cabinTextColor =
                AALibUtils.get().getColor(R.color.american_blue_gray)
            model.flightTimeTextColor =
                AALibUtils.get().getColor(R.color.american_blue_gray)
        }
        return model
    }
}
