/*
 * Adapts RoboSpice callbacks into three abstract callbacks: success with a non-null result, login
 * required, and any other failure. The entry methods are final, so subclasses cannot change this
 * routing, only react to it.
 */
package com.aa.android.network.listeners;

import com.aa.android.model.AAError;
import com.aa.android.network.exceptions.AAErrorException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;

import roboguice.util.temp.Ln;

public abstract class AARequestListener<T> implements RequestListener<T>, RequestProgressListener {

    @Override
    public final void onRequestSuccess(final T t) {
        // A null result is dropped silently, so onAARequestSuccess never receives null and neither
        // failure callback runs.
        if (t == null) {
            return;
        }
        onAARequestSuccess(t);
    }

    protected abstract void onAARequestSuccess(T t);

    protected abstract void onAARequestFailure(AAError aaError);

    protected abstract void onLoginRequired(AAError aaError);

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        // The SpiceException becomes an AAError whose error type picks the callback; only
        // LOGIN_REQUIRED goes to onLoginRequired.
        final AAError exception = AAErrorException.wrap(spiceException).getAAError();
        Ln.e("AAError: %s", exception);
        if(exception.getErrorType() == AAError.ErrorType.LOGIN_REQUIRED) {
            onLoginRequired(exception);
        } else {
            onAARequestFailure(exception);
        }
    }

    /**
     * Progress updates are ignored unless a subclass overrides this.
     */
    @Override
    public void onRequestProgressUpdate(RequestProgress progress) {

    }
}
