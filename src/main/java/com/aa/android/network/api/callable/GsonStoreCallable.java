/*
 * A store callable that keeps results in a GsonStore for the result type, found by a KeyQuery.
 * Each constructor passes its arguments to BaseStoreCallable and keeps the application context for
 * opening stores later. Fresh results are saved with no metadata.
 */
package com.aa.android.network.api.callable;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.network.store.GsonStore;
import com.aa.android.network.store.Store;
import com.aa.android.network.store.query.KeyQuery;

import java.util.List;

/**
 * Generic implementation of {@link BaseStoreCallable} backed by a {@link GsonStore}.
 */
public class GsonStoreCallable<T> extends BaseStoreCallable<T, KeyQuery> {
    private final Context mContext;

    public GsonStoreCallable(@NonNull Context context, @NonNull RestCallable<T> networkCallable, @NonNull KeyQuery query) {
        super(networkCallable, query);
        // The application context is kept instead of the one passed in, so this object holds no
        // reference to a shorter-lived context.
        mContext = context.getApplicationContext();
    }

    public GsonStoreCallable(@NonNull Context context, @NonNull RestCallable<T> networkCallable, @NonNull KeyQuery query, long maxAge) {
        super(networkCallable, query, maxAge);
        mContext = context.getApplicationContext();
    }

    public GsonStoreCallable(@NonNull Context context, @NonNull RestCallable<T> networkCallable, @NonNull KeyQuery query, long maxAge, @NonNull ReturnType returnType) {
        super(networkCallable, query, maxAge, returnType);
        mContext = context.getApplicationContext();
    }

    @NonNull
    @Override
    public Store<T, KeyQuery> newStore() {
        // A new store is opened on each call, and BaseStoreCallable closes it when done.
        return GsonStore.createQuietly(mContext, getResultType());
    }

    @Nullable
    @Override
    public List<String> getMetadata(@NonNull T data) {
        // No metadata is saved with the results.
        return null;
    }
}
