package com.aa.android.model.network;

import org.jetbrains.annotations.NotNull;

/**
 * Interface to handle an OkHttpResponse/ApiResponse
 */
public interface AAResponseHandler<E> {
    /**
     * Is the given code a successful request
     *
     * @param code http return code
     * @return boolean if the http request was a success
     */
    public boolean isSuccessful(int code);

    /**
     * Is the given code a retry-able error code
     *
     * @param code http return code
     * @return boolean if the http request can be retried
     */
    public boolean canRetry(int code);

    /**
     * Convert the given code to an error in a DataReply object
     *
     * @param code http return code
     * @return DataReply in error state from the given code
     */
    @NotNull()
    public com.aa.android.model.api.DataReply<E> toDataReplyError(int code);
}
