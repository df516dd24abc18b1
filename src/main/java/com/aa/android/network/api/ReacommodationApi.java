package com.aa.android.network.api;

import android.support.annotation.NonNull;

import com.aa.android.model.reaccom.ReacommDisposition;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.CachedRetrofitCallable;
import com.octo.android.robospice.request.listener.RequestListener;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * ReacommodationApi accesses operations related to Reaccommodation.
 **/

public abstract class ReacommodationApi extends CachedRetrofitCallable<ReacommDisposition, ReacommodationApi.Service> {

    /**
     * Time in ms for the cache to expire and invalidate. (1 min)
     */
    private static final long DEFAULT_CACHE_DURATION = 1000L * 60L;

    private static final String TAG = ReacommodationApi.class.getSimpleName();

    /**
     * Public, so code outside this class can refer to the same cache entry.
     */
    public static final String REACOMM_DISPOSITION_CACHE_KEY = "reacommDisposition";

    private ReacommodationApi() {
        super(ReacommDisposition.class, Service.class);
    }

    /**
     * Sends a request to the server in order to accept the reaccommodation.
     *
     * @param recordLocator   String - the PNR record locator string
     * @param listener        RequestListener
     * @param spicyManager    AASpicyManager
     */
    public static void acceptReacommodation(@NonNull final String recordLocator, @NonNull final AASpicyManager spicyManager, @NonNull final RequestListener<ReacommDisposition> listener) {
        create(recordLocator).execute(spicyManager, listener);
    }

    /**
     * Provides a ReacommodationApi that accepts the reaccommodation.
     *
     * @param recordLocator   String - the PNR record locator string
     * @return ReacommodationApi - the desired ReacommodationApi
     */
    public static ReacommodationApi create(@NonNull final String recordLocator) {
        // Every instance uses the same cache duration; the cache key includes the record locator.
        return new ReacommodationApi() {
            @Override
            protected Object getCacheKey() {
                // The key includes the record locator, so each locator has its own cache entry, kept
                // for DEFAULT_CACHE_DURATION.
                return REACOMM_DISPOSITION_CACHE_KEY + recordLocator;
            }

            @Override
            protected long getDefaultCacheDuration() {
                return DEFAULT_CACHE_DURATION;
            }

            @Override
            protected ReacommDisposition call(Service service) throws Exception {
                return service.acceptReacommodation(recordLocator);
            }
        };
    }

    interface Service {
        @GET("/reaccomDisposition")
        ReacommDisposition acceptReacommodation(@Query("recordLocator") String oldPnrNum);
    }
}
