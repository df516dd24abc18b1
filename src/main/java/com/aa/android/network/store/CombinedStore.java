package com.aa.android.network.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.network.store.query.StoreQuery;

import java.io.IOException;

/**
 * Two-tier store. Failures in the primary are always swallowed, while failures in the secondary
 * reach the caller.
 */
public class CombinedStore<T, Q extends StoreQuery<?>> extends BaseStore<T, Q> {

    final Store<T, Q> mPrimary;
    final Store<T, Q> mSecondary;

    public CombinedStore(@NonNull Store<T, Q> primary, @NonNull Store<T, Q> secondary) {
        super(primary.resultType());

        mPrimary = primary;
        mSecondary = secondary;
    }

    @Override
    public void close() throws IOException {
        // The finally block closes the secondary even if closing the primary throws. If both
        // throw, the secondary's exception replaces the primary's.
        try {
            mPrimary.close();
        } finally {
            mSecondary.close();
        }
    }

    @Override
    @Nullable
    public Entry<T> fetch(@NonNull Q query) throws Exception {
        // Attempt to fetch from primary store. The usage of fetchQuietly makes sure that we don't throw if for some reason
        // primary store is broken, it should continue to upsert/fetch from the secondary store.
        Entry<T> entry = mPrimary.fetchQuietly(query);
        if (entry == null) {
            // Try fetching the secondary store if data isn't found in primary.
            entry = mSecondary.fetch(query);
            // If we got data in the secondary store, write it to the primary.
            if (entry != null) {
                // Copying the entry back to the primary is best-effort. A failed copy does not
                // fail the fetch.
                mPrimary.saveQuietly(query, entry);
            }
        }
        return entry;
    }

    @Override
    public boolean remove(Q query) throws Exception {
        // Attempt to remove from both stores.
        boolean good = mPrimary.removeQuietly(query);
        // The non-short-circuit &= always runs the secondary remove, even when the primary
        // reported false.
        good &= mSecondary.remove(query);
        return good;
    }

    @Override
    public boolean save(@NonNull Q query, @NonNull Entry<T> entry) throws Exception {
        boolean good = mPrimary.saveQuietly(query, entry);
        // When the primary succeeds, the result is true and any secondary failure is ignored.
        // Otherwise the result, or an exception, comes from the secondary.
        if (good) {
            // Attempt to save to secondary quietly.
            mSecondary.saveQuietly(query, entry);
        } else {
            // Attempt to save to secondary in all-or-nothing mode.
            good = mSecondary.save(query, entry);
        }
        return good;
    }
}
