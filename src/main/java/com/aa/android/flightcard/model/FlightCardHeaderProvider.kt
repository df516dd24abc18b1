/*
 * Builds the flight card header from a flight and its segment, and hands it out through LiveData.
 * setData runs createHeaderModel and posts the result to observers of observeNewDataAvailable. The
 * record locator may carry a reservation status suffix, depending on a feature relevancy check and
 * the status.
 */
package com.aa.android.flightcard.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.aabase.AALibUtils
import com.aa.android.feature.flightcard.AAFeaturePNRStatus
import com.aa.android.flightcard.R
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.TicketStatus

class FlightCardHeaderProvider : FlightCardDataProvider<FlightCardHeaderModel>() {
    /**
     * Shared by setData and observeNewDataAvailable, so observers see the latest posted header.
     */
    private val newFlightCardHeaderModelData = MutableLiveData<FlightCardHeaderModel>()

    /**
     * postValue allows calls off the main thread; if several land before dispatch, observers get
     * only the last model.
     */
    fun setData(flightData: FlightData?, segmentData: SegmentData?) {
        newFlightCardHeaderModelData.postValue(
            createHeaderModel(flightData, segmentData)
        )
    }

    override fun observeNewDataAvailable(): LiveData<FlightCardHeaderModel> {
        return newFlightCardHeaderModelData
    }

    /**
     * Missing segment data yields empty codes and date; missing flight data yields an empty
     * locator and no travel alert.
     */
    fun createHeaderModel(
        flightData: FlightData?,
        segmentData: SegmentData?
    ): FlightCardHeaderModel = FlightCardHeaderModel().apply {
        originAirportCode = segmentData?.originAirportCode ?: ""
        destinationAirportCode = segmentData?.destinationAirportCode ?: ""
        departDate = segmentData?.getDepartDate() ?: ""
        recordLocator = createHeaderRecordLocator(flightData)
        hasTravelAlert = flightData?.hasTravelAlert() ?: false
    }

    /**
     * Returns the bare pnr unless the status is relevant, has a nonzero resource id and is not
     * HELD.
     */
    private fun createHeaderRecordLocator(flightData: FlightData?): String? {
        return if (flightData == null) {
            ""
        } else {
            var pnr: String? = flightData.pnr
            val status = TicketStatus.fromString(flightData.reservationStatus)
            // Any nonzero relevancy value turns on the status suffix.
            val showReservationStatus =
                AAFeaturePNRStatus.getNativeInstance().getPNRStatusRelevancy(flightData) != 0
            val isPendingReservation = status != TicketStatus.HELD
            if (showReservationStatus) {
                val displayStringId = status.resourceId
                if (displayStringId != 0) {
                    // -1 means the raw reservation status is shown instead of a string resource
                    if (displayStringId == -1) {
                        if (isPendingReservation) {
                            // Without both the pnr and the raw status, the locator becomes null
                            // rather than the bare pnr.
                            pnr = if (pnr != null && flightData.reservationStatus != null) {
                                AALibUtils.get().getString(
                                    R.string.Record_Locator_status,
                                    pnr,
                                    flightData.reservationStatus
                                )
                            } else {
                                null
                            }
                        }
                    } else if (isPendingReservation) {
                        // A null pnr stays null.
                        pnr = pnr?.let {
                            AALibUtils.get().getString(
                                R.string.Record_Locator_status,
                                it,
                                AALibUtils.get().getString(displayStringId)
                            )
                        }
                    }
                }
            }
            pnr
        }
    }
}
