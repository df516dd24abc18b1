package com.aa.android.network.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.network.store.query.StoreQuery;

import java.io.Closeable;
import java.util.List;

/**
 * Cache contract: the Quietly methods report failure as null or false, and the plain ones throw.
 * As a Closeable, a store can be used in try-with-resources.
 */
public interface Store<T, Q extends StoreQuery<?>> extends Closeable {
    @Nullable
    Entry<T> fetchQuietly(@NonNull Q query);

    @Nullable
    Entry<T> fetch(@NonNull Q query) throws Exception;

    boolean removeQuietly(Q query);

    boolean remove(Q query) throws Exception;

    /**
     * The class of the stored data. Keys and log messages use it.
     */
    @NonNull
    Class<T> resultType();

    /**
     * Saves with no meta list. The entry is still stamped with the current time.
     */
    boolean saveQuietly(@NonNull Q query, @NonNull T data);

    boolean save(@NonNull Q query, @NonNull T data) throws Exception;

    boolean saveQuietly(@NonNull Q query, @Nullable List<String> metaList, @NonNull T data);

    boolean save(@NonNull Q query, @Nullable List<String> metaList, @NonNull T data) throws Exception;

    boolean saveQuietly(@NonNull Q query, @NonNull Entry<T> entry);

    /**
     * The base form of save. In BaseStore, every other save variant ends up here.
     */
    boolean save(@NonNull Q query, @NonNull Entry<T> entry) throws Exception;

    /**
     * Closes any open resources.
     *
     * @return true if closing succeeded, false if it failed and the error was swallowed.
     */
    boolean closeQuietly();

    /**
     * Creates a {@link CombinedStore} instance with the current store as secondary.
     *
     * @param primary The primary store.
     * @return a {@link CombinedStore} instance with the given primary store and current store as the secondary.
     */
    CombinedStore<T, Q> withPrimaryStore(Store<T, Q> primary);

    /**
     * Creates a {@link CombinedStore} instance with the current store as primary.
     *
     * @param secondary The secondary store.
     * @return a {@link CombinedStore} instance with the given secondary store and current store as the primary.
     */
    CombinedStore<T, Q> withSecondaryStore(Store<T, Q> secondary);
}
