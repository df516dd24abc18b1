/*
 * Builds an AAError from a Retrofit HttpException's error body, read as "code,message". Any other
 * body shape yields a default AAError.
 */
package com.aa.android.util

import com.aa.android.model.AAError
import retrofit2.HttpException
import retrofit2.Response
import kotlin.jvm.JvmStatic

object NetworkExceptionUtil {
    @JvmStatic
    fun createAAErrorFromHttpException(httpException: HttpException): AAError {
        var aaError = AAError()

        val response: Response<*>? = httpException.response()
        val errorBodyString = response?.errorBody()?.string() ?: ""

        val errorStrings = errorBodyString.split(",")
        // The body needs exactly one comma and two non-empty parts. "E12,Bad seat" gives code
        // "E12", while "a,b,c", ",x" or an empty body keep the default.
        if (errorStrings.size == 2) {
            val errorCode = errorStrings[0]
            val errorMessage = errorStrings[1]

            if (errorCode.isNotEmpty() && errorMessage.isNotEmpty()) {
                aaError = AAError(errorCode, errorMessage)
            }
        }

        return aaError
    }
}
