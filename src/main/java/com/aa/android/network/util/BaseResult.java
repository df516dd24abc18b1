package com.aa.android.network.util;

/**
 * The data part of a request's outcome; subclasses add whether it succeeded and why not.
 */
public class BaseResult<T> {
    private T data;

    public BaseResult() {
    }

    public BaseResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
