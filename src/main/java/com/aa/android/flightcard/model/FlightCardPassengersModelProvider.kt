/*
 * Builds a passenger model for a flight card from one flight and an optional segment, and
 * publishes it through LiveData. setData builds the model on the calling thread and posts it, so
 * observers of observeNewDataAvailable get it later on the main thread. If several values are
 * posted before that runs, only the last is delivered. Each traveler on the flight becomes one map
 * entry keyed by traveler ID, holding name, seat, SSRs, requests and a test tag.
 */
package com.aa.android.flightcard.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.feature.flightcard.AAFeatureFlightMenu
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.util.BusinessUtils
import java.util.HashMap

class FlightCardPassengersModelProvider : FlightCardDataProvider<FlightCardPassengersModel>() {

    private val newPassengerModelData: MutableLiveData<FlightCardPassengersModel> = MutableLiveData()

    private fun createModel(flight: FlightData, segment: SegmentData?): FlightCardPassengersModel {
        val model = FlightCardPassengersModel().apply {
            seatDataMap = seatDataMap(flight, segment)
            // 90 is the relevancy value that permits changing seats
            allowSeatChange = AAFeatureFlightMenu.getNativeInstance().getSeatsRelevancy(flight, segment) == 90
            showSSRs = true
            showSeats = true
        }
        return model
    }

    /**
     * With a null segment the tag ends in "null", since %s formats a null flightId that way;
     * traveler "T1" on flight "F9" gives tvPassengerSeatT1F9.
     */
    private fun espressoTag(segment: SegmentData?, travelerId: String): String {
        return String.format(
            "tvPassengerSeat%s%s",
            travelerId,
            segment?.flightId
        )
    }

    private fun getFullNameProperCase(flight: FlightData?, travelerId: String): String {
        return flight?.travelerDataForTravId(travelerId)?.fullNameProperCase ?: ""
    }

    private fun seatDataMap(flight: FlightData?, segment: SegmentData?): MutableMap<String, PassengerDataModel> {
        return HashMap<String, PassengerDataModel>().apply {
            // A null flight or travelers list yields an empty map; a repeated traveler ID
            // overwrites the earlier entry.
            flight?.travelers?.forEach { traveler ->
                val travId = traveler.travelerID
                put(
                    travId, PassengerDataModel().apply {
                        fullName = getFullNameProperCase(flight, travId)
                        seatNumber = seatNumber(flight, segment, travId)
                        ssrs = segment?.getSsrsForTravelerId(travId) ?: emptyList()
                        espressoTag = espressoTag(segment, travId)
                        requests = segment?.getRequestsForTravelerId(travId)?.filterNotNull() ?: emptyList()
                    }
                )
            }
        }
    }

    private fun seatNumber(flight: FlightData?, segment: SegmentData?, travelerId: String): String {
        // Removes leading and trailing spaces and control characters from the seat text.
        return AATextUtils.alt(BusinessUtils.getSeatNumber(flight, segment, travelerId))
            .trim { char -> char <= ' ' }.toString()
    }

    override fun observeNewDataAvailable(): LiveData<FlightCardPassengersModel> {
        return newPassengerModelData
    }

    fun setData(flightData: FlightData, segment: SegmentData?) {
        newPassengerModelData.postValue(createModel(flightData, segment))
    }
}
