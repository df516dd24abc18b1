/*
 * Captures an OkHttp request as a serializable record of its URL, path, query, method and body.
 * toHttpRequest takes the request plus body text the caller has already read. A body that parses
 * as a JSON object goes into requestBodyJSON, and any other non-blank text goes into
 * requestBodyString.
 */
package com.aa.android.model.internal

import com.squareup.moshi.JsonClass
import okhttp3.Request
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class HttpRequest(
    val requestUrl: String,
    val requestUrlPath: String,
    val requestMethod: String,
    val requestUrlQuery: String? = null,
    val requestBodyJSON: JSONObject? = null,
    val requestBodyString: String? = null
) {
    companion object {
        fun toHttpRequest(request: Request, requestBodyAsString: String): HttpRequest {
            var requestBodyJSON: JSONObject? = null
            var requestBodyString: String? = null
            // A blank body leaves both body fields null; otherwise exactly one of them is set.
            if (requestBodyAsString.isNotBlank()) {
                try {
                    requestBodyJSON = JSONObject(requestBodyAsString)
                } catch (e: Exception) {
                    // not JSON, keep the raw body text instead
                    requestBodyString = requestBodyAsString
                }
            }

            val requestUrl = request.url.toString()
            val requestUrlPath = request.url.encodedPath
            val requestMethod = request.method
            // encodedQuery is null when the URL has no query; path /a/b with ?x=1 gives "/a/b" and
            // "x=1".
            val requestUrlQuery = request.url.encodedQuery


            return HttpRequest(
                requestUrl = requestUrl,
                requestUrlPath = requestUrlPath,
                requestMethod = requestMethod,
                requestUrlQuery = requestUrlQuery,
                requestBodyJSON = requestBodyJSON,
                requestBodyString = requestBodyString
            )
        }
    }

}
