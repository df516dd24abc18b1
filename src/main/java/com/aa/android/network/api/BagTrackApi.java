/*
 * Requests baggage tracking data for a record locator, destination airport and bag tags from
 * /bagService, and builds the cache keys for that data. get and refresh differ only in the
 * Cache-Control header: get passes null and refresh passes "no-cache". The cache key depends on
 * the record locator alone. It comes either from the argument or from the recordLocator query
 * parameter of a finished response's request URL.
 */
package com.aa.android.network.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aa.android.model.util.BaggageInfoList;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.util.AAUtils;
import com.octo.android.robospice.request.listener.RequestListener;
import com.squareup.okhttp.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

public abstract class BagTrackApi extends RetrofitCallable<BaggageInfoList, BagTrackApi.Service> {

    private static final String CACHE_PREFIX = "AA:CACHE:BAG_TRACK_DATA:";

    private BagTrackApi() {
        super(BaggageInfoList.class, Service.class);
    }

    public static void get(@NonNull final AASpicyManager spicyManager, @NonNull String recordLocator, @NonNull String destAirportCode, @NonNull final String bagTags, @NonNull RequestListener<BaggageInfoList> listener) {
        create(recordLocator, destAirportCode, bagTags, null).execute(spicyManager, listener);
    }

    public static void refresh(@NonNull final AASpicyManager spicyManager, @NonNull String recordLocator, @NonNull String destAirportCode, @NonNull final String bagTags, @NonNull RequestListener<BaggageInfoList> listener) {
        create(recordLocator, destAirportCode, bagTags, "no-cache").execute(spicyManager, listener);
    }

    /**
     * cacheHeader becomes the Cache-Control header of the GET; the other three values become query
     * parameters.
     */
    public static BagTrackApi create(@NonNull final String recordLocator, @NonNull final String destAirportCode, @NonNull final String bagTags, @Nullable final String cacheHeader) {
        return new BagTrackApi() {
            @Override
            protected BaggageInfoList call(final Service service) throws Exception {
                return service.getBaggageInfo(recordLocator, destAirportCode, bagTags, cacheHeader);
            }
        };
    }

    /**
     * The whole key is upper-cased after concatenation, so locator "abc123" gives
     * "AA:CACHE:BAG_TRACK_DATA:ABC123", and locators that differ only in case share a key.
     */
    public static String getCacheKey(@NonNull String recordLocator) {
        String convertToString = CACHE_PREFIX + recordLocator;
        return convertToString.toUpperCase();
    }

    public static String getCacheKeyFromResponse(@NonNull Response response) {
        String cacheKey;
        try {
            Map<String, String> map = AATextUtils.splitQuery(response.request().url());
            cacheKey = getCacheKey(map.get("recordLocator"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            cacheKey = "";
        }
        return cacheKey;
    }

    interface Service{
        @GET("/bagService")
        BaggageInfoList getBaggageInfo(@Query("recordLocator") String recordLocator, @Query("destAirportCode") String destAirportCode, @Query("bagTags") String bagTags, @Header("Cache-Control") String cacheHeader);
    }
}
