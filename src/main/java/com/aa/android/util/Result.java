package com.aa.android.util;

/**
 * Generic interface for variable return data
 */
public interface Result<T> {
    /**
     * Fetches the data in the Result
     * @return the data in the Result
     */
    public T getData();

}
