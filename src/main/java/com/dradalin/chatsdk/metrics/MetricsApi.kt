/*
 * Retrofit interface for the metrics service, with a token request and an event upload, plus the
 * Moshi-serialized types they send and receive. Events go out inside EventsParams under the JSON
 * key events, and the reply brings back MetricsSettings together with a processed-event count.
 */
package com.dradalin.chatsdk.metrics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface MetricsApi {

    @JsonClass(generateAdapter = true)
    data class TokenResponse(
        @Json(name = "access_token") val token: String
    )

    @JsonClass(generateAdapter = true)
    data class EventsParams(
        @Json(name = "events")
        val events: List<MetricsManager.WrappedEvent>
    )

    @JsonClass(generateAdapter = true)
    data class EventsResponse(
        @Json(name = "settings")
        val metricsSettings: MetricsSettings,
        @Json(name = "events_processed")
        val numEventsProcessed: Long
    )

    /**
     * Takes no arguments and sends no body; the grant type and client fields are fixed query
     * parameters.
     */
    @POST("token?grant_type=client_credentials&client_id=no_id&client_secret=no_secret")
    suspend fun createToken(): TokenResponse

    @POST("analytics/{endpoint}")
    suspend fun postEvents(
        @Path("endpoint") endpoint: String,
        @Body eventsParams: EventsParams
    ): EventsResponse
}
