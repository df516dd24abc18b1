package com.aa.android.network.store.query;

/**
 * A container for queries/tasks/results.
 */
public interface StoreQuery<T> {
    /**
     * Get the query.
     */
    T getQuery();
}
