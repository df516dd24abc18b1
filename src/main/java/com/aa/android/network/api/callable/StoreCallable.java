package com.aa.android.network.api.callable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.network.store.Entry;
import com.aa.android.network.store.Store;
import com.aa.android.network.store.query.StoreQuery;

import java.util.List;

/**
 * A {@link RestCallable} whose result is kept in a {@link Store} under a query: the stored entry
 * is served while it is valid and not expired, else the network callable loads it again.
 */
public interface StoreCallable<T, Q extends StoreQuery<?>> extends RestCallable<T> {

    /**
     * The store to read and write; null when no storage is available.
     */
    @Nullable
    Store<T, Q> newStore();

    @NonNull
    Q getQuery();

    @NonNull
    RestCallable<T> getNetworkCallable();

    /**
     * What a call would find in the store, without calling the network.
     */
    @NonNull
    Snapshot<T> dryRun();

    @NonNull
    Snapshot<T> dryRun(Store<T, Q> store);

    boolean isExpired(@Nullable Entry<T> entry);

    boolean isCacheValid(@Nullable T data);

    List<String> getMetadata(@NonNull T data);

    <D> DependencyStoreCallable<T, Q, D> withDependency(@NonNull StoreCallable<D, ?> dependency,
            @NonNull DependencyStoreCallable.Delegate<T, D> delegate);

    /**
     * The stored entry (or null), and whether it is expired and valid.
     */
    final class Snapshot<T> {
        @Nullable
        private final Entry<T> cache;
        private final boolean expired;
        private final boolean cacheValid;

        public Snapshot(@Nullable Entry<T> cache, boolean expired, boolean cacheValid) {
            this.cache = cache;
            this.expired = expired;
            this.cacheValid = cacheValid;
        }

        @Nullable
        public Entry<T> getCache() {
            return cache;
        }

        public boolean isExpired() {
            return expired;
        }

        public boolean isCacheValid() {
            return cacheValid;
        }
    }

    /**
     * The RoboSpice request that runs a store callable (cache first, then network).
     */
    class StoreCallableRequest<T> extends CallableRequest<T> {
        public StoreCallableRequest(StoreCallable<T, ?> callable) {
            super(callable.getResultType(), callable);
        }
    }
}
