/*
 * Closed set of API failure kinds; only HTTP_RESPONSE_CODE carries data, an integer code.
 */
package com.aa.network2.entity

sealed class ApiError {
    class HTTP_EXCEPTION : ApiError()
    class NOT_AUTHORIZED : ApiError()
    class LOGIN_REQUIRED : ApiError()
    class GENERAL : ApiError()
    data class HTTP_RESPONSE_CODE(val code: Int) : ApiError()
}
