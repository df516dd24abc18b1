/*
 * Serves a result from a Store while the stored entry is fresh, and otherwise runs the wrapped
 * network callable and saves its result. Each callNetwork or dryRun opens a store through
 * newStore, takes a Snapshot of the entry for getQuery, and closes the store at the end. isExpired
 * judges freshness from the ReturnType and maxAge given at construction. The result, cached or
 * fresh, then goes through the network callable's handleResult, and withDependency layers a
 * DependencyStoreCallable over this one.
 */
package com.aa.android.network.api.callable;

import android.content.Context;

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
 * Base class for cache implementations that delegate network loading to a "main"
 * {@link RestCallable}, then store the result for later use.
 * <p>
 * Derived classes implement {@link
 * StoreCallable#newStore()}, which may return {@code null} in the case
 * that no storage is available; the network result is then not saved.
 */
public abstract class BaseStoreCallable<T, Q extends StoreQuery<?>> extends BaseRestCallable<T>
        implements StoreCallable<T, Q> {
    /**
     * The tag is the StoreCallable interface's simple name, so logs from store callables share it.
     */
    private static final String TAG = StoreCallable.class.getSimpleName();

    private final RestCallable<T> mNetworkCallable;
    private final long mMaxAge;
    @NonNull
    private final Q mQuery;
    @NonNull
    private final ReturnType mReturnType;

    public BaseStoreCallable(@NonNull RestCallable<T> networkCallable, @NonNull Q query) {
        // The shorter constructors default to a Long.MAX_VALUE max age and
        // FROM_CACHE_WITHIN_EXPIRY.
        this(networkCallable, query, Long.MAX_VALUE);
    }

    public BaseStoreCallable(@NonNull RestCallable<T> networkCallable, @NonNull Q query, long maxAge) {
        this(networkCallable, query, maxAge, ReturnType.FROM_CACHE_WITHIN_EXPIRY);
    }

    public BaseStoreCallable(@NonNull RestCallable<T> networkCallable, @NonNull Q query, long maxAge, @NonNull ReturnType returnType) {
        // The result type is taken from the network callable, so both report the same class.
        super(networkCallable.getResultType());
        mNetworkCallable = networkCallable;
        mQuery = query;
        mMaxAge = maxAge;
        mReturnType = returnType;
    }

    @Override
    protected T callNetwork() throws Exception {
        // The store may be null when no storage is available; dryRun and the save below both allow
        // for that, and closeQuietly runs on it either way.
        final Store<T, Q> store = newStore();
        T cachedData = null;
        T data;
        try {
            final Snapshot<T> snapshot = dryRun(store);
            if (snapshot.getCache() != null) {
                cachedData = snapshot.getCache().getData();
            }

            // Only expiry is checked here, not isCacheValid. With FROM_CACHE_ALWAYS and no stored
            // entry the snapshot is not expired, so null is returned without a network call.
            if (snapshot.isExpired()) {
                DebugLog.d(TAG, "Cached content not available or deleted or expired: %s",
                        snapshot);

                // If call on the network callable throws AAErrorException, this attempt ends
                // before anything is saved.
                data = getNetworkCallable().call();
                if (data == null) {
                    // A null network result is refused, so it is never saved or returned as data.
                    throw new NullPointerException("data is null");
                }

                if (store != null) {
                    // The subclass's getMetadata builds the metadata saved with the fresh data.
                    store.saveQuietly(getQuery(), getMetadata(data), data);
                }
            } else {
                data = cachedData;
            }
        } finally {
            // Runs on success and on failure, so each call closes its store.
            AAFileUtils.closeQuietly(store);
        }
        return data;
    }

    @Override
    public SpiceRequest<T> createSpiceRequest() {
        return new StoreCallableRequest<T>(this);
    }

    @Override
    @NonNull
    public RestCallable<T> getNetworkCallable() {
        return mNetworkCallable;
    }

    @NonNull
    @Override
    public Snapshot<T> dryRun() {
        final Store<T, Q> store = newStore();
        final Snapshot<T> snapshot = dryRun(store);
        // Uses the same open, snapshot and close pattern as callNetwork, for callers that only
        // inspect the cache.
        AAFileUtils.closeQuietly(store);
        return snapshot;
    }

    @NonNull
    @Override
    public Snapshot<T> dryRun(Store<T, Q> store) {
        try {
            // With no store the entry is null, so the snapshot is invalid and also expired unless
            // the return type is FROM_CACHE_ALWAYS.
            final Entry<T> entry = store == null ? null : store.fetchQuietly(getQuery());
            return new Snapshot<>(entry, isExpired(entry), isCacheValid(entry == null ? null : entry.getData()));
        } catch (Exception e) {
            // Any failure while reading the entry is reported as no cache, expired and invalid,
            // which sends callNetwork to the network.
            return new Snapshot<>(null, true, false);
        }
    }

    @NonNull
    @Override
    public Q getQuery() {
        return mQuery;
    }

    @Override
    public boolean isExpired(@Nullable Entry<T> entry) {
        // Example: FROM_CACHE_ALWAYS gives false even for a null entry. FROM_CACHE_WITHIN_EXPIRY
        // gives true with no entry, and with an entry leaves the decision to the entry's maxAge
        // check.
        return mReturnType != ReturnType.FROM_CACHE_ALWAYS &&
                (entry == null || entry.isExpired(mMaxAge, mReturnType));
    }

    @Override
    public T handleResult(T data) throws Exception {
        return mNetworkCallable.handleResult(data);
    }

    @Override
    public boolean isCacheValid(T data) {
        // Any non-null data counts as valid.
        return data != null;
    }

    @Override
    public BaseStoreCallable<T, Q> withStore(Context context, ReturnType returnType) {
        // This callable is already store-backed, so both arguments are ignored and the same
        // instance is returned.
        return this;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Builds its policy with an argument of 0, unlike the no-argument policy in
        // BaseRestCallable.
        return new AARetryPolicy(0);
    }

    @Override
    public <D> DependencyStoreCallable<T, Q, D> withDependency(@NonNull StoreCallable<D, ?> dependency, @NonNull final DependencyStoreCallable.Delegate<T, D> delegate) {
        // The anonymous subclass forwards both abstract hooks to the delegate, so callers can give
        // expiry and metadata rules without subclassing.
        return new DependencyStoreCallable<T, Q, D>(this, dependency) {
            @Override
            protected boolean isExpired(@Nullable Entry<T> entry, @Nullable D dependencyData) {
                return delegate.isExpired(entry, dependencyData);
            }

            @Override
            protected List<String> getMetadata(@NonNull T networkData, @Nullable D dependencyData) {
                return delegate.getMetadata(networkData, dependencyData);
            }
        };
    }
}
