package com.aa.android.model.internal

import com.squareup.moshi.JsonClass
import java.io.InvalidObjectException

import kotlin.NotImplementedError
import org.json.JSONObject

/**
 * Matches a request either by its full URL or by its URL path when looking up a recorded response for playback.
 * Exactly one of [requestUrl] and [requestUrlPath] must be given.
 *
 * @param requestUrl the full URL of the HTTP request
 * @param requestUrlPath the URL path of the HTTP request
 * @param httpResponseRecordingDbId the ID of the recorded HTTP response. See [httpResponse].
 * @param httpResponse the recorded HTTP response
 * @param enabled whether this matcher is in use for playback
 * @param requestMethod the method of the HTTP request
 * @param requestUrlQuery the query of the request URL
 * @param requestBodyJSONObject the JSON object of the request body
 * @param requestBodyString the contents of the request body as a String
 */
@JsonClass(generateAdapter = true)
data class HttpPlaybackMatcher(
    val requestUrl: String?,
    val requestUrlPath: String?,
    val httpResponseRecordingDbId: Int?,
    val httpResponse: HttpResponse?,
    val enabled: Boolean,
    val requestMethod: String? = null,
    val requestUrlQuery: String? = null,
    val requestBodyJSONObject: JSONObject? = null,
    val requestBodyString: String? = null
) {
    /**
     * Runs on every construction, including parsing through the generated adapter, so a bad record
     * fails at that point.
     */
    init {
        if (requestUrl.isNullOrBlank() && requestUrlPath.isNullOrBlank()) {
            // NotImplementedError is an Error, so catch (e: Exception) does not catch it.
            throw NotImplementedError("Either requestUrl=$requestUrl OR requestUrlPath=$requestUrlPath must have a value.")
        }
        // This check tests null only, so a blank value next to a filled other field still throws
        // here.
        if (requestUrl != null && requestUrlPath != null) {
            throw InvalidObjectException("Both requestUrl and requestUrlPath have a value, only choose one.")
        }

        // Unlike the URL pair, leaving both of these null is allowed.
        if (httpResponseRecordingDbId != null && httpResponse != null) {
            throw InvalidObjectException("Both httpRecordingDbId and httpResponseJSONObject have a value, only choose one.")
        }
    }
}
