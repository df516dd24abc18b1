/*
 * Turns request callbacks into hooks that subclasses override. A failure is unwrapped into an
 * AAError and sent either to the login-required hook or to the general failure hook. A success
 * passes straight to the success hook. A progress update reaches the progress hook, as
 * IN_PROGRESS, only when the request status is pending. Every hook has an empty body, so a
 * subclass overrides only the ones it needs.
 */
package com.aa.android.reservation.listeners;

import com.aa.android.model.AAError;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.reservation.StatusEvent;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;
import com.octo.android.robospice.request.listener.RequestStatus;

import roboguice.util.temp.Ln;

public class DefaultRequestListener<T> implements RequestListener<T>, RequestProgressListener {

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        // Wrapping gives an AAError whose error type chooses the hook below, and the error is
        // logged before it is routed.
        AAError aaError = AAErrorException.wrap(spiceException).getAAError();
        Ln.e("AAError: %s", aaError);
        if (aaError.getErrorType() == AAError.ErrorType.LOGIN_REQUIRED) {
            onLoginRequired(aaError);
        } else {
            onAARequestFailure(aaError);
        }
    }

    public void onAARequestFailure(AAError error) {

    }

    public void onAARequestSuccess(T result) {
    }

    public void onAALoginRequired() {

    }

    /**
     * The error is dropped here, because the login hook takes no arguments.
     */
    private void onLoginRequired(AAError aaError) {
        onAALoginRequired();
    }

    @Override
    public void onRequestSuccess(T result) {
        onAARequestSuccess(result);
    }

    public void onAARequestProgressUpdate(StatusEvent update) {
    }

    @Override
    public void onRequestProgressUpdate(RequestProgress progress) {

        // Statuses other than pending reach no hook.
        if (progress.getStatus().equals(RequestStatus.PENDING)){
            onAARequestProgressUpdate(StatusEvent.IN_PROGRESS);
        }

    }
}
