/*
 * Fetches a booking's baggage-tracking data from one of two HTTP endpoints through a Retrofit
 * service returning RxJava observables. A caller's getSyncedRequest builds a runnable and posts it
 * to a sync network executor; the runnable picks the cloud or the /bagService endpoint by testing
 * whether the feature's relevancy equals 90. The request runs on a new thread and its result is
 * delivered on the main thread, where it is first written to AACacheManager under a key built from
 * the record locator and then passed to the listener. Two static helpers build that key, one from
 * a record locator and one from a response's request URL.
 */
package com.aa.android.trackyourbags.network.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.feature.bagtrack.AAFeatureCloudMigrationTrackYourBags2;
import com.aa.android.model.util.BaggageInfoList;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.cache.AACacheManager;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.util.AAExecutors;
import com.squareup.okhttp.Response;

import java.io.UnsupportedEncodingException;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BagTrackApi extends RxRetrofitCallable<BaggageInfoList, BagTrackApi.Service> {
    /**
     * Both key helpers prepend this prefix and upper-case the whole result, so keys for one record
     * locator match regardless of its letter case.
     */
    private static final String CACHE_PREFIX = "AA:CACHE:BAG_TRACK_DATA:";

    /**
     * The two endpoints share query names except that only the /bagService call sends
     * OriginAirportCode; both callers here pass null for Cache-Control.
     */
    interface Service {
        @GET("/bagService")
        Observable<BaggageInfoList> getBaggageInfo(
                @Query("recordLocator") String recordLocator,
                @Query("destAirportCode") String destAirportCode,
                @Query("bagTags") String bagTags,
                @Query("travelDate") String travelDate,
                @Query("OriginAirportCode") String originAirportCode,
                @Header("Cache-Control") String cacheControl
        );

        @GET("/api/bags/trackBags/v1.0")
        Observable<BaggageInfoList> getBaggageInfoCloud(
                @Query("recordLocator") String recordLocator,
                @Query("destAirportCode") String destAirportCode,
                @Query("bagTags") String bagTags,
                @Query("travelDate") String travelDate,
                @Header("Cache-Control") String cacheControl);
    }

    public BagTrackApi() {
        // The rest adapter is chosen once here by the relevancy test, while getSyncRunnable
        // repeats the same test on each request.
        super(AAFeatureCloudMigrationTrackYourBags2.INSTANCE.getRelevancy() == 90 ? AARestAdapterBase.getCloudAdapter(AALibUtils.get().getContext()) : null, BaggageInfoList.class, Service.class);
    }

    /**
     * Returns at once; the outcome reaches the listener later on the main thread, and the listener
     * may be null.
     */
    public void getSyncedRequest(final String recordLocator, final String destAirportCode, final String bagTags, final String travelDate, final String originAirportCode, final RxRequestListener<BaggageInfoList> listener) {
        Runnable runnable = getSyncRunnable(recordLocator, destAirportCode, bagTags, travelDate, originAirportCode, listener);
        // The executor thread only subscribes; the HTTP call itself runs on the new thread given
        // by subscribeOn.
        AAExecutors.SYNC_NETWORK_EXECUTOR.post(runnable);
    }

    private Runnable getSyncRunnable(final String recordLocator, final String destAirportCode, final String bagTags, final String travelDate, final String originAirportCode, final RxRequestListener<BaggageInfoList> listener) {
        if (AAFeatureCloudMigrationTrackYourBags2.INSTANCE.getRelevancy() == 90) {
            return new Runnable() {
                @Override
                public void run() {

                    // The cloud endpoint takes no origin code, so originAirportCode is not sent on
                    // this path.
                    getService().getBaggageInfoCloud(recordLocator, destAirportCode, bagTags, travelDate, null)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<BaggageInfoList>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // With a null listener, errors are dropped and nothing is
                                    // cached.
                                    if (listener != null) {
                                        listener.onError(e);
                                    }
                                }

                                @Override
                                public void onNext(BaggageInfoList baggageInfoList) {
                                    // The cache is written before the listener runs, so a listener
                                    // that reads the cache sees this result; keys use only the
                                    // record locator, so a later request for the same locator with
                                    // other bag tags replaces the entry.
                                    AACacheManager.put(baggageInfoList, getCacheKey(recordLocator));
                                    if (listener != null) {
                                        listener.onSuccess(baggageInfoList);
                                    }
                                }
                            });
                }
            };
        } else {
            return new Runnable() {
                @Override
                public void run() {

                    // This path also sends originAirportCode, which the cloud path leaves out.
                    getService().getBaggageInfo(recordLocator, destAirportCode, bagTags, travelDate, originAirportCode, null)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<BaggageInfoList>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (listener != null) {
                                        listener.onError(e);
                                    }
                                }

                                @Override
                                public void onNext(BaggageInfoList baggageInfoList) {
                                    // Same cache-then-notify order as the cloud branch, under the
                                    // same locator-only key.
                                    AACacheManager.put(baggageInfoList, getCacheKey(recordLocator));
                                    if (listener != null) {
                                        listener.onSuccess(baggageInfoList);
                                    }
                                }
                            });
                }
            };
        }
    }

    /**
     * For example "abc123" gives "AA:CACHE:BAG_TRACK_DATA:ABC123"; a null locator becomes the text
     * "null" in the key, which upper-cases to "NULL".
     */
    public static String getCacheKey(final String recordLocator) {
        return (CACHE_PREFIX + recordLocator).toUpperCase();
    }

    public static String getCacheKeyFromResponse(final Response response) {
        try {
            // Reads the recordLocator query parameter back from the request URL, so a response
            // maps to the same key that getCacheKey built for its request.
            return (CACHE_PREFIX + AATextUtils.splitQuery(response.request().url()).get("recordLocator")).toUpperCase();
        } catch (final UnsupportedEncodingException e) {
            // On an encoding failure the stack trace is printed and an empty key is returned
            // instead of a prefixed one.
            e.printStackTrace();

            return "";
        }
    }
}
