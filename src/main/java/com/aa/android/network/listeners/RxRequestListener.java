package com.aa.android.network.listeners;

import com.aa.android.model.AAError;
import com.aa.android.network.exceptions.AAErrorException;

/**
 * Listener for one Rx request: the result goes to onSuccess; an error is wrapped as an AAError and
 * goes to onLoginRequired when login is required, else to onAARequestFailure. Both failure
 * callbacks do nothing unless overridden.
 */
public abstract class RxRequestListener<T> {

    public abstract void onSuccess(T t);

    public void onAARequestFailure(final AAError aaError) {
    }

    public void onLoginRequired(final AAError aaError) {
    }

    public void onError(Throwable e) {
        final AAError error = AAErrorException.wrap(e).getAAError();
        if (error.getErrorType() == AAError.ErrorType.LOGIN_REQUIRED) {
            onLoginRequired(error);
        } else {
            onAARequestFailure(error);
        }
    }
}
