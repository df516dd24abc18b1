/*
 * Forwards every fetch, save and remove to the delegate carried inside each query, so the store
 * keeps no data and has nothing to close. A query without a delegate reads as a miss: fetch gives
 * null, while save and remove give false.
 */
package com.aa.android.network.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.network.store.query.DelegatingQuery;

import java.io.IOException;

public class DelegatingStore<T> extends BaseStore<T, DelegatingQuery<T>> {

    public DelegatingStore(@NonNull Class<T> resultType) {
        super(resultType);
    }

    @Override
    public void close() throws IOException {
        //no-op
    }

    @Nullable
    @Override
    public Entry<T> fetch(@NonNull DelegatingQuery<T> query) throws Exception {
        DelegatingQuery.Delegate<T> delegate = query.getQuery();
        // Exceptions thrown by the delegate are not caught here; fetchQuietly in BaseStore logs
        // them and returns null instead.
        return delegate == null ? null : delegate.fetch();
    }

    @Override
    public boolean remove(DelegatingQuery<T> query) throws Exception {
        DelegatingQuery.Delegate<T> delegate = query.getQuery();
        return delegate != null && delegate.remove();
    }

    @Override
    public boolean save(@NonNull DelegatingQuery<T> query, @NonNull Entry<T> entry) throws Exception {
        DelegatingQuery.Delegate<T> delegate = query.getQuery();
        return delegate != null && delegate.save(entry);
    }
}
