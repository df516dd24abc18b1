package com.aa.android.flightinfo.search.viewmodel

import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.airport.Airport
import com.aa.dataretrieval2.DataResponse

@Deprecated("Do NOT use this. Inject ResourceRepository into your class instead.")
object AirportLocationLookup {

    /**
     * Must be assigned before getAirportsForLocation runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resourceRepository: ResourceRepository

    /**
     * Retrieves the airports for the specific lat/long coordinates and notifies the listener with
     * the results.
     *
     * @param lat Latitude of the location.
     * @param lon Longitude of the location.
     * @param listener Listener that receives the list of nearby airports when at least one was
     * found, or is told that the lookup failed.
     */
    @Deprecated("Don't use this.")
    fun getAirportsForLocation(lat: Double, lon: Double, listener: Listener) {
        resourceRepository.getAirportByPoint(lat, lon)
            .subscribe(
                { response ->
                    if (response is DataResponse.Success) {
                        // A success with an empty airport list notifies neither listener method.
                        if (response.value.airportLookup.airportList.size > 0) {
                            listener.nearbyAirport(response.value.airportLookup.airportList)
                            return@subscribe
                        }
                    }
                    // Only DataResponse.Error or a stream error reaches
                    // failedToRetrieveNearbyAirport.
                    if (response is DataResponse.Error) {
                        listener.failedToRetrieveNearbyAirport()
                    }
                },
                {
                    listener.failedToRetrieveNearbyAirport()
                }
            )
    }

    /**
     * At most one of these is called per lookup.
     */
    interface Listener {
        fun failedToRetrieveNearbyAirport()
        fun nearbyAirport(airport: List<Airport>)
    }
}
