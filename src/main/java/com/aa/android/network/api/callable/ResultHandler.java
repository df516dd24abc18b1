/*
 * Post-processing hook applied to a callable's result before it is returned.
 */
package com.aa.android.network.api.callable;

public interface ResultHandler<T> {
    T handleResult(T data) throws Exception;
}
