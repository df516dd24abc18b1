/*
 * Declares a Retrofit GET that asks the backend which contact channels, such as chat or phone, a
 * company app offers in place of a call, along with the Gson shapes of its answer. Callers inside
 * the SDK use the internal getChannels extension, which forwards its two arguments to
 * getChannelsResponse unchanged.
 */
package com.dradalin.chatsdk.api

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Which channels to offer instead of calling (chat, phone) for a company app.
 */
interface ChatInsteadApi {

    @GET("chat-instead/v1/channels")
    suspend fun getChannelsResponse(
        @Query("appId") appId: String,
        @Query("clientId") clientId: String,
    ): ChatInsteadResponse

    /**
     * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson uses. A
     * field missing from the JSON therefore keeps its default: disabled, an empty list or null.
     */
    class ChatInsteadResponse(
        @SerializedName("isChatInsteadEnabled") val isChatInsteadEnabled: Boolean = false,
        @SerializedName("devices") val devices: List<String> = emptyList(),
        @SerializedName("header") val header: String? = null,
        @SerializedName("channels") val channels: List<Channel> = emptyList(),
    )

    /**
     * Each parameter has a default, as in ChatInsteadResponse, so a channel without "enabled"
     * reads as disabled and one without a name or title gets an empty string.
     */
    class Channel(
        @SerializedName("name") val name: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("enabled") val enabled: Boolean = false,
        @SerializedName("label") val label: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
    )
}

/**
 * The channels of company app [appId] for this install ([clientId]).
 */
internal suspend fun ChatInsteadApi.getChannels(appId: String, clientId: String): ChatInsteadApi.ChatInsteadResponse =
    getChannelsResponse(appId, clientId)
