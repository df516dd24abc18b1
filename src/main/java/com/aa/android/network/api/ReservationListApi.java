/*
 * Loads the reservation list for an AAdvantage number through a cached Retrofit callable that a
 * spice manager executes. create builds an anonymous subclass in which call fetches the list and
 * stamps it with the number, and handleResult updates each upcoming reservation's entry in the
 * cache. Before overwriting an entry, handleResult copies prior-leg flight info and aircraft type
 * from matching segments of the old copy. get and createAllowCacheApi let a cached answer through,
 * while refresh and createNetworkOnlyApi send "no-cache". Cache keys take the form
 * "AA:CACHE:RESERVATIONLIST:<number>" and can be built from a user, a number or a response URL.
 */
package com.aa.android.network.api;

import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.cache.ReservationCache;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.ReservationList;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.CachedRetrofitCallable;
import com.aa.android.network.api.callable.RequestType;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.cache.AACacheManager;
import com.octo.android.robospice.request.listener.RequestListener;
import com.squareup.okhttp.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

/**
 * The class is abstract with a private constructor, so the only instances are the ones create
 * makes.
 */
public abstract class ReservationListApi extends CachedRetrofitCallable<ReservationList, ReservationListApi.Service> {
    public static final String CACHE_PREFIX = "AA:CACHE:reservationlist:";

    interface Service {
        @GET("/reservationlist")
        ReservationList getReservationList(@Query("aadvantageNumber") String aanumber,
                                           @Header("Cache-Control") String noCache);
    }

    private ReservationListApi() {
        super(ReservationList.class, Service.class, RequestType.CACHED, ReturnType.FROM_SERVER);
    }

    /**
     * Allows a cached answer.
     */
    public static void get(AASpicyManager spiceManager, AAUser user, RequestListener<ReservationList> listener) {
        ReservationListApi api = create(user, null);
        api.execute(spiceManager, listener);
    }

    /**
     * Forces a network fetch with "no-cache".
     */
    public static void refresh(AASpicyManager spiceManager, AAUser user, RequestListener<ReservationList> listener) {
        ReservationListApi api = create(user, "no-cache");
        api.execute(spiceManager, listener);
    }

    public static ReservationListApi createNetworkOnlyApi(final AAUser aaUser) {
        return create(aaUser, "no-cache");
    }

    public static ReservationListApi createAllowCacheApi(final AAUser aaUser) {
        return create(aaUser, null);
    }

    /**
     * A null header lets cached data through, while "no-cache" forces the network. The cache-key
     * number is read once here, but call reads the number again when it runs, so a user whose
     * number changes in between gets data filed under the older key.
     */
    public static ReservationListApi create(final AAUser aaUser, final String cacheControlHeader) {
        final String aaNumber = aaUser.getAANumber();
        return new ReservationListApi() {
            @Override
            protected ReservationList call(Service service) throws Exception {
                final ReservationList reservationList = service.getReservationList(aaUser.getAANumber(), cacheControlHeader);
                // setAANumber returns the list itself, so the stamped list is what call returns.
                return reservationList.setAANumber(aaUser.getAANumber());
            }

            @Override
            public ReservationList handleResult(ReservationList reservationList) throws Exception {
                // Only the next reservations are written to the per-reservation cache, not every
                // entry the list may hold.
                for (FlightData flightData : reservationList.getNextReservations()) {
                    TravelerData traveler = flightData.getRequesterTraveler();
                    String key = ReservationCache.INSTANCE.getCacheKey(traveler.getFirstName(),
                            traveler.getLastName(), flightData.getPnr());
                    // carry details over from the previously cached copy of this reservation
                    FlightData cachedData = AACacheManager.get(FlightData.class, key);

                    if (cachedData != null) {
                        // For each new segment, the first cached segment with the same flight id
                        // supplies both values, and the inner loop stops there.
                        for (SegmentData flightSegment : flightData.getSegments()) {
                            for (SegmentData segmentDataCache : cachedData.getSegments()) {
                                if (segmentDataCache.getFlightId() == flightSegment.getFlightId()) {
                                    flightSegment.setPriorLegFlightInfo(segmentDataCache.getPriorLegFlightInfo());
                                    flightSegment.setAircraftType(segmentDataCache.getAircraftType());
                                    break;
                                }
                            }
                        }
                    }
                    // Every upcoming reservation is written back, including ones that had no
                    // earlier cached copy.
                    AACacheManager.put(flightData, key);
                }
                return reservationList;
            }

            @Override
            protected Object getCacheKey() {
                return ReservationListApi.getCacheKey(aaNumber);
            }

            @Override
            protected long getDefaultCacheDuration() {
                return -1L;
            }
        };
    }

    public static String getCacheKey(AAUser user) {
        return getCacheKey(user.getAANumber());
    }

    /**
     * The number is upper-cased with the prefix, so "12345ab" gives
     * "AA:CACHE:RESERVATIONLIST:12345AB".
     */
    public static String getCacheKey(String aaNumber) {
        String key = CACHE_PREFIX + aaNumber;
        return key.toUpperCase();
    }

    /**
     * Reads the aadvantageNumber query parameter from the request behind the response. A missing
     * parameter gives a key ending in "NULL", and a decoding failure returns "".
     */
    public static String getCacheKey(Response response) {
        try {
            Map<String, String> parms = AATextUtils.splitQuery(response.request().url());
            String aaNumber = parms.get("aadvantageNumber");
            String key = CACHE_PREFIX + aaNumber;
            return key.toUpperCase();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
