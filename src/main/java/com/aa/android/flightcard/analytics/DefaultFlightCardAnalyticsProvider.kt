/*
 * Builds flight-card analytics context data for one reservation: whether its pnr was seen before,
 * the reservation's analytics pnr info, and the cabin classes grouped by slice. A cache entry
 * keyed by the pnr is written after each call, so a later call for the same pnr finds it and
 * reports the reservation as loaded. With null flight data the returned map is empty and the cache
 * is left untouched.
 */
package com.aa.android.flightcard.analytics

import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.util.AABaseContextDataInterface
import com.aa.android.flightcard.R
import com.aa.android.model.reservation.FlightData
import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.ApplicationScope

class DefaultFlightCardAnalyticsProvider(val flightData: FlightData?, val isGuestReservation: Boolean, val cacheProvider: CacheProvider) : AABaseContextDataInterface {
    override fun getDefaultContextData(): Map<String, Any> {
        val contextData = HashMap<String, Any>()
        flightData?.let { fd ->
            val key = "ANALYTICS:FLIGHCARD:${fd.pnr}"
            var itineraryStatus: LoadedState = LoadedState.NEVER_LOADED_BEFORE
            // Any cached entry for this pnr, whatever its timestamp, counts as loaded before.
            // Guest reservations then count as loaded by the user, and others as loaded from the
            // customer hub.
            if (cacheProvider.get(key, ApplicationScope) is CacheResponse.Success) {
                itineraryStatus = if (isGuestReservation) LoadedState.LOADED_BY_USER else LoadedState.LOADED_FROM_CUSTOMER_HUB
            }
            contextData[AALibUtils.get().context.getString(R.string.context_reservation_add_status)] = itineraryStatus.value
            contextData["amr.pnr_info"] = fd.analyticsPnrInfo
            val cabinTypes = getCabinClassNames(fd)
            if (cabinTypes.isNotEmpty()) {
                contextData["amr.cabin_type"] = cabinTypes.toString()
            }
            // Written only after the status is read, so this call still reports the earlier state.
            // The stored time is never read here.
            cacheProvider.putForever(key, System.currentTimeMillis().toString(), ApplicationScope)
        }
        return contextData
    }

    /**
     * Joins cabin class names in segment order, with commas inside a slice and a bar between
     * slices, and skips segments without a cabin class. Example: slices 1, 1, 2 with classes A, B,
     * C give "A,B|C".
     */
    private fun getCabinClassNames(flight: FlightData): StringBuffer {
        val segments = flight.segments
        var prevSliceNumber = -1
        val cabinTypes = StringBuffer()

        for (i in segments.indices) {
            val sliceNumber = segments[i].sliceNumber
            val cabinClass = segments[i].cabinClass
            if (cabinClass != null) {
                val className = cabinClass.name
                when {
                    cabinTypes.isEmpty() -> cabinTypes.append(className)
                    else -> {
                        if (prevSliceNumber != sliceNumber) {
                            cabinTypes.append("|" + className!!)
                        } else {
                            cabinTypes.append("," + className!!)
                        }
                    }
                }
                // Updated only for segments that have a cabin class, so a skipped segment doesn't
                // split a slice.
                prevSliceNumber = sliceNumber
            }
        }
        return cabinTypes
    }

}
