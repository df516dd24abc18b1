/*
 * Test Dagger module that creates a new FlightStatusApi and wraps a given API in a new
 * FlightStatusRepository. It has no no-argument constructor, so any component using it needs an
 * instance passed to its builder, as TestFlifoComponent does.
 */
package com.aa.android.flightinfo.di;

import androidx.annotation.Nullable;

import com.aa.android.flightinfo.network.api.FlightStatusApi;
import com.aa.android.flightinfo.repository.FlightStatusRepository;
import com.aa.android.model.reservation.SegmentList;

import dagger.Provides;

@dagger.Module
public class MockFlifoModule {

    private SegmentList flightStatusSegmentList;
    private SegmentList singleSegmentList;

    /**
     * The second list may be null, as its annotation allows.
     */
    public MockFlifoModule(SegmentList flightStatusSegmentList, @Nullable SegmentList singleSegmentList) {
        this.flightStatusSegmentList = flightStatusSegmentList;
        this.singleSegmentList = singleSegmentList;
    }

    @Provides
    public FlightStatusRepository provideFlightStatusRepository(FlightStatusApi api) {
        return new FlightStatusRepository(api);
    }

    @Provides
    public FlightStatusApi provideFlightStatusApi() {
        return new FlightStatusApi();
    }

}
