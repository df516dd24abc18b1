/*
 * Holds the outcome of a synchronous callable run: either a success flag with data, or a failure
 * with its AAErrorException. The factories fill one side, and the setters let either field change
 * later.
 */
package com.aa.android.network.api.callable;

import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.util.BaseResult;

public class CallableResult<T> extends BaseResult<T> {
    private boolean success;
    private AAErrorException exception;

    /**
     * A success keeps the data as given, so a successful result may still hold null.
     */
    public static <T> CallableResult<T> success(T data) {
        return new CallableResult<T>(true, data, null);
    }

    public static <T> CallableResult<T> failure(AAErrorException exception) {
        // A failure is built with null data, so check isSuccess before using getData.
        return new CallableResult<T>(false, null, exception);
    }

    /**
     * Leaves success false and the exception null.
     */
    public CallableResult() {
    }

    public CallableResult(boolean success, T data, AAErrorException exception) {
        super(data);
        this.success = success;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public AAErrorException getException() {
        return exception;
    }

    public void setException(AAErrorException exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "CallableResult{" +
                "success=" + success +
                ", data=" + getData() +
                ", exception=" + exception +
                '}';
    }
}
