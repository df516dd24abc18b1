package com.dradalin.chatsdk.lib.rx

import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.lib.ResponseException
import com.dradalin.chatsdk.repository.http.ASAPPApiV2Error
import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * string() consumes the body, so it can be read only once. An absent or unparseable error body
 * yields null, and parse failures are logged rather than thrown.
 */
private fun getApiError(gson: Gson, response: ResponseBody?): ASAPPApiV2Error? {
    return try {
        response?.string()?.let { gson.fromJson(it, ASAPPApiV2Error::class.java) }
    } catch (e: Throwable) {
        ASAPPLog.w("ApiOperator", "getApiError ", e)
        null
    }
}

/**
 * Maps a [Single] of [Response] to a [Completable].
 *
 * Throws a [ResponseException] when http response indicates failure.
 *
 * This is useful for API endpoints that don't have a response body.
 */
internal fun Single<Response<Void>>.mapToCompletable(): Completable {
    return this.flatMapCompletable { response ->
        when {
            response.isSuccessful -> Completable.complete()
            else -> Completable.error(ResponseException(response))
        }
    }
}

/**
 * Maps a [Single] of [Response] to a [Single] of [T].
 *
 * Throws a [ResponseException] when http response indicates failure, or [ResponseNoBody]
 * if response body is null.
 *
 * This is useful when you don't need the complete response with status code, error and
 * result body, but only the result body.
 */
internal fun <T> Single<Response<T>>.mapToResult(): Single<T> {
    return this.map { response ->
        if (!response.isSuccessful) {
            throw ResponseException(response)
        }
        response.body() ?: throw ResponseNoBody
    }
}

/**
 * HTTP error codes do not fail the stream. The caller inspects the status and the parsed error
 * instead.
 */
internal fun <T> Single<Response<T>>.mapToStatus(gson: Gson): Single<ResponseStatus> {
    return this.map { response ->
        ResponseStatus(
            status = response.code(),
            error = getApiError(gson, response.errorBody())
        )
    }
}

/**
 * Like mapToStatus, but result is null whenever the body is absent, including on every failed
 * response.
 */
internal fun <T> Single<Response<T>>.mapToStatusWithResult(gson: Gson): Single<ResponseStatusWithResult<T>> {
    return this.map { response ->
        ResponseStatusWithResult(
            result = response.body(),
            status = response.code(),
            error = getApiError(gson, response.errorBody())
        )
    }
}

/**
 * Maps a [Single] of [Response] to a [Single] of [T].
 *
 * Throws a [ResponseException] when http response indicates failure.
 *
 * When response body is null, it falls back to [default].
 */
@Suppress("SameParameterValue")
internal fun <T> Single<Response<T>>.tryMapToResult(default: T): Single<T> {
    // Only a missing body falls back to default. HTTP failures still propagate as
    // ResponseException.
    return this.mapToResult()
        .onErrorResumeNext { throwable ->
            if (throwable is ResponseNoBody) {
                Single.just(default)
            } else {
                Single.error(throwable)
            }
        }
}
