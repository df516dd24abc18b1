/*
 * Requests flight schedules between two airports for a month and day from /flightSchedules, with
 * the response typed as SegmentList. The isFlightStatus flag only chooses the searchType query
 * value, "flightStatus" or "schedule". The optional time is sent as departuretime.
 */
package com.aa.android.network.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aa.android.model.util.SegmentList;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.listeners.ResponseListener;

import retrofit.http.GET;
import retrofit.http.Query;

public abstract class FlightSchedulesApi extends RetrofitCallable<SegmentList, FlightSchedulesApi.Service> {

    private FlightSchedulesApi() {
        super(SegmentList.class, Service.class);
    }

    public static void getFlightScedules(@NonNull final AASpicyManager spicyManager, @NonNull String origCode, @NonNull String destCode,
                                         int month, int day, @Nullable String time, boolean isFlightStatus,
                                         @NonNull ResponseListener<SegmentList> requestListener) {
        create(origCode, destCode, month, day,time, isFlightStatus).execute(spicyManager, requestListener);
    }

    public static FlightSchedulesApi create(@NonNull final String origCode, @NonNull final String destCode,
                                            final int month, final int day, @Nullable final String time, boolean isFlightStatus) {
        // The flag is resolved once when the request is created; the anonymous request captures
        // only the resulting string.
        final String searchType = isFlightStatus ? "flightStatus" : "schedule";

        return new FlightSchedulesApi() {
            @Override
            protected SegmentList call(final Service service) throws Exception {
                // Service declares day before month, so here the arguments are in the reverse of
                // create's (month, day) order. Each still reaches its own query name, departureDay
                // or departureMonth.
                return service.getFlightSchedules(origCode, destCode, day, month, time, searchType);
            }
        };
    }

    interface Service {
        @GET("/flightSchedules")
        SegmentList getFlightSchedules(@Query("origin") String departCode, @Query("destination") String arrivalCode,
                                             @Query("departureDay") int day, @Query("departureMonth") int month,
                                             @Query("departuretime") String time, @Query("searchType") String searchType);
    }
}
