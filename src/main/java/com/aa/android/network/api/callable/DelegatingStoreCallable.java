/*
 * A store callable whose store is a DelegatingStore for the result type, addressed by a
 * DelegatingQuery. Fresh results are saved with no metadata, and the constructors pass straight
 * through to BaseStoreCallable and its defaults.
 */
package com.aa.android.network.api.callable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.network.store.DelegatingStore;
import com.aa.android.network.store.Store;
import com.aa.android.network.store.query.DelegatingQuery;

import java.util.List;

/**
 * Generic implementation of {@link BaseStoreCallable} backed by a {@link DelegatingStore}.
 */
public class DelegatingStoreCallable<T> extends BaseStoreCallable<T, DelegatingQuery<T>> {

    public DelegatingStoreCallable(@NonNull RestCallable<T> networkCallable, @NonNull DelegatingQuery<T> query) {
        super(networkCallable, query);
    }

    public DelegatingStoreCallable(@NonNull RestCallable<T> networkCallable, @NonNull DelegatingQuery<T> query, long maxAge) {
        super(networkCallable, query, maxAge);
    }

    public DelegatingStoreCallable(@NonNull RestCallable<T> networkCallable, @NonNull DelegatingQuery<T> query, long maxAge, @NonNull ReturnType returnType) {
        super(networkCallable, query, maxAge, returnType);
    }

    @NonNull
    @Override
    public Store<T, DelegatingQuery<T>> newStore() {
        // A new store is made on each call, since BaseStoreCallable closes each store after use.
        return new DelegatingStore<>(getResultType());
    }

    @Nullable
    @Override
    public List<String> getMetadata(@NonNull T data) {
        // Null metadata is saved with every fresh result.
        return null;
    }
}
