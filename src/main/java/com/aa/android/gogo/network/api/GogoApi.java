/*
 * Declares the Retrofit GET request for the in-flight status tray and wraps it as a
 * RetrofitCallable that yields GogoStatus. Callers get an instance only through status(), which
 * returns an anonymous subclass whose call method runs getStatusTray on the Service it is handed.
 * All instances share one RestAdapter, built from the app context with the common request
 * interceptor.
 */
package com.aa.android.gogo.network.api;

import android.content.Context;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.gogo.model.GogoStatus;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.api.client.AARequestIntercepter;
import com.aa.android.network.api.client.AARestAdapterBase;

import retrofit.RestAdapter;
import retrofit.http.GET;

public abstract class GogoApi extends RetrofitCallable<GogoStatus, GogoApi.Service> {

    /**
     * Holder class: the JVM runs its static initializer once, when the GogoApi constructor first
     * reads INSTANCE, so the adapter is built lazily and only once.
     */
    private static final class Adapter {

        private static final RestAdapter INSTANCE;

        static {
            Context context = AALibUtils.get().getContext();
            INSTANCE = AARestAdapterBase.createBuilder(context).setEndpoint("http://airborne.gogoinflight.com").setRequestInterceptor(AARequestIntercepter.getInstance(context)).build();
        }
    }

    interface Service {
        @GET("/abp/ws/absServices/statusTray")
        GogoStatus getStatusTray();
    }

    /**
     * Private, so the only subclasses are the anonymous ones created inside this class, as in
     * status().
     */
    private GogoApi() {
        super(Adapter.INSTANCE, GogoStatus.class, Service.class);
    }

    public static GogoApi status() {
        return new GogoApi() {
            @Override
            protected GogoStatus call(Service service) throws Exception {
                return service.getStatusTray();
            }
        };
    }
}
