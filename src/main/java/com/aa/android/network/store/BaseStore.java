package com.aa.android.network.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.AAListUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.network.store.query.StoreQuery;

import java.io.IOException;
import java.util.List;

/**
 * Base for stores. Each "Quietly" method wraps its throwing counterpart, logs any failure and
 * returns null or false instead of throwing.
 */
public abstract class BaseStore<T, Q extends StoreQuery<?>> implements Store<T, Q> {

    private static final String TAG = BaseStore.class.getSimpleName();

    private final Class<T> mResultType;

    public BaseStore(@NonNull Class<T> resultType) {
        mResultType = resultType;
    }

    @Override
    public boolean closeQuietly() {
        // Only IOException is caught here, so a runtime exception from close() still reaches the
        // caller.
        try {
            close();
            return true;
        } catch (IOException e) {
            DebugLog.e(TAG, "failed to close cache", e);
            return false;
        }
    }

    @Override
    public final Entry<T> fetchQuietly(@NonNull Q query) {
        // Every exception is swallowed, so a failed fetch and a missing entry look the same to the
        // caller: both give null.
        try {
            return fetch(query);
        } catch (Exception e) {
            DebugLog.e(TAG, "failed fetching data for class: " + resultType(), e);
            return null;
        }
    }

    @Override
    public boolean removeQuietly(Q query) {
        try {
            return remove(query);
        } catch (Exception e) {
            DebugLog.e(TAG, "failed removing entry: " + query, e);
            return false;
        }
    }

    @Override
    @NonNull
    public final Class<T> resultType() {
        return mResultType;
    }

    @Override
    public final boolean save(@NonNull Q query, @NonNull T data) throws Exception {
        // A null meta list still produces Metadata, stamped with the current time, so the saved
        // entry can be checked for expiry.
        return save(query, null, data);
    }

    @Override
    public final boolean saveQuietly(@NonNull Q query, @NonNull T data) {
        try {
            return save(query, data);
        } catch (Exception e) {
            DebugLog.e(TAG, "failed saving data: " + data, e);
            return false;
        }
    }

    /**
     * Creates a {@link CombinedStore} instance with the current store as secondary.
     *
     * @param primary The primary store.
     * @return a {@link CombinedStore} instance with the given primary store and current store as the secondary.
     */
    public CombinedStore<T, Q> withPrimaryStore(Store<T, Q> primary) {
        // The combined store takes its resultType from the primary, not from this store.
        return new CombinedStore<>(primary, this);
    }

    /**
     * Creates a {@link CombinedStore} instance with the current store as primary.
     *
     * @param secondary The secondary store.
     * @return a {@link CombinedStore} instance with the given secondary store and current store as the primary.
     */
    public CombinedStore<T, Q> withSecondaryStore(Store<T, Q> secondary) {
        return new CombinedStore<>(this, secondary);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean save(@NonNull Q query, @Nullable List<String> metaList, @NonNull T data) throws Exception {
        // The entry's last-updated time is taken now, and later expiry checks measure from it.
        Entry<T> entry = new Entry<>(metaList, data);
        return save(query, entry);
    }

    @Override
    public final boolean saveQuietly(@NonNull Q query, @Nullable List<String> metaList, @NonNull T data) {
        try {
            return save(query, metaList, data);
        } catch (Exception e) {
            DebugLog.e(TAG, "failed saving metadata: " + AAListUtils.toString(metaList) + ", data: " + data, e);
            return false;
        }
    }

    @Override
    public boolean saveQuietly(@NonNull Q query, @NonNull Entry<T> entry) {
        try {
            return save(query, entry);
        } catch (Exception e) {
            DebugLog.e(TAG, "failed saving entry: " + entry, e);
            return false;
        }
    }
}
