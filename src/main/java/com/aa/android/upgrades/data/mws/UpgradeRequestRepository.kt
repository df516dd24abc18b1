/*
 * Builds a passenger list without duplicates from the chosen flight segments, and sends
 * instant-upgrade requests through DataRequestManager. addPassengersFromSelectedSegments matches
 * each selected segment id against the flight data and uses passengerIdExists so a traveler on
 * several segments is added once. requestUpgradeService wraps the UpgradeApi call in a request
 * object keyed by service name plus record locator, then hands it to DataRequestManager.
 */
package com.aa.android.upgrades.data.mws

import com.aa.android.model.Passenger
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.model.upgrades.InstantUpgrade
import com.aa.android.model.upgrades.UpgradeRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.NetworkDataUtils

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class UpgradeRequestRepository @Inject constructor(
    var dataRequestManager: DataRequestManager,
    var upgradeApi : UpgradeApi
){
    private val TAG = "UpgradeRequestRepository"
    /**
     * Key prefix; the record locator is appended on each call, so each booking gets its own key.
     */
    private val requestUpgradeService = TAG + "requestUpgradeService"

    /**
     * The result follows segmentIds order, then segment order, then traveler order. A null
     * flightData, no matching segment or null travelerIds gives no passengers for that id.
     */
    fun  addPassengersFromSelectedSegments(
        segmentIds: List<Int>,
        flightData: FlightData?
    ): List<Passenger> {

        val passengers: MutableList<Passenger> = mutableListOf()
        for (selectedSegmentID: Int in segmentIds) {

            flightData?.let { flyData ->

                flyData.segments.forEach { segment ->

                    if (segment.flightId == selectedSegmentID) {

                        segment.travelerIds?.forEach { segmentTravelerId ->

                            // Add the traveler to the passengers list only if he/she is not already there
                            if (!passengerIdExists(segmentTravelerId, passengers)) {

                                // Finds the traveler by list equality with a TravelerData built
                                // from the id alone; -1 means no match, and that traveler is
                                // skipped.
                                val travelerDataIndex: Int =  flyData.travelers.indexOf(TravelerData(segmentTravelerId))
                                if (travelerDataIndex != -1) {

                                    flyData.travelers[travelerDataIndex]?.let { travelerData ->

                                        passengers.add(Passenger(
                                            travelerData.firstName,
                                            travelerData.lastName,
                                            travelerData.travelerID))
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        return passengers

    }

    /**
     * Linear scan comparing each passenger's id with the traveler id.
     */
    private fun passengerIdExists(travelerId: String, passengers: List<Passenger>): Boolean {
        // Returns true if traveler ID exists in the passenger list
        passengers.forEach { passenger ->

            if (passenger.id == travelerId) return true

        }

        return false
    }

    /**
     * Example: recordLocator ABC123 gives the key
     * UpgradeRequestRepositoryrequestUpgradeServiceABC123. The Observable from upgradeApi is
     * passed in as it is, so DataRequestManager decides when it is subscribed.
     */
    fun  requestUpgradeService(upgradeRequest: UpgradeRequest): Observable<DataResponse<InstantUpgrade>> {
        val request =
            NetworkDataUtils.getDataRequestObj(requestUpgradeService + upgradeRequest.recordLocator, upgradeApi.requestUpgrade(upgradeRequest), InstantUpgrade::class.java)
        return dataRequestManager.getData(request)
    }

}
