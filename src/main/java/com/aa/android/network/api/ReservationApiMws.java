/*
 * Looks up one reservation by first name, last name and record locator with a GET to /reservation,
 * and builds the cache keys used for reservations. The four public fetchers differ only in the
 * reservation source, which defaults to SABRE, and in whether a "no-cache" Cache-Control header is
 * sent. All of them funnel into create, which upper-cases the names, runs the request on the io
 * scheduler and reports to the listener on the main thread. The static helpers build upper-cased
 * keys from names, from a FlightData, or from a response's request URL, so every route to the same
 * reservation lands on the same key. They also store and read the last search criteria through
 * AACacheManager.
 */
package com.aa.android.network.api;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.ReservationSearchCriteria;
import com.aa.android.model.reservation.ReservationSource;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.cache.AACacheManager;
import com.aa.android.network.listeners.RxRequestListener;
import com.squareup.okhttp.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReservationApiMws extends RxRetrofitCallable<FlightData, ReservationApiMws.Service> {
    /**
     * Shared with other code that reads and writes reservation cache entries, so changing it
     * orphans entries that were already stored.
     */
    public static final String CACHE_PREFIX = "AA:CACHE:reservation:";
    public static final String CACHE_LAST_SEARCHED_SUFFIX = "lastSearched";
    private static final String TAG = "ReservationApiMws";

    interface Service {
        /**
         * The Cache-Control argument is null for the cache-allowing calls and "no-cache" for the
         * networkOnly calls.
         */
        @GET("/reservation")
        Observable<FlightData> getReservation(@Query("firstName") String firstName,
                                              @Query("lastName") String lastName,
                                              @Query("recordLocator") String recordLocator,
                                              @Query("reservationSource") String reservationSource,
                                              @Header("Cache-Control") String noCache);
    }

    public ReservationApiMws() {
        super(FlightData.class, Service.class);
    }

    /**
     * Allows a cached answer and uses the SABRE source.
     */
    public Subscription get(String firstName, String lastName, String recordLocator,
                                         final RxRequestListener<FlightData> listener) {
        return create(firstName, lastName, recordLocator, ReservationSource.SABRE, null, listener);
    }

    public Subscription get(String firstName, String lastName, String recordLocator,
                                         ReservationSource reservationSource,
                                         final RxRequestListener<FlightData> listener) {
        return create(firstName, lastName, recordLocator, reservationSource, null, listener);
    }

    /**
     * Sends "no-cache" so the request skips any cached copy and goes to the network.
     */
    public Subscription networkOnly(String firstName, String lastName, String recordLocator,
                                 RxRequestListener<FlightData> listener) {
        // The debug log includes the passenger names and the record locator.
        DebugLog.d(TAG, "About to create() -> networkOnly() called with: " + "firstName = [" + firstName + "], lastName = [" + lastName + "], recordLocator = [" + recordLocator + "]");
        return create(firstName, lastName, recordLocator, ReservationSource.SABRE, "no-cache", listener);
    }

    public Subscription networkOnly(String firstName, String lastName, String recordLocator,
                                 ReservationSource reservationSource,
                                 RxRequestListener<FlightData> listener) {
        return create(firstName, lastName, recordLocator, reservationSource, "no-cache", listener);
    }

    /**
     * A null source throws NullPointerException when its request value is read, before any request
     * is made.
     */
    private Subscription create(final String firstName, final String lastName, final String recordLocator,
                                final ReservationSource source, String cacheStrategy, final RxRequestListener<FlightData> listener) {
        DebugLog.d(TAG, "create() called with: " + "firstName = [" + firstName + "], lastName = [" + lastName + "], recordLocator = [" + recordLocator + "], source = [" + source + "], cacheHeader = [" + cacheStrategy + "]");
        // nullToEmpty keeps toUpperCase from failing on a missing name, so null becomes "".
        // Upper-casing makes "smith" and "Smith" send the same query and match the upper-case
        // cache keys.
        String caseInsensitiveFirstName = Objects.nullToEmpty(firstName).toUpperCase();
        String caseInsensitiveLastName = Objects.nullToEmpty(lastName).toUpperCase();
        // Unlike the names, the record locator is sent exactly as given.
        return getService().getReservation(caseInsensitiveFirstName, caseInsensitiveLastName, recordLocator, source.getRequestValue(), cacheStrategy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FlightData>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no listener, the result or error is dropped.
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(FlightData flightData) {
                        if (listener != null) {
                            listener.onSuccess(flightData);
                        }
                    }

                });
    }

    /**
     * Needs a FlightData with a requester traveler, or the name lookup throws
     * NullPointerException.
     */
    public static String getCacheKey(FlightData flightData) {
        return getCacheKey(flightData.getRequesterTraveler().getFirstName(),
                flightData.getRequesterTraveler().getLastName(),
                flightData.getPnr());
    }

    /**
     * The whole key, prefix included, is upper-cased, so ("Jane", "Doe", "abc123") gives
     * "AA:CACHE:RESERVATION:JANE_DOE_ABC123".
     */
    public static String getCacheKey(String firstName, String lastName, String recordLocator) {
        String key = CACHE_PREFIX + firstName +
                "_" + lastName +
                "_" + recordLocator;
        return key.toUpperCase();
    }

    /**
     * Rebuilds the key from the query string of the request that produced the response, so a
     * cached response can be filed under the key the caller would compute. If the URL cannot be
     * decoded, all three parts stay "" and the key becomes "AA:CACHE:RESERVATION:__".
     */
    public static String getCacheKeyFromResponse(Response response) {
        String firstName = "";
        String lastName = "";
        String recordLocator = "";
        try {
            Map<String, String> parms = AATextUtils.splitQuery(response.request().url());
            // A parameter missing from the map yields null, which appears as "NULL" in the
            // upper-cased key.
            firstName = parms.get("firstName");
            lastName = parms.get("lastName");
            recordLocator = parms.get("recordLocator");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Must stay in the same format as getCacheKey(String, String, String), or keys from
        // responses and from requests will no longer match.
        String key = CACHE_PREFIX +
                firstName +
                "_" + lastName +
                "_" + recordLocator;
        return key.toUpperCase();
    }

    /**
     * Each value is upper-cased before it is stored, so null arguments throw NullPointerException.
     * Only one search is kept, and each save replaces the last.
     */
    public static void saveReservationSearch(String firstName, String lastName, String recordLocator) {
        AACacheManager.put(new ReservationSearchCriteria(firstName.toUpperCase(), lastName.toUpperCase(), recordLocator.toUpperCase()), getLastSearchedCacheKey());
    }

    public static ReservationSearchCriteria getLastReservationSearch() {
        return AACacheManager.get(ReservationSearchCriteria.class, getLastSearchedCacheKey());
    }

    /**
     * Unlike the reservation keys, this key is not upper-cased, so it stays
     * "AA:CACHE:reservation:lastSearched".
     */
    private static String getLastSearchedCacheKey() {
        return CACHE_PREFIX + CACHE_LAST_SEARCHED_SUFFIX;
    }
}
