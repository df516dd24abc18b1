/*
 * Closed set of API failure kinds as singleton objects, plus General, whose instances may carry
 * extra text and an HTTP response code.
 */
package com.aa.android.model.api

sealed class ApiErrorType {
    object UserNotLoggedIn : ApiErrorType()
    object UserCredentialsInvalid : ApiErrorType()
    object RefreshTokenInvalid : ApiErrorType()
    object Other : ApiErrorType()
    object Decommissioned : ApiErrorType()
    object Busy : ApiErrorType()
    class General(
        var extraInfo: String? = null,
        var httpResponseCode: Int? = null
    ) : ApiErrorType()
}
