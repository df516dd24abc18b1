/*
 * Loads a store-backed result in two steps: a background dry run returns whatever the cache holds,
 * and when that cache is missing, expired or invalid, a network request runs through the spice
 * manager with this loader as its listener. The request's success or failure later arrives through
 * the listener methods, which push a second result through deliverResult, so one load can deliver
 * twice. mData keeps the last result so a restart redelivers it at once, and the spice manager is
 * started in onStartLoading and told to stop in onStopLoading.
 */
package com.aa.android.network.store;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.StoreCallable;
import com.aa.android.network.exceptions.AAErrorException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class StoreLoader<T> extends AsyncTaskLoader<CallableResult<T>> implements RequestListener<T> {

    private static final String TAG = StoreLoader.class.getSimpleName();

    private final StoreCallable<T, ?> mStoreCallable;
    private final AASpicyManager mSpicy;

    /**
     * Last result handed to deliverResult, whether or not it reached the client; onReset clears
     * it.
     */
    private CallableResult<T> mData;

    public StoreLoader(final Context context, final StoreCallable<T, ?> storeCallable) {
        super(context);

        mSpicy = new AASpicyManager();

        mStoreCallable = storeCallable;
    }

    @Override
    public CallableResult<T> loadInBackground() {
        final StoreCallable.Snapshot<T> snapshot = mStoreCallable.dryRun();
        final Entry<T> cache = snapshot.getCache();
        final T data = cache == null ? null : cache.getData();

        DebugLog.d(TAG, "liB: dry run snapshot: %s", snapshot);

        // A null cached value counts as a miss even when the snapshot is fresh and valid.
        if ((data == null) || snapshot.isExpired() || !snapshot.isCacheValid()) {
            DebugLog.d(TAG, "liB: data is null or snapshot is expired or cache isn't valid. executing in spicy");
            mStoreCallable.execute(mSpicy, this);
        }

        DebugLog.d(TAG, "liB: returning data: %s", data);

        // Returns the cached value, possibly null, as a success without waiting for the request
        // started above; the fresh value follows through onRequestSuccess.
        return CallableResult.success(data);
    }

    @Override
    protected void onStartLoading() {
        DebugLog.d(TAG, "onStartLoading: %s", mStoreCallable.getResultType());

        mSpicy.start(getContext());

        // Deliver any previously loaded data immediately.
        if (mData != null) {
            deliverResult(mData);
        }

        if (takeContentChanged() || mData == null) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        DebugLog.d(TAG, "onStopLoading: %s", mStoreCallable.getResultType());

        mSpicy.shouldStop();

        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        cancelLoad();

        // Release the loaded data.
        mData = null;
    }

    @Override
    public void deliverResult(final CallableResult<T> data) {
        // Stored before the started check so a result that arrives while stopped is kept and
        // delivered by the next onStartLoading.
        mData = data;
        if (!isReset() && isStarted()) {
            // If the Loader has been started and has not been reset, deliver the new set of data.
            super.deliverResult(data);
        }
    }

    @Override
    public void onRequestSuccess(final T t) {
        DebugLog.d(TAG, "onRequestSuccess: %s", t);
        deliverResult(CallableResult.success(t));
    }

    @Override
    public void onRequestFailure(final SpiceException spiceException) {
        DebugLog.d(TAG, "onRequestFailure: %s", spiceException);
        deliverResult(CallableResult.<T>failure(AAErrorException.wrap(spiceException)));
    }
}
