/*
 * Wraps a main StoreCallable and uses a second, dependency callable whose data decides whether the
 * main cache is fresh and which metadata is saved. The store, query, network callable, validity
 * check and handleResult all come from the main callable. Only the expiry rule and the metadata
 * come from the abstract two-argument hooks. callNetwork first runs the dependency synchronously,
 * while dryRun only reads the dependency's cache, and withDependency can stack further wrappers
 * that each take the previous one as main.
 */
package com.aa.android.network.api.callable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.network.retry.AARetryPolicy;
import com.aa.android.network.retry.RetryPolicy;
import com.aa.android.network.store.Entry;
import com.aa.android.network.store.Store;
import com.aa.android.network.store.query.StoreQuery;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.List;

/**
 * Implementation of {@link RestCallable} that makes use of data from another {@link
 * StoreCallable} in order to determine whether the cache of the main {@link StoreCallable}
 * is fresh or expired, and to build the metadata saved with the network result.
 */
public abstract class DependencyStoreCallable<T, Q extends StoreQuery<?>, D> extends BaseRestCallable<T>
        implements StoreCallable<T, Q> {
    private static final String TAG = DependencyStoreCallable.class.getSimpleName();

    private final StoreCallable<D, ?> mDependency;
    private final StoreCallable<T, Q> mMain;

    public DependencyStoreCallable(@NonNull StoreCallable<T, Q> main, @NonNull StoreCallable<D, ?> dependency) {
        // The result type comes from the main callable, so the wrapper reports the same type.
        super(main.getResultType());
        mMain = main;
        mDependency = dependency;
    }

    @Override
    protected T callNetwork() throws Exception {
        final Store<T, Q> store = newStore();
        T data;
        T cachedData;
        try {
            // For the BaseRestCallable-based callables here, executeSync returns a failure instead
            // of throwing it, with null data from the failure factory. A failed dependency
            // therefore does not stop this fetch.
            final D dependencyData = mDependency.executeSync().getData();
            final Snapshot<T> snapshot = dryRun(store, dependencyData);
            cachedData = snapshot.getCache() == null ? null : snapshot.getCache().getData();
            // Unlike BaseStoreCallable, an invalid cache also forces a fetch. With the main's
            // default validity check, a null stored value is never returned.
            if (snapshot.isExpired() || !snapshot.isCacheValid()) {
                DebugLog.d(TAG, "Cached content not available or deleted or expired: %s",
                        snapshot);

                // The network callable comes from the innermost main, so stacked wrappers all
                // fetch through the same call.
                data = getNetworkCallable().call();
                if (data == null) {
                    throw new NullPointerException("data is null");
                }

                if(store != null){
                    // The metadata is built from both the fresh data and the dependency data read
                    // above.
                    store.saveQuietly(getQuery(), getMetadata(data, dependencyData), data);
                }
            } else {
                data = cachedData;
            }
        } finally {
            // The store, which came from the main's newStore, is closed on every path.
            AAFileUtils.closeQuietly(store);
        }

        return data;
    }

    @NonNull
    @Override
    public RestCallable<T> getNetworkCallable() {
        return mMain.getNetworkCallable();
    }

    @Override
    public SpiceRequest<T> createSpiceRequest() {
        return new StoreCallableRequest<T>(this);
    }

    @Override
    public T handleResult(T data) throws Exception {
        return mMain.handleResult(data);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Built with an argument of 0, as in BaseStoreCallable.
        return new AARetryPolicy(0);
    }

    @NonNull
    @Override
    public Snapshot<T> dryRun() {
        final Store<T, Q> store = newStore();
        // Goes through the one-argument dryRun, so the dependency is only read from its cache and
        // never run.
        final Snapshot<T> snapshot = dryRun(store);
        AAFileUtils.closeQuietly(store);
        return snapshot;
    }

    @NonNull
    @Override
    public Snapshot<T> dryRun(Store<T, Q> store) {
        // The dependency's own dryRun opens and closes its store, and a missing entry gives null
        // dependency data. In a stack, inner dependencies are reached only this way, while
        // callNetwork runs only the outermost dependency.
        final Entry<D> cache = mDependency.dryRun().getCache();
        final D dependencyData = cache == null ? null : cache.getData();
        return dryRun(store, dependencyData);
    }

    private Snapshot<T> dryRun(Store<T, Q> store, D dependencyData) {
        // Keeps the main's entry and validity but replaces its expiry verdict with
        // isExpired(entry, dependencyData). Example: with two stacked wrappers, the inner rule is
        // computed and then discarded, so only the outermost rule counts.
        final Snapshot<T> snapshot = mMain.dryRun(store);
        Entry<T> entry = snapshot.getCache();
        return new Snapshot<>(entry, isExpired(entry, dependencyData), snapshot.isCacheValid());
    }

    @NonNull
    @Override
    public Q getQuery() {
        return mMain.getQuery();
    }

    @NonNull
    @Override
    public Store<T, Q> newStore() {
        return mMain.newStore();
    }

    @Override
    public final boolean isExpired(@Nullable Entry<T> entry) {
        // Final and delegated to the main callable, so this one-argument check ignores the
        // dependency. callNetwork and dryRun use the two-argument check instead.
        return mMain.isExpired(entry);
    }

    protected abstract boolean isExpired(@Nullable Entry<T> entry, @Nullable D dependencyData);

    @Override
    public boolean isCacheValid(@Nullable T data) {
        return mMain.isCacheValid(data);
    }

    @Override
    @Nullable
    public final List<String> getMetadata(@NonNull T data) {
        // Final and always throws, because metadata here needs the dependency data; the save path
        // calls the two-argument form.
        throw new UnsupportedOperationException("use getMetadata(T networkData, D dependency) instead");
    }

    protected abstract List<String> getMetadata(@NonNull T networkData, @Nullable D dependencyData);

    @Override
    public <D2> DependencyStoreCallable<T, Q, D2> withDependency(@NonNull StoreCallable<D2, ?> dependency, @NonNull final Delegate<T, D2> delegate) {
        // The new wrapper takes this one as its main, so its store, query and network callable all
        // trace back through this instance.
        return new DependencyStoreCallable<T, Q, D2>(this, dependency) {
            @Override
            protected boolean isExpired(@Nullable Entry<T> entry, @Nullable D2 dependencyData) {
                return delegate.isExpired(entry, dependencyData);
            }

            @Override
            protected List<String> getMetadata(@NonNull T networkData, @Nullable D2 dependencyData) {
                return delegate.getMetadata(networkData, dependencyData);
            }
        };
    }

    /**
     * Supplies the two hooks for wrappers created by withDependency.
     */
    public interface Delegate<T, D> {
        boolean isExpired(@Nullable Entry<T> entry, @Nullable D dependencyData);

        List<String> getMetadata(@NonNull T networkData, @Nullable D dependencyData);
    }
}
