/*
 * Builds /flightstatus requests in two forms. The short form uses flight number, date and origin;
 * the long form adds traveler, reservation, segment and seat details. Both public get methods
 * return the request unexecuted and take an optional Cache-Control value. Cache keys are prefix,
 * month, day and flight number joined by underscores and upper-cased, built either from arguments
 * or from a finished response's query parameters. The two key builders must keep the same layout
 * to match.
 */
package com.aa.android.network.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aa.android.model.reservation.FlightStatusResults;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.util.AAUtils;
import com.squareup.okhttp.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

public abstract class FlightStatusApi extends RetrofitCallable<FlightStatusResults, FlightStatusApi.Service> {

    /**
     * The lowercase part of this prefix never appears in a finished key, since both key builders
     * upper-case the whole string.
     */
    public static final String CACHE_PREFIX = "AA:CACHE:flightstatus:";

    private FlightStatusApi() {
        super(FlightStatusResults.class, Service.class);
    }

    /**
     * cacheHeader is sent as the Cache-Control header; null leaves it out.
     */
    public static FlightStatusApi get(@NonNull String flightNum, int month, int day, @Nullable String originCode, @Nullable String cacheHeader) {
        return create(flightNum, month, day, originCode, cacheHeader);
    }

    private static FlightStatusApi create(@NonNull final String flightNumber, final int month, final int day,
                                          @Nullable final String originCode, @Nullable final String cacheHeader) {
        return new FlightStatusApi() {
            @Override
            protected FlightStatusResults call(final Service service) throws Exception {
                return service.getFlightStatus(flightNumber, month, day, originCode, cacheHeader);
            }
        };
    }

    /**
     * Example: flight "aa100", month 7, day 4 gives "AA:CACHE:FLIGHTSTATUS:7_4_AA100". Month and
     * day are not zero-padded. The int query values that getCacheKeyFromResponse reads back are
     * not padded either, so both paths give the same key.
     */
    public static String createCacheKey(@NonNull String flightNumber, int month, int day) {
        String convertToString = CACHE_PREFIX + month + "_" + day + "_" + flightNumber;
        return convertToString.toUpperCase();
    }

    public static String getCacheKeyFromResponse(@NonNull Response response){
        // If splitting the query fails, the exception is printed and the key is still built from
        // these initial values instead of failing.
        String departureMonth = new String();
        String departureDay = new String();
        String flightNumber = new String();
        try {
            Map<String,String> map = AATextUtils.splitQuery(response.request().url());
            departureMonth = map.get("departureMonth");
            departureDay = map.get("departureDay");
            flightNumber = map.get("flightNumber");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return (CACHE_PREFIX + departureMonth + "_" + departureDay + "_" + flightNumber).toUpperCase();
    }

    /**
     * The long form adds names, record locator, traveler id, segment and seat data to the short
     * form's parameters. segmentId and seatNumberRequired are primitives, so every request of this
     * form carries them.
     */
    public static FlightStatusApi get(@NonNull String flightNum, int month, int day, @Nullable String seatNumber, boolean seatNumberRequired, @Nullable String firstName, @Nullable String lastName, @Nullable String recordLocator, @Nullable String travelerId, int segmentId, @Nullable String originCode, @Nullable String cacheHeader) {
        return create(flightNum, month, day, seatNumber, seatNumberRequired, firstName, lastName, recordLocator, travelerId, segmentId, originCode, cacheHeader);
    }

    private static FlightStatusApi create(@NonNull final String flightNum, final int month, final int day,
                                          @Nullable final String seatNumber, final boolean seatNumberRequired,
                                          @Nullable final String firstName, @Nullable final String lastName,
                                          @Nullable final String recordLocator, @Nullable final String travelerId,
                                          final int segmentId, @Nullable final String originCode, @Nullable final String cacheHeader) {
        return new FlightStatusApi() {
            @Override
            protected FlightStatusResults call(final Service service) throws Exception {
                // The order here differs from create's: names and locator come before origin,
                // segment and traveler, and the seat values come last. Each value still reaches
                // the query name declared in Service.
                return service.getFlightStatus(flightNum, month, day, firstName, lastName, recordLocator,originCode,segmentId, travelerId, seatNumber, seatNumberRequired, cacheHeader);
            }
        };
    }

    interface Service {

        /**
         * The two overloads share a path and are told apart only by their parameter lists. This
         * one sends seatNumber as seatNo and seatNumberRequired as seatNoRequired.
         */
        @GET("/flightstatus")
        FlightStatusResults getFlightStatus(@Query("flightNumber") String flightNum, @Query("departureMonth") int month,
                                            @Query("departureDay") int day, @Query("firstName") String firstName,
                                            @Query("lastName") String lastName, @Query("recordLocator") String recordLocator,
                                            @Query("originCode") String originCode,@Query("segmentId") int segmentId,
                                            @Query("travelerId") String travelerId, @Query("seatNo") String seatNo,
                                            @Query("seatNoRequired") boolean seatNoRequired,@Header("Cache-Control") String cacheHeader);

        @GET("/flightstatus")
        FlightStatusResults getFlightStatus(@Query("flightNumber") String flightNum, @Query("departureMonth") int month,
                                            @Query("departureDay") int day, @Query("originCode") String originCode, @Header("Cache-Control") String cacheHeader);

    }
}
