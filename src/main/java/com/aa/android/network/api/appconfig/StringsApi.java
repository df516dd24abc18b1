/*
 * Fetches the app's string list and keeps the latest copy in a static single-entry memory store
 * shared by the store chain and getFromMemCache. The store callable built here puts that memory
 * store first under the STRING_LIST key. getFromMemCache reads the same key without triggering a
 * fetch, so it gives null while nothing is stored there.
 */
package com.aa.android.network.api.appconfig;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.appconfig.AppStrings;
import com.aa.android.network.api.callable.GsonStoreCallable;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.api.callable.StoreCallable;
import com.aa.android.network.store.Entry;
import com.aa.android.network.store.MemStore;
import com.aa.android.network.store.Store;
import com.aa.android.network.store.query.KeyQuery;

import retrofit.http.GET;

public final class StringsApi extends AppConfigEntryCallable<AppStrings, StringsApi.Service> {
    private static final String TAG = StringsApi.class.getSimpleName();

    public static final String NAME = "STRING_LIST";
    private static final int MEM_CACHE_SIZE = 1;

    private static final KeyQuery KEY = new KeyQuery(NAME);

    /**
     * Being static, it is shared by every StringsApi instance and by getFromMemCache; a size of 1
     * fits the single KEY entry.
     */
    private static final MemStore<AppStrings> sMemStore = new MemStore<>(AppStrings.class, MEM_CACHE_SIZE);

    private StringsApi() {
        super(AppStrings.class, Service.class);
    }

    public static StringsApi create() {
        return new StringsApi();
    }

    @Override
    protected AppStrings call(Service service) throws Exception {
        return service.get();
    }

    @NonNull
    @Override
    protected String getAppConfigName() {
        return NAME;
    }

    @Override
    protected boolean isCacheValid(AppStrings cached) {
        // Any non-null result is accepted, so even an empty string list is served from cache.
        return cached != null;
    }

    @Override
    protected StoreCallable<AppStrings, ?> createBaseStoreCallable(Context context, ReturnType returnType) {
        return new GsonStoreCallable<AppStrings>(context, this, KEY) {
            @Override
            public boolean isCacheValid(AppStrings cached) {
                return StringsApi.this.isCacheValid(cached);
            }

            @NonNull
            @Override
            public Store<AppStrings, KeyQuery> newStore() {
                DebugLog.d(TAG, "AppStrings: newstore");
                return super.newStore().withPrimaryStore(sMemStore);
            }
        };
    }

    public static AppStrings getFromMemCache() {
        // A missing entry yields null instead of strings.
        Entry<AppStrings> memEntry = sMemStore.fetchQuietly(KEY);
        AppStrings strings = memEntry == null ? null : memEntry.getData();
        DebugLog.d(TAG, "strings: from mem cache: %s", strings);
        return strings;
    }

    interface Service {
        @GET("/stringList")
        AppStrings get();
    }
}
