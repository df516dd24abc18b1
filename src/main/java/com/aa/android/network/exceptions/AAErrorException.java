/*
 * Exception that carries an AAError. wrap reuses an AAErrorException already present in the cause
 * chain; otherwise it builds a new one whose error comes from ExceptionUtils.getError.
 */
package com.aa.android.network.exceptions;

import com.aa.android.model.AAError;

public class AAErrorException extends Exception {
    private static final String TAG = AAErrorException.class.getSimpleName();
    private final AAError mAAError;

    public static AAErrorException wrap(Throwable t) {
        // Passing null for t throws NullPointerException here.
        return wrap(t.getMessage(), t);
    }

    public static AAErrorException wrap(String message, Throwable throwable) {
        Throwable ex = ExceptionUtils.get().findOfType(throwable, AAErrorException.class);
        if(ex != null){
            return (AAErrorException) ex;
        }

        AAError error = ExceptionUtils.getError(throwable);

        return new AAErrorException(message, error, throwable);
    }

    public AAErrorException()
    {
        // Gives a default AAError, so getAAError is non-null on this path.
        mAAError = new AAError();
    }

    public AAErrorException(AAError error)
    {
        mAAError = error;
    }

    private AAErrorException(String message, AAError error, Throwable cause) 
    {
        super(message, cause);
        mAAError = error;
    }

    public AAError getAAError()
    {
        return mAAError;
    }
}
