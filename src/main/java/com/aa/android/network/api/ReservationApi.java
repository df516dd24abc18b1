/*
 * Builds reservation lookups against the /reservation endpoint and derives the cache keys used for
 * reservation data. Static factories capture a passenger's names, record locator, reservation
 * source and an optional Cache-Control value in an anonymous subclass whose call method forwards
 * them to the Retrofit Service. The key helpers build the same uppercase prefix_first_last_locator
 * string whether they start from raw strings, a FlightData result or the query string of an HTTP
 * response. A separate fixed key stores the most recent search criteria through AACacheManager.
 */
package com.aa.android.network.api;

import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.ReservationSearchCriteria;
import com.aa.android.model.reservation.ReservationSource;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.cache.AACacheManager;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.util.AAUtils;
import com.squareup.okhttp.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

public abstract class ReservationApi extends RetrofitCallable<FlightData, ReservationApi.Service> {
    
    /**
     * Keys built from this prefix are uppercased, so reservation entries start with
     * AA:CACHE:RESERVATION: while the last-searched key keeps this lowercase form.
     */
    public static final String CACHE_PREFIX = "AA:CACHE:reservation:";
    public static final String CACHE_LAST_SEARCHED_SUFFIX = "lastSearched";

    private ReservationApi() {
        super(FlightData.class, Service.class);
    }

    /**
     * Defaults the source to SABRE and passes a null Cache-Control value.
     */
    public static ReservationApi get(String firstName, String lastName, String recordLocator) {
        return create(firstName, lastName, recordLocator, ReservationSource.SABRE, null);
    }

    public static ReservationApi get(String firstName, String lastName, String recordLocator, ReservationSource source) {
        return create(firstName, lastName, recordLocator, source, null);
    }

    /**
     * Passes no-cache as the Cache-Control header value, unlike get, which passes null.
     */
    public static ReservationApi networkOnly(String firstName, String lastName, String recordLocator) {
        return create(firstName, lastName, recordLocator, ReservationSource.SABRE, "no-cache");
    }

    public static ReservationApi networkOnly(String firstName, String lastName, String recordLocator, ReservationSource source) {
        return create(firstName, lastName, recordLocator, source, "no-cache");
    }
    
    /**
     * First and last names are uppercased once here, while the record locator is passed as given;
     * the source becomes its request value only when call runs.
     */
    private static ReservationApi create(String firstName, String lastName, String recordLocator,
                                         final ReservationSource source,
                                         final String cacheHeader) {
        
        final String firstNameUpper = firstName.toUpperCase();
        final String lastNameUpper = lastName.toUpperCase();
        
        return new ReservationApi() {
            @Override
                                         protected FlightData call(Service service) throws Exception {
                                             return service.getReservation(firstNameUpper,
                                                                           lastNameUpper,
                                                                           recordLocator,
                                                                           source.getRequestValue(),
                                                                           cacheHeader);
                                         }
                                     };
    }

    /**
     * Keys a loaded reservation by its requester traveler's names and PNR, so it matches the key
     * of a search made with the same values.
     */
    public static String getCacheKey(FlightData data) {
        return getCacheKey(data.getRequesterTraveler().getFirstName(),
                           data.getRequesterTraveler().getLastName(),
                            data.getPnr());
    }

    /**
     * Example: first name a, last name b and locator xy12 give AA:CACHE:RESERVATION:A_B_XY12,
     * because the whole string, prefix included, is uppercased.
     */
    public static String getCacheKey(String firstName, String lastName, String recordLocator) {
        return new StringBuilder().append(CACHE_PREFIX)
                                  .append(firstName)
                                  .append("_")
                                  .append(lastName)
                                  .append("_")
                                  .append(recordLocator)
                                  .toString().toUpperCase();
    }
    
    /**
     * Rebuilds the key from the request URL's firstName, lastName and recordLocator query
     * parameters, the same names the Service sends, so it equals getCacheKey for the same values.
     */
    public static String getCacheKeyFromResponse(Response response) {
        String firstName = new String();
        String lastName = new String();
        String recordLocator = new String();
        Map<String, String> parameterMap;
        
        // If the query cannot be decoded, the three parts stay empty and the key is just the
        // prefix and two underscores; a parameter with no map entry is appended by StringBuilder
        // as null and ends up as NULL.
        try {
            parameterMap = AATextUtils.splitQuery(response.request().url());
            firstName = parameterMap.get("firstName");
            lastName = parameterMap.get("lastName");
            recordLocator = parameterMap.get("recordLocator");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        StringBuilder cacheKey = new StringBuilder().append(CACHE_PREFIX)
                .append(firstName)
                .append("_")
                .append(lastName)
                .append("_")
                .append(recordLocator);
        return cacheKey.toString().toUpperCase();
    }

    /**
     * Not uppercased, so it cannot equal any reservation key built above.
     */
    private static String getLastSearchedCacheKey() {
        return  new StringBuilder().append(CACHE_PREFIX)
                                   .append(CACHE_LAST_SEARCHED_SUFFIX)
                                   .toString();
    }

    /**
     * All three values are uppercased before storing, matching the case used in requests and keys.
     */
    public static void saveReservationSearch(String firstName, String lastName, String recloc) {
        AACacheManager.put(new ReservationSearchCriteria(firstName.toUpperCase(), lastName.toUpperCase(), recloc.toUpperCase()), getLastSearchedCacheKey());
    }
    
    public static ReservationSearchCriteria getLastReservationSearch() {
        return AACacheManager.get(ReservationSearchCriteria.class, getLastSearchedCacheKey());
    }

    /**
     * Retrofit turns each of the first four arguments into a query parameter of a GET to
     * /reservation and the last into the Cache-Control header.
     */
    interface Service {
        @GET("/reservation")
        FlightData getReservation(@Query("firstName") String firstName,
                                  @Query("lastName") String lastName,
                                  @Query("recordLocator") String recordLocator,
                                  @Query("reservationSource") String reservationSource, @Header("Cache-Control") String header
        );
    }
}
