/*
 * Holds one lazily built default RestAdapter that uses the shared OkHttp client, the shared
 * converter, the default interceptor and the configured endpoint. Builders from createBuilder
 * carry the converter, client and logging setup without an endpoint, so callers set their own.
 */
package com.aa.android.network.client;

import android.content.Context;

import com.aa.android.MwsConfig;
import com.aa.android.network.converters.AAConverter;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * RestAdapter for creating and initializing our retrofit RestAdapter
 */
public final class AARestAdapter {

    private static volatile RestAdapter sInstance;

    public static RestAdapter getDefault(Context context) {
        if (sInstance == null) {
            synchronized (AARestAdapter.class) {
                if (sInstance == null) {
                    // The endpoint is read only once, at build time; after it changes,
                    // resetDefault must be called for the new value to take effect.
                    sInstance = createBuilder(AAHttpClient.getOkClient(context))
                            .setEndpoint(MwsConfig.getEndpoint())
                            .setRequestInterceptor(AARequestIntercepter.getInstance(context))
                            .build();
                }
            }
        }
        return sInstance;
    }

    /**
     * The next getDefault call builds a new adapter; callers that already hold the old adapter
     * keep using it.
     */
    public static void resetDefault() {
        sInstance = null;
    }

    public static RestAdapter.Builder createBuilder(Context context) {
        return createBuilder(AAHttpClient.getOkClient(context));
    }

    public static RestAdapter.Builder createBuilder(OkClient okClient) {
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setConverter(AAConverter.getInstance());
        builder.setClient(okClient);
        builder.setLogLevel(HttpLog.getLogLevel());
        builder.setLog(HttpLog.getLog());
        return builder;
    }
}
