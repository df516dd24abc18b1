/*
 * Fetches the main app configuration, with its resources and toggles, from the cloud endpoint
 * without authentication and wraps it in a cached store callable. create wires in the no-auth
 * cloud adapter, and call issues the GET. withStore returns a Gson store callable keyed
 * "AppConfig" with a one-hour maximum age and a one-entry memory store layered over the store the
 * superclass builds.
 */
package com.aa.android.network.api.appconfig;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.model.appconfig.AppConfigList;
import com.aa.android.network.api.callable.GsonStoreCallable;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.api.callable.StoreCallable;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.store.MemStore;
import com.aa.android.network.store.Store;
import com.aa.android.network.store.query.KeyQuery;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.http.GET;

public final class AppConfigApi extends RetrofitCallable<AppConfigList, AppConfigApi.Service> {
    public static final KeyQuery KEY = new KeyQuery("AppConfig");

    private static final int MEM_CACHE_SIZE = 1;
    /**
     * One hour, that is 3,600,000 ms, passed to the store callable as the maximum age.
     */
    private static final long APP_LAUNCH_MAX_AGE = TimeUnit.HOURS.toMillis(1);

    private AppConfigApi(final RestAdapter restAdapter, final Class<AppConfigList> resultType, final Class<Service> apiType) {
        super(restAdapter, AppConfigList.class, Service.class);
    }

    public static AppConfigApi create() {
        return new AppConfigApi(AARestAdapterBase.getCloudAdapterWithNoAuth(AALibUtils.get().getContext()), AppConfigList.class, Service.class);
    }

    @Override
    protected AppConfigList call(final Service service) throws Exception {
        return service.get();
    }

    @Override
    public StoreCallable<AppConfigList, KeyQuery> withStore(final Context context, final ReturnType type) {
        return new GsonStoreCallable<AppConfigList>(context, this, KEY, APP_LAUNCH_MAX_AGE, type) {
            @NonNull
            @Override
            public Store<AppConfigList, KeyQuery> newStore() {
                // The one-entry memory store is built first and the superclass's store is attached
                // as its secondary; one slot fits the single KEY.
                return new MemStore<>(getResultType(), MEM_CACHE_SIZE).withSecondaryStore(super.newStore());
            }

            @Nullable
            @Override
            public List<String> getMetadata(@NonNull final AppConfigList object) {
                // The main app config does not use metadata.
                return null;
            }

            @Override
            public boolean isCacheValid(final AppConfigList object) {
                // Resources and toggles must both be present and non-empty; a response with
                // resources but zero toggles is rejected.
                return object != null && object.getResources() != null &&
                        object.getResources().size() > 0 && object.getToggles() != null && object.getToggles().size() > 0;
            }
        };
    }

    interface Service {
        @GET("/api/appConfig/v1.0")
        AppConfigList get();
    }
}
