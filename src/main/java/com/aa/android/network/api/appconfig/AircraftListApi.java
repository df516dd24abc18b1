/*
 * Fetches the aircraft configuration list from the app config service and caches it under the key
 * AIRCRAFT_LIST_NAMES. Instances come only from create, and call issues the GET.
 * createBaseStoreCallable builds a Gson-backed store callable that judges cached data with
 * isCacheValid and puts a one-entry memory store in front of the store the superclass builds.
 */
package com.aa.android.network.api.appconfig;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.model.appconfig.AircraftList;
import com.aa.android.network.api.callable.GsonStoreCallable;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.api.callable.StoreCallable;
import com.aa.android.network.store.MemStore;
import com.aa.android.network.store.Store;
import com.aa.android.network.store.query.KeyQuery;

import retrofit.http.GET;

public final class AircraftListApi extends AppConfigEntryCallable<AircraftList, AircraftListApi.Service> {
    /**
     * The appconfig name for this API.
     */
    public static final String NAME = "AIRCRAFT_LIST_NAMES";

    private static final int MEM_CACHE_SIZE = 1;
    private static final KeyQuery KEY = new KeyQuery(NAME);

    private AircraftListApi() {
        super(AircraftList.class, Service.class);
    }

    public static AircraftListApi create() {
        return new AircraftListApi();
    }

    @Override
    protected AircraftList call(Service service) throws Exception {
        return service.get();
    }

    @Override
    protected boolean isCacheValid(AircraftList aircraftList) {
        // A list is usable only when its aircraft map is present and non-empty; a response with an
        // empty map is treated like a missing one.
        return aircraftList != null && aircraftList.getAircraftMap() != null && aircraftList.getAircraftMap().size() > 0;
    }

    interface Service {
        @GET("/aircraftList?listTypeName=aircraftConfig")
        AircraftList get();
    }

    @Override
    protected StoreCallable<AircraftList, ?> createBaseStoreCallable(final Context context, final ReturnType type) {
        // The anonymous subclass forwards isCacheValid to the outer class, so the callable and its
        // store apply the same rule.
        return new GsonStoreCallable<AircraftList>(context, this, KEY) {
            @Override
            public boolean isCacheValid(AircraftList object) {
                return AircraftListApi.this.isCacheValid(object);
            }

            @Override
            @NonNull
            public Store<AircraftList, KeyQuery> newStore() {
                // One memory slot is enough because this callable only stores the single KEY.
                return super.newStore()
                        .withPrimaryStore(new MemStore<>(AircraftList.class, MEM_CACHE_SIZE));
            }
        };
    }

    @Override
    @NonNull
    protected String getAppConfigName() {
        return NAME;
    }
}
