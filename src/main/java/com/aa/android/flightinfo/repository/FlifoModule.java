/*
 * Supplies a FlightStatusApi and a FlightStatusRepository wrapping the API it is given; both
 * methods create new objects on every call.
 */
package com.aa.android.flightinfo.repository;

import com.aa.android.flightinfo.network.api.FlightStatusApi;

import dagger.Provides;

@dagger.Module
public class FlifoModule {

    @Provides
    public FlightStatusRepository provideFlightStatusRepository(FlightStatusApi flightStatusApi) {
        return new FlightStatusRepository(flightStatusApi);
    }

    @Provides
    public FlightStatusApi provideFlightStatusApi() {
        return new FlightStatusApi();
    }
}
