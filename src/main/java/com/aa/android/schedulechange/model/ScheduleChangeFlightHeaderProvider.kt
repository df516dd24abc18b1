/*
 * Turns a schedule-change segment into a flight-card header model with origin, destination, a
 * long-form departure date and fixed schedule-change colors and text styles, and publishes it
 * through LiveData. setData builds the model through createHeaderModel, which formats the date
 * with getFormattedDepartDate, then posts it; observers receive it from observeNewDataAvailable.
 */
package com.aa.android.schedulechange.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.flightcard.model.FlightCardHeaderModel
import com.aa.android.schedulechange.R

class ScheduleChangeFlightHeaderProvider : FlightCardDataProvider<FlightCardHeaderModel>() {

    private val scheduleChangeFlightCardHeaderModelData = MutableLiveData<FlightCardHeaderModel>()

    fun setData(segmentData: SeatReaccomSegmentData) {
        val model = createHeaderModel(segmentData)
        // postValue delivers on the main thread, so only the latest of several quick calls may
        // reach observers.
        scheduleChangeFlightCardHeaderModelData.postValue(model)
    }

    private fun createHeaderModel(seatReaccomSegmentData: SeatReaccomSegmentData): FlightCardHeaderModel {
        return FlightCardHeaderModel().apply {
            departDate = getFormattedDepartDate(seatReaccomSegmentData)
            destinationAirportCode = seatReaccomSegmentData.destinationAirportCode
            originAirportCode = seatReaccomSegmentData.originAirportCode
            cityToArrowColor = AALibUtils.get().context.resources
                .getColor(R.color.american_dark_blue_grey)
            airportCodeTextColor = AALibUtils.get().context.resources
                .getColor(R.color.american_darkish_blue)
            dateTextColor = AALibUtils.get().context.resources
                .getColor(R.color.american_blue_gray)
            dateTextStyle = R.style.ScheduleChange_dateTextStyle
            airportCodeTextStyle = R.style.ScheduleChange_Airportcode_text
        }
    }

    private fun getFormattedDepartDate(seatReaccomSegmentData: SeatReaccomSegmentData): String {
        return seatReaccomSegmentData.let {
            // The departDate string must parse with parseDateFromAA; a null result makes the !!
            // throw NullPointerException, and setData then posts nothing.
            val date = AADateTimeUtils.parseDateFromAA(it.departDate)!!
            AADateTimeUtils.getAADateFullStr(date)
        }
    }

    override fun observeNewDataAvailable(): LiveData<FlightCardHeaderModel> {
        return scheduleChangeFlightCardHeaderModelData
    }
}
