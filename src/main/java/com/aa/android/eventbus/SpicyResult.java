package com.aa.android.eventbus;

import androidx.annotation.Nullable;

/**
 * The outcome of a network request, posted on the event bus: its data on success, the exception
 * on failure. Subclasses name the event type that subscribers listen for.
 */
public class SpicyResult<T> {

    @Nullable
    private T mData;
    private boolean mSuccess;
    @Nullable
    private Exception mException;

    @Nullable
    public T getData() {
        return mData;
    }

    public void setData(@Nullable T data) {
        mData = data;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }

    @Nullable
    public Exception getException() {
        return mException;
    }

    public void setException(@Nullable Exception exception) {
        mException = exception;
    }

    /**
     * The failure's message, or null when the request succeeded.
     */
    @Nullable
    public String getMessage() {
        return mException != null ? mException.getMessage() : null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{success=" + mSuccess + ", data=" + mData + ", exception=" + mException + "}";
    }
}
