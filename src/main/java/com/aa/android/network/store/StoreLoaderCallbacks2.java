/*
 * Supplies loader callbacks that build a StoreLoader from one context and one store callable fixed
 * at construction, leaving success and failure handling to subclasses.
 */
package com.aa.android.network.store;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.aa.android.network.api.callable.StoreCallable;

public abstract class StoreLoaderCallbacks2<T> extends StoreLoaderCallbacks<T> {

    private final Context mContext;
    private final StoreCallable<T, ?> mStoreCallable;

    public StoreLoaderCallbacks2(@NonNull final Context context, @NonNull final StoreCallable<T, ?> storeCallable) {
        mContext = context;
        mStoreCallable = storeCallable;
    }

    @Override
    public StoreLoader<T> onCreateStoreLoader(final int id, final Bundle args) {
        // The id and args are ignored, and each call builds a fresh loader.
        return new StoreLoader<>(mContext, mStoreCallable);
    }

}
