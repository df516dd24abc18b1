/*
 * Lazily builds one RestAdapter for push requests on the shared OkHttp client, with a fixed
 * endpoint and an interceptor that adds JSON content-type and authorization headers to each call.
 */
package com.aa.android.network.client;

import android.content.Context;

import com.aa.android.network.api.client.AAHttpClient;
import com.aa.android.network.api.client.AARestAdapterBase;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * Rest adapter for GCM push requests.
 */
public class GcmPushAdapter {

    private static final String ENDPOINT = "https://gcm-http.googleapis.com";
    private static RestAdapter sInstance;

    /**
     * Synchronized because the field is not volatile; only the first context is used to obtain the
     * client.
     */
    public static synchronized RestAdapter getDefault(final Context context) {
        if (sInstance == null) {
            sInstance = AARestAdapterBase.createBuilder(
                    new OkClient(AAHttpClient.getOkHttpClient(context)))
                    .setEndpoint(ENDPOINT)
                    .setRequestInterceptor(new RequestInterceptor())
                    .build();
        }
        return sInstance;
    }

    /**
     * Headers are fixed strings, so one instance serves every request.
     */
    private static final class RequestInterceptor implements retrofit.RequestInterceptor {
        @Override
        public void intercept(RequestFacade requestFacade) {
            requestFacade.addHeader("Content-Type", "application/json");
            requestFacade.addHeader("Authorization", "key=.");
        }
    }
}
