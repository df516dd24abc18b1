/*
 * Wraps a cause, folding the HTTP status code and text into the message only.
 */
package com.aa.android.network.exceptions

class RetrofitRuntimeException(httpStatusCode: String, httpStatusText: String, cause: Throwable) :
    RuntimeException("Retrofit IO Exception occurred: statusCode: $httpStatusCode, statusText: $httpStatusText", cause)
