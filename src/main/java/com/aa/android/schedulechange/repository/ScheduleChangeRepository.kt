package com.aa.android.schedulechange.repository

import com.aa.android.model.reservation.FlightData
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.schedulechange.api.SeatReaccomApi
import com.aa.android.schedulechange.model.SeatReaccomData
import com.aa.android.schedulechange.model.SeatReaccomRequest
import rx.Subscription

/**
 * Repository that is used for
 * 1) accessing network calls (See [SeatReaccomApi])
 * 2) caching the last returned result. (Bind SeatAPI to cache the latest response)
 */
class ScheduleChangeRepository {

    var seatReaccomCache = SeatReaccomCache()
    var seatReaccomApi = SeatReaccomApi()

    fun getSeatsReaccomData(seatReaccomRequest: SeatReaccomRequest,
                            flightData: FlightData?, listener: RxRequestListener<SeatReaccomData>): Subscription? {

        // On a cache hit the listener is called at once on the caller's thread, and null is
        // returned because there is nothing to unsubscribe.
        val data = seatReaccomCache.retrieveFromCache(seatReaccomRequest, flightData)

        //If the cached data is not null we just return the result
        if(data != null) {
            listener.onSuccess(data)
            return null
        }

        //unable to retrieve data from cache request all info from network
        return seatReaccomApi.getSeatsReaccomData(seatReaccomRequest, object: RxRequestListener<SeatReaccomData>() {
           // Errors are not cached, so the next call goes to the network again.
           override fun onError(e: Throwable) {
               listener.onError(e)
           }

           override fun onSuccess(seatReaccomData: SeatReaccomData) {
               //On success cache data and return the result
               seatReaccomCache.cacheResult(seatReaccomRequest, flightData, seatReaccomData)
               listener.onSuccess(seatReaccomData)
           }
        })
    }

}
