/*
 * A store that keeps nothing: every fetch misses, and every save or remove reports false, whatever
 * the query.
 */
package com.aa.android.network.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.network.store.query.StoreQuery;

import java.io.IOException;

public class EmptyStore<T, Q extends StoreQuery<?>> extends BaseStore<T, Q> {

    public EmptyStore(@NonNull Class<T> resultType) {
        super(resultType);
    }

    @Override
    public void close() throws IOException {
        //no-op
    }

    @Nullable
    @Override
    public Entry<T> fetch(@NonNull Q query) throws Exception {
        // no-op
        return null;
    }

    @Override
    public boolean remove(Q query) throws Exception {
        // no-op
        return false;
    }

    /**
     * Returning false means a CombinedStore that uses this as its secondary reports failure
     * whenever its primary's quiet save also fails.
     */
    @Override
    public boolean save(@NonNull Q query, @NonNull Entry<T> entry) throws Exception {
        // no-op
        return false;
    }
}
