/*
 * Provides the location stack as singletons layered on one another. `LocationPermissions` is built
 * from the `Application`, and `LocationProvider` takes those permissions. Both `PresenceProvider`
 * and `NearbyAirportProvider` take that `LocationProvider` plus `ResourceRepository`. Since every
 * binding is `Singleton`-scoped, the presence and nearby-airport providers share one
 * `LocationProvider` instance within the component.
 */
package com.aa.android.di.feature

import android.app.Application
import com.aa.android.flightinfo.search.view.NearbyAirportProvider
import com.aa.android.location.DefaultLocationProvider
import com.aa.android.location.DefaultNearbyAirportProvider
import com.aa.android.location.DefaultPresenceProvider
import com.aa.android.location.LocationPermissions
import com.aa.android.location.LocationProvider
import com.aa.android.location.PresenceProvider
import com.aa.data2.configuration.appConfig.ResourceRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LocationAndPresenceModule {

    @Provides
    @Singleton
    fun providesLocationPermissions(application: Application) = LocationPermissions(application)

    @Provides
    @Singleton
    fun providesLocationProvider(application: Application, locationPermissions: LocationPermissions): LocationProvider {
        return DefaultLocationProvider(application, locationPermissions)
    }

    @Provides
    @Singleton
    fun providesPresence(application: Application, locationProvider: LocationProvider,
                         resourceRepository: ResourceRepository): PresenceProvider {
        return DefaultPresenceProvider(application, locationProvider, resourceRepository)
    }

    @Provides
    @Singleton
    fun providesNearbyAirportProvider(application: Application, locationProvider: LocationProvider,
                                      resourceRepository: ResourceRepository): NearbyAirportProvider {
        return DefaultNearbyAirportProvider(locationProvider, resourceRepository)
    }
}
