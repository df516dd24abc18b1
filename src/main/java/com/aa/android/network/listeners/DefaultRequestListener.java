package com.aa.android.network.listeners;

import com.aa.android.model.AAError;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.model.reservation.StatusEvent;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;
import com.octo.android.robospice.request.listener.RequestStatus;

import roboguice.util.temp.Ln;

/**
 * Listener whose callbacks all default to no-ops, so subclasses override only what they need.
 */
public class DefaultRequestListener<T> implements
        RequestListener<T>, RequestProgressListener {

    /**
     * LOGIN_REQUIRED errors go to onAALoginRequired; all other errors go to onAARequestFailure.
     */
    @Override
    public void onRequestFailure(final SpiceException spiceException) {
        final AAError exception = AAErrorException.wrap(spiceException).getAAError();
        Ln.e("AAError: %s", exception);
        if (exception.getErrorType() == AAError.ErrorType.LOGIN_REQUIRED) {
            onAALoginRequired(exception);
        } else {
            onAARequestFailure(exception);
        }

    }

    /**
     * Unlike AARequestListener, a null result is passed through to onAARequestSuccess.
     */
    @Override
    public void onRequestSuccess(final T t) {
        onAARequestSuccess(t);
    }


    /**
     * Called when a request is successful.
     */
    public void onAARequestSuccess(final T t) {
        // to be overridden as needed!
    }

    /**
     * Called when the request fails.
     */
    public void onAARequestFailure(final AAError exception) {
        // to be overridden as needed!
    }

    /**
     * Called when the request fails because a login is required.
     */
    public void onAALoginRequired(final AAError exception) {
        // to be overridden as needed!
    }

    /**
     * Called when the request reports that it is pending.
     */
    public void onAARequestProgressUpdate(StatusEvent event) {
        // to be overridden as needed!
    }

    /**
     * Only PENDING produces a callback, reported as IN_PROGRESS; every other status is ignored.
     */
    @Override
    public void onRequestProgressUpdate(RequestProgress progress) {
        if (progress.getStatus().equals(RequestStatus.PENDING)) {
            onAARequestProgressUpdate(StatusEvent.IN_PROGRESS);
        }
    }

}
