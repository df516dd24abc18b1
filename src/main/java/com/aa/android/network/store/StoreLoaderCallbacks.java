package com.aa.android.network.store;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.exceptions.AAErrorException;

/**
 * Turns each CallableResult into a success or failure callback. Subclasses only supply the loader.
 */
public abstract class StoreLoaderCallbacks<T> implements LoaderManager.LoaderCallbacks<CallableResult<T>> {

    @Override
    public final Loader<CallableResult<T>> onCreateLoader(final int id, final Bundle args) {
        return onCreateStoreLoader(id, args);
    }

    @Override
    public final void onLoadFinished(final Loader<CallableResult<T>> loader,
                                     final CallableResult<T> tCallableResult) {
        if (tCallableResult.isSuccess()) {
            // Data can be null on success, for example when the store had nothing cached yet.
            onLoadSuccess(tCallableResult.getData());
        } else {
            final AAErrorException e = tCallableResult.getException();
            // onLoadFailure never receives null: a failed result without an exception gets a
            // default AAErrorException.
            onLoadFailure(e == null ? new AAErrorException() : e);
        }
    }

    /**
     * Creates a {@link StoreLoader} for the provided id and args.
     *
     * @param id The id whose loader is to be created.
     * @param args Any arguments supplied by the caller.
     * @return Return a new {@link StoreLoader} instance that is ready to start loading.
     */
    public abstract StoreLoader<T> onCreateStoreLoader(final int id, final Bundle args);

    /**
     * Called when a previously created loader has finished its load.
     *
     * @param result the result of the request
     */
    public abstract void onLoadSuccess(@Nullable final T result);

    /**
     * Called if the previously created loader did not finish its load.
     *
     * @param exception the failure
     */
    public abstract void onLoadFailure(@NonNull final AAErrorException exception);

    /**
     * Nothing is held by default, so there is nothing to release.
     */
    @Override
    public void onLoaderReset(final Loader<CallableResult<T>> loader) {}
}
