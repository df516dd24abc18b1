package com.aa.android.network.httpapi.core

import okhttp3.Request
import okio.Buffer

/**
 * The request's body as UTF-8 text (empty when it has none), for HTTP recordings.
 */
fun Request.bodyAsString(): String {
    val requestBody = body ?: return ""
    val buffer = Buffer()
    requestBody.writeTo(buffer)
    return buffer.readUtf8()
}
