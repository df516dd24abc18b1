/*
 * Exposes one reservation, identified by first name, last name and record locator, as a stream of
 * FlightData load results for a flight card. Callers watch the LiveData from
 * observeNewDataAvailable and then call getData; each call subscribes to the repository once and
 * posts one DataRequest for each success or error response it delivers. A forced call first clears
 * the repository's cached reservation, so the fetch cannot be answered from that cache.
 */
package com.aa.android.flightinfo.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData

import com.aa.android.flightcard.data.DataRequest
import com.aa.android.flightcard.data.DataRequestStatus
import com.aa.android.home.v2.ReservationLegacyConverter
import com.aa.android.model.AAError
import com.aa.android.model.reservation.FlightData
import com.aa.android.network.exceptions.AAErrorException
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.functions.Consumer

@StabilityInferred(parameters = 0)
class ReservationProvider(
    val reservationRepository: ReservationRepository,
    val firstName: String,
    val lastName: String,
    val pnr: String
) : FlightCardProvider<FlightData>() {

    /**
     * Returns the inherited dataRequest holder itself, not a copy, so observers see every value
     * that getData later posts.
     */
    override fun observeNewDataAvailable(): MutableLiveData<DataRequest<FlightData>> {
        return dataRequest
    }

    /**
     * The forcedNetworkCall flag is copied into every posted DataRequest, so observers can tell a
     * user-forced refresh from a normal load.
     */
    override fun getData(forcedNetworkCall: Boolean) {
        if (forcedNetworkCall) {
            // Clearing must come before the subscription below, or the repository could still
            // answer from the old cached reservation.
            reservationRepository.clearReservationCache(firstName, lastName, pnr)
        }

        // Nothing keeps the result of subscribe, so the subscription cannot be cancelled from here
        // and each call to getData starts a new one.
        reservationRepository.getReservation(firstName, lastName, pnr)
            .subscribe(
                object : Consumer<DataResponse<Reservation>> {
                    @Throws(Exception::class)
                    override fun accept(dataResponse: DataResponse<Reservation>) {
                        when (dataResponse) {
                            is DataResponse.Success -> {
                                // The repository's Reservation entity is turned into the legacy
                                // FlightData model that this provider's type parameter declares.
                                val legacyReservation = ReservationLegacyConverter.convertToLegacy(dataResponse.value)
                                dataRequest.postValue(
                                    DataRequest(
                                        forcedNetworkCall,
                                        DataRequestStatus.COMPLETE,
                                        legacyReservation
                                    )
                                )
                            }
                            is DataResponse.Error -> {
                                var aaError = AAError()
                                // The response's throwable is wrapped so that observers always get
                                // an AAError, whatever kind of exception the repository reported.
                                aaError = AAErrorException.wrap(dataResponse.throwable).aaError
                                dataRequest.postValue(
                                    DataRequest(
                                        forcedNetworkCall,
                                        DataRequestStatus.ERROR,
                                        null,
                                        aaError
                                    )
                                )
                            }
                            else -> {
                                // no-op
                            }
                        }
                    }
                },
                object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        // Errors signalled on the stream itself, rather than as a
                        // DataResponse.Error value, end up in the same ERROR status with no data.
                        dataRequest.postValue(
                            DataRequest(
                                forcedNetworkCall,
                                DataRequestStatus.ERROR,
                                null,
                                AAErrorException.wrap(throwable).aaError
                            )
                        )
                    }
                }
            )
    }
}
