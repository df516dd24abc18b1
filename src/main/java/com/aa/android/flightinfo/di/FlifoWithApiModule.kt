/*
 * Dagger module built around a FlightStatusApi passed in by its creator; each unscoped request for
 * FlightStatusRepository gets a new repository wrapping that same API.
 */
package com.aa.android.flightinfo.di

import com.aa.android.flightinfo.network.api.FlightStatusApi
import com.aa.android.flightinfo.repository.FlightStatusRepository
import dagger.Module
import dagger.Provides

@Module
class FlifoWithApiModule(
    val flightStatusApi: FlightStatusApi
) {
    @Provides
    fun provideFlightStatusRepository(): FlightStatusRepository {
        return FlightStatusRepository(flightStatusApi)
    }
}
