package com.aa.android.network.listeners;

import com.aa.android.model.AAError;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.exceptions.AAErrorException;

public abstract class LoginRequestListener extends RxRequestListener<AAUser> {

    protected abstract void onLoginSuccess(AAUser user);
    /**
     * Called when a request is successful.
     */
    @Override
    public abstract void onSuccess(AAUser user);

    /**
     * Stores the user as current before onLoginSuccess runs, so that callback already sees the new
     * user.
     */
    protected final void onAARequestSuccess(AAUser user) {
        AAUser.setCurrentUser(user);
        onLoginSuccess(user);
    }

    @Override
    public void onAARequestFailure(final AAError e) {}

    /**
     * Does nothing; subclasses cannot react to a login-required error.
     */
    @Override
    public final void onLoginRequired(final AAError e) {}
    /**
     * Routes the error to the login-required or the failure callback.
     */
    @Override
    public void onError(Throwable e) {
        final AAError exception = AAErrorException.wrap(e).getAAError();
        if(exception.getErrorType() == AAError.ErrorType.LOGIN_REQUIRED) {
            onLoginRequired(exception);
        } else {
            onAARequestFailure(exception);
        }
    }
}
