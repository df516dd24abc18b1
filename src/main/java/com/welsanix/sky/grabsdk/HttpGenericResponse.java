package com.welsanix.sky.grabsdk;

/**
 * Result of one web service call. Error is null on success; ResponseString holds the raw body
 * (also on an HTTP error, when the server sent one) and ResponseObject the parsed body.
 */
public class HttpGenericResponse<T> {
    public Exception Error;
    public T ResponseObject;
    public String ResponseString;
}
