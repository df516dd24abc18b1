/*
 * Turns each KeyQuery into a string key and passes it to string-keyed abstract methods that
 * subclasses implement. The query-based methods are final, so every access builds the same key.
 */
package com.aa.android.network.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.network.store.query.KeyQuery;

public abstract class KeyStore<T> extends BaseStore<T, KeyQuery> {

    public KeyStore(@NonNull Class<T> resultType) {
        super(resultType);
    }

    private String toKey(KeyQuery query) {
        // Prefixing the result type's class name keeps keys for different types apart in a shared
        // backend; for example, type java.lang.String with query "abc" gives
        // "java.lang.String.abc".
        return resultType().getName() + "." + query.getQuery();
    }

    @Nullable
    @Override
    public final Entry<T> fetch(@NonNull KeyQuery query) throws Exception {
        return fetch(toKey(query));
    }

    @Override
    public final boolean remove(KeyQuery query) throws Exception {
        return remove(toKey(query));
    }

    @Override
    public final boolean save(@NonNull KeyQuery query, @NonNull Entry<T> entry) throws Exception {
        return save(toKey(query), entry);
    }

    @Nullable
    protected abstract Entry<T> fetch(@NonNull String query) throws Exception;

    protected abstract boolean remove(@NonNull String query) throws Exception;

    protected abstract boolean save(@NonNull String query, @NonNull Entry<T> entry) throws Exception;
}
