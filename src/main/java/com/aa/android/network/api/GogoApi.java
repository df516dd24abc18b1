/*
 * Fetches an in-flight status tray from an external endpoint with a single GET. Unlike the other
 * request classes here, it passes its own RestAdapter to the superclass. That adapter is built
 * with the app's request interceptor and a fixed endpoint.
 */
package com.aa.android.network.api;

import android.content.Context;

import com.aa.android.AApplication;
import com.aa.android.model.gogo.GogoStatus;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.client.AARequestIntercepter;
import com.aa.android.network.client.AARestAdapter;

import retrofit.RestAdapter;
import retrofit.http.GET;

public abstract class GogoApi extends RetrofitCallable<GogoStatus, GogoApi.Service> {

    private GogoApi() {
        super(Adapter.INSTANCE, GogoStatus.class, Service.class);
    }

    public static GogoApi status() {
        return new GogoApi() {
            @Override
            protected GogoStatus call(final Service service) throws Exception {
                return service.getStatusTray();
            }
        };
    }

    /**
     * The adapter is built in a static initializer the first time Adapter.INSTANCE is read, which
     * is the first GogoApi construction. Every instance then shares it, and the application
     * context must already be available at that point.
     */
    private static final class Adapter {
        private static final RestAdapter INSTANCE;

        static {
            Context context = AApplication.getAppContext();
            INSTANCE = AARestAdapter.createBuilder(context)
                    .setEndpoint("http://airborne.gogoinflight.com")
                    .setRequestInterceptor(AARequestIntercepter.getInstance(context))
                    .build();
        }
    }

    interface Service {
        @GET("/abp/ws/absServices/statusTray")
        GogoStatus getStatusTray();
    }
}
