/*
 * Closed set of API call states; only OnSuccessNext carries a T payload.
 */
package com.aa.network2.entity

sealed class ApiResponse<T> {
    data class OnSuccessNext<T>(val value: T) : ApiResponse<T>()
    class Success<T> : ApiResponse<T>()
    class Complete<T> : ApiResponse<T>()
    class Loading<T>: ApiResponse<T>()
    /**
     * Defaults to GENERAL; message and throwable stay null unless set later.
     */
    data class Error<T>(val apiError: ApiError = ApiError.GENERAL(),
                        var message: String? = null,
                        var throwable: Throwable? = null) : ApiResponse<T>()
}
