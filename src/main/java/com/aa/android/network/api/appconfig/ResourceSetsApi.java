/*
 * Fetches the device's resource set from the app config service and keeps the latest copy in one
 * static in-memory store that image lookups read through ResourceSetCache. A caller builds an
 * instance for a ResourceSetName. The base callable invokes call with the Retrofit service,
 * handleResult runs the sprite check on the result, and the store callable built here puts the
 * shared memory store first in its chain. getFromMemCache and the MemFinder image methods only
 * read that store, so they give null while nothing is stored under the FLEET_SETS key.
 */
package com.aa.android.network.api.appconfig;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.appconfig.ResourceSetCache;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.resources.ResourceSetName;
import com.aa.android.network.api.callable.GsonStoreCallable;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.api.callable.StoreCallable;
import com.aa.android.network.store.MemStore;
import com.aa.android.network.store.Store;
import com.aa.android.network.store.StoreUtil;
import com.aa.android.network.store.query.KeyQuery;
import com.aa.android.util.SizingImageFinder;

import retrofit.http.GET;
import retrofit.http.Query;

public final class ResourceSetsApi extends AppConfigEntryCallable<ResourceSets, ResourceSetsApi.Service> {
    private static final String TAG = ResourceSetsApi.class.getSimpleName();
    /**
     * Built during class initialization, so the finder is registered with ResourceSetCache as soon
     * as this class loads, before any fetch has run.
     */
    private static final MemFinder MEM_FINDER = new MemFinder().init();

    public static final String NAME = "FLEET_SETS";

    private final ResourceSetName mResourceSetName;

    private ResourceSetsApi(ResourceSetName resourceSetName) {
        super(ResourceSets.class, Service.class);
        mResourceSetName = resourceSetName;
    }

    /**
     * See {@link ResourceSetName#getDeviceResourceSetName(android.content.Context)}
     */
    public static ResourceSetsApi create(Context context) {
        return create(ResourceSetName.getDeviceResourceSetName(context));
    }

    public static ResourceSetsApi create(ResourceSetName resourceSetName) {
        return new ResourceSetsApi(resourceSetName);
    }

    public static ResourceSets getFromMemCache() {
        return MEM_FINDER.mem();
    }

    @Override
    protected ResourceSets call(Service service) throws Exception {
        // The server name goes out as both the resourceSetName and the resourceName query
        // parameter.
        return service.get(mResourceSetName.serverName(), mResourceSetName.serverName());
    }

    @NonNull
    @Override
    protected String getAppConfigName() {
        return NAME;
    }

    @Override
    protected boolean isCacheValid(ResourceSets cached) {
        // The memory store holds a single entry under the fixed FLEET_SETS key whatever the set
        // name, so a cached value for a different ResourceSetName instance is rejected and
        // refetched, as is one with a null or empty resource list.
        return cached != null && cached.getResourceSetName() == mResourceSetName && cached.getResources() != null && cached.getResources().size() > 0;
    }

    @Override
    public ResourceSets handleResult(ResourceSets result) throws Exception {
        // The sprite check runs on every result that reaches here; its flag is only logged, and
        // the result passes through unchanged.
        boolean downloaded = result.checkDownloadImageSprite();
        DebugLog.d(TAG, "sprite downloaded? %s", downloaded);
        return result;
    }

    @Override
    protected StoreCallable<ResourceSets, ?> createBaseStoreCallable(Context context, ReturnType returnType) {
        return new GsonStoreCallable<ResourceSets>(context, this, new KeyQuery(getAppConfigName())) {
            @Override
            public boolean isCacheValid(ResourceSets cached) {
                return ResourceSetsApi.this.isCacheValid(cached);
            }

            @NonNull
            @Override
            public Store<ResourceSets, KeyQuery> newStore() {
                // Because the store is static, a result fetched through any instance becomes
                // visible to getFromMemCache and MemFinder.
                return super.newStore().withPrimaryStore(MEM_FINDER.mStore);
            }
        };
    }

    interface Service {
        @GET("/resourceSets")
        ResourceSets get(@Query("resourceSetName") String resourceSetName, @Query("resourceName") String resourceName);
    }

    /**
     * Answers image lookups by delegating to whatever ResourceSets is in the memory store at call
     * time, and returns null when the store is empty.
     */
    private static final class MemFinder implements SizingImageFinder {
        private static final KeyQuery MEM_KEY = new KeyQuery(NAME);
        /**
         * One slot suffices: reads use MEM_KEY and the store callable queries a KeyQuery of the
         * same NAME.
         */
        private static final int MEM_CACHE_SIZE = 1;
        private final MemStore<ResourceSets> mStore = new MemStore<>(ResourceSets.class, MEM_CACHE_SIZE);

        private MemFinder init() {
            ResourceSetCache.set(this);
            return this;
        }

        @Nullable
        ResourceSets mem() {
            return StoreUtil.fetchData(mStore, MEM_KEY);
        }

        @Nullable
        @Override
        public Bitmap getImageForKey(String assetName, String imageCode) {
            ResourceSets mem = mem();
            return mem == null ? null : mem.getImageForKey(assetName, imageCode);
        }

        @Nullable
        @Override
        public Bitmap getSizingImage(String screenName) {
            ResourceSets mem = mem();
            return mem == null ? null : mem.getSizingImage(screenName);
        }
    }
}
