/*
 * Chains the user's location into an airport lookup. Each UserLocation is flatMapped to the
 * repository's getAirportByPoint stream. Each DataResponse from that stream is converted to a
 * NearbyAirportResponse. Locations other than Success yield a single Unavilable, so callers always
 * get a response.
 */
package com.aa.android.location

import com.aa.android.flightinfo.search.view.NearbyAirportProvider
import com.aa.android.flightinfo.search.view.NearbyAirportResponse
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable

class DefaultNearbyAirportProvider(
    val locationProvider: LocationProvider,
    val resourceRepository: ResourceRepository
) : NearbyAirportProvider {

    override fun getNearbyAirport(): Observable<NearbyAirportResponse> {
        return locationProvider.getUserLocation()
            .filter { it !is DataResponse.Loading<*> }
            .flatMap { userLocation ->
                if (userLocation is UserLocation.Success) {
                    val latitude = userLocation.coordinates.latitude
                    val longitude = userLocation.coordinates.longitude

                    // Only latitude and longitude are passed; the fix's accuracy is ignored.
                    return@flatMap resourceRepository.getAirportByPoint(latitude, longitude)
                        .map map@{
                            when {
                                // A Success whose airport list is empty (size 0) falls through to
                                // Unavilable, as does every non-Loading, non-Success response.
                                it is DataResponse.Success && it.value.airportLookup.airportList.size > 0 -> return@map NearbyAirportResponse.AirportFound(
                                    it.value.airportLookup.airportList
                                )
                                it is DataResponse.Loading -> return@map NearbyAirportResponse.Loading()
                                else -> return@map NearbyAirportResponse.Unavilable()
                            }
                        }
                }
                // Reached for PermissionDenied and Unavailable locations.
                Observable.just(NearbyAirportResponse.Unavilable())
            }
    }
}
