/*
 * Looks up flight status by flight number and departure month and day with a GET to /flightstatus,
 * typed as FlightStatusSegmentList. getFlightSearch builds the request with create, executes it on
 * the given spice manager and delivers the list to the listener.
 */
package com.aa.android.network.api;

import android.support.annotation.NonNull;

import com.aa.android.model.util.FlightStatusSegmentList;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.listeners.ResponseListener;

import retrofit.http.GET;
import retrofit.http.Query;

public abstract class FlightSearchApi extends RetrofitCallable<FlightStatusSegmentList, FlightSearchApi.Service> {

    private FlightSearchApi() {
        super(FlightStatusSegmentList.class, Service.class);
    }

    public static void getFlightSearch(final @NonNull AASpicyManager spicyManager, @NonNull final String flightNum, final int month,
                                 final int day, @NonNull final ResponseListener<FlightStatusSegmentList> listener) {
        create(flightNum, month, day).execute(spicyManager, listener);
    }

    public static FlightSearchApi create(@NonNull final String flightNum, final int month, final int day) {
        return new FlightSearchApi() {
            @Override
            protected FlightStatusSegmentList call(final Service service) throws Exception {
                // Service takes month, day and then flight number, while create takes the flight
                // number first. Each value maps to its own query name, so only the Java argument
                // order differs.
                return service.getFlightSearch(month, day, flightNum);
            }
        };
    }

    interface Service {
        @GET("/flightstatus")
        FlightStatusSegmentList getFlightSearch(@Query("departureMonth") int month, @Query("departureDay") int day, @Query("flightNumber") String flightNum);
    }
}
