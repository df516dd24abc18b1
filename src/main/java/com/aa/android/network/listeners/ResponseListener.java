/*
 * Two-callback RoboSpice listener: results, null included, pass straight to onSuccess, and every
 * failure is turned into an AAError for onError.
 */
package com.aa.android.network.listeners;

import com.aa.android.model.AAError;
import com.aa.android.network.exceptions.AAErrorException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public abstract class ResponseListener<T> implements RequestListener<T> {

    @Override
    public void onRequestSuccess(T t) {
        onSuccess(t);
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        // Login-required errors are not split out here; they reach onError like any other failure.
        AAErrorException e = AAErrorException.wrap(spiceException);
        onError(e.getAAError());
    }

    public abstract void onSuccess(T t);
    public abstract void onError(AAError aaError);
}
