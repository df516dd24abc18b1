package com.aa.android.appconfig.repository;

import androidx.annotation.WorkerThread;

/**
 * Either method may return null, as the shown implementations do.
 */
public interface Repository<T> {
    // get() and refresh() may involve I/O and throw exceptions that need to be handled,
    // so they are only to be called on a worker thread.

    @WorkerThread T get() throws Exception;
    @WorkerThread T refresh() throws Exception;
}
