/*
 * Builds a response record from a status code, message and body text, keeping the body only when
 * it parses as a JSON object.
 */
package com.aa.android.model.internal

import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class HttpResponse(
    val responseCode: Int,
    val responseMessage: String? = null,
    val responseBodyJSON: JSONObject? = null
) {
    companion object {
        fun toHttpResponse(
            responseCode: Int,
            responseMessage: String?,
            responseBodyAsString: String?
        ): HttpResponse {
            // Null, blank or non-JSON bodies, including JSON arrays, all yield null; unlike the
            // request side, the raw text is not kept.
            val responseBodyJSON: JSONObject? = if (!responseBodyAsString.isNullOrBlank()) {
                try {
                    JSONObject(responseBodyAsString)
                } catch (e: Exception) {
                    null
                }
            } else null
            return HttpResponse(
                responseCode = responseCode,
                responseMessage = responseMessage,
                responseBodyJSON = responseBodyJSON
            )
        }
    }
}
