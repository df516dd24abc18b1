package com.dradalin.chatsdk.api

import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.repository.http.ASAPPApiV2Error
import com.google.gson.Gson
import retrofit2.Response

/**
 * The status of a request the SDK only needs to know succeeded; the same type the rx operators
 * produce.
 */
internal typealias ResponseStatus = com.dradalin.chatsdk.lib.rx.ResponseStatus

/**
 * The response's status code and, for a failed response, the error its body describes.
 */
internal fun Response<*>.toApiStatus(gson: Gson): ResponseStatus {
    val error = if (isSuccessful) {
        null
    } else {
        try {
            errorBody()?.string()?.let { gson.fromJson(it, ASAPPApiV2Error::class.java) }
        } catch (e: Exception) {
            ASAPPLog.w("ApiKt", "(toApiStatus) unreadable error body", e)
            null
        }
    }
    return ResponseStatus(status = code(), error = error)
}

/**
 * The Authorization header value for a session token.
 */
internal fun getAuthBearer(sessionToken: String?): String = "Bearer ${sessionToken.orEmpty()}"
