package com.dradalin.chatsdk.lib

import retrofit2.Response

/**
 * An HTTP response whose status code is not a success.
 */
internal class ResponseException(val response: Response<*>) :
    RuntimeException("HTTP ${response.code()} ${response.message()}")
