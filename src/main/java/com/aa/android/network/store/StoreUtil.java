/*
 * Helpers for reading a value from a store without handling exceptions or entries.
 */
package com.aa.android.network.store;

import androidx.annotation.Nullable;

import com.aa.android.network.store.query.StoreQuery;

public final class StoreUtil {

    private StoreUtil() {
        throw new AssertionError("no instances");
    }

    @Nullable
    public static <T, Q extends StoreQuery<?>> T fetchData(@Nullable Store<T, Q> store, Q query) {
        // Gives null when the store is null, or when the fetch fails or misses.
        return store == null ? null : Entry.getData(store.fetchQuietly(query));
    }
}
