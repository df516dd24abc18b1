/*
 * Holds the seat-availability screen's state: the Slice read from intent extras, legend entries
 * and a legend-visibility flag. It also builds seat availability requests for each segment and
 * sends them through the repository. parseExtras fills slice from the Bundle.
 */
package com.aa.android.seats.availability

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.model.reservation.Leg
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.Slice
import com.aa.android.ui.LiveDataRequestManager
import com.aa.data2.booking.model.SeatsAvailabilityRequest
import com.aa.data2.booking.model.SeatsAvailabilityResponse
import com.aa.data2.seats.SeatsRepository
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import javax.inject.Inject

class SeatsAvailabilityViewModel @Inject constructor(val repository: SeatsRepository) : ViewModel() {
    var slice = MutableLiveData<Slice>()

    var seatsAvailabilityIsInit = false

    val legend = MutableLiveData<List<SeatsAvailabilityResponse.LegendEntry>>()

    /**
     * Starts false; the view reads it through showLegend, which exposes the same object as
     * read-only LiveData.
     */
    val _showLegend = MutableLiveData(false)
    val showLegend: LiveData<Boolean> = _showLegend

    /**
     * Only the segment's first leg is sent. With no legs the repository is not called, and the
     * manager wraps an error response whose message includes the leg list.
     */
    fun getSeatAvailability(segment: SegmentData): LiveDataRequestManager<SeatsAvailabilityResponse> {
        val leg = segment.legs?.firstOrNull()
        val request =
            leg?.let { getSeatsAvailabilityRequest(segment, it) }

        return if (leg != null && request != null) {
            LiveDataRequestManager(repository.postSeatsAvailability(request))
        } else {
            LiveDataRequestManager(
                DataResponse.Error(
                    DataError.UNKNOWN(),
                    ExceptionInInitializerError(),
                    "Failed to fetch seats availability for ${segment.legs}"
                )
            )
        }
    }

    private fun getSeatsAvailabilityRequest(segment: SegmentData, leg: Leg): SeatsAvailabilityRequest {
        val flightSegment = SeatsAvailabilityRequest.FlightSegment(
            segment.marketingCarrierCode,
            segment.marketingCarrierName,
            segment.flight,
            leg.originCode,
            leg.destinationCode,
            leg.departureDate
        )

        // All four cabin types are always requested, and the point of sale is the leg's origin
        // code, or an empty string when that code is null.
        return SeatsAvailabilityRequest(
            cabins = listOf("COACH", "PREMIUM_COACH", "BUSINESS", "FIRST"),
            flightSegment = flightSegment,
            merchandisingPOS = leg.originCode.orEmpty()
        )
    }

    fun parseExtras(extras: Bundle) {
        // Overwrites slice with the Parcelable stored under this key; a missing key sets slice to
        // null.
        slice.value = extras.getParcelable(
            "com.aa.android.slice"
        )
    }
}
