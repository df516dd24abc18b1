/*
 * Declares the Retrofit endpoints of a conversation: entering and ending it, asking the bot,
 * sending text and bot messages, typing notices, autocomplete, history pages, the conversation
 * state and component views. Each fixed path is posted with a body from the model package, whose
 * classes carry the company id and the user's context. The last three methods take their url per
 * call through @Url, which Retrofit resolves against the base, so an absolute url replaces it.
 * makeHttpGetRequest sends its map as query parameters and makeHttpPostRequest sends it as the
 * body.
 */
package com.dradalin.chatsdk.api

import com.dradalin.chatsdk.api.model.ApiRequestBody
import com.dradalin.chatsdk.api.model.AskRequestBody
import com.dradalin.chatsdk.api.model.AutocompleteRequestBody
import com.dradalin.chatsdk.api.model.AutocompleteResponse
import com.dradalin.chatsdk.api.model.ComponentViewRequestBody
import com.dradalin.chatsdk.api.model.ConversationStateApiResponse
import com.dradalin.chatsdk.api.model.EndConversationRequestBody
import com.dradalin.chatsdk.api.model.EnterChatRequestBody
import com.dradalin.chatsdk.api.model.GetConversationStateBody
import com.dradalin.chatsdk.api.model.HistoryRequestBody
import com.dradalin.chatsdk.api.model.HistoryResponse
import com.dradalin.chatsdk.api.model.NotifyTypingRequestBody
import com.dradalin.chatsdk.api.model.SRSMessageRequestBody
import com.dradalin.chatsdk.api.model.TextMessageRequestBody
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The conversation endpoints of the chat backend (relative to its "api/http/" base).
 */
internal interface ConversationApi {
    /**
     * A suspend method with no return type drops the response body. Retrofit throws for a non-2xx
     * status, so the caller learns of a failure only by catching.
     */
    @POST("v1/ask")
    suspend fun ask(@Body body: AskRequestBody)

    @POST("v1/enterChat")
    suspend fun enterChat(@Body body: EnterChatRequestBody)

    @POST("v1/endConversation")
    suspend fun endConversation(@Body body: EndConversationRequestBody)

    @POST("v1/autocomplete")
    suspend fun autocomplete(@Body body: AutocompleteRequestBody): AutocompleteResponse

    /**
     * The view comes back as a raw JsonObject, with no model mapped onto it.
     */
    @POST("v1/componentView")
    suspend fun getComponentView(@Body body: ComponentViewRequestBody): JsonObject

    /**
     * The answer carries the conversation state and the unread message count.
     */
    @POST("v1/conversationState")
    suspend fun getConversationState(@Body body: GetConversationStateBody): ConversationStateApiResponse

    /**
     * The body's HistoryParams picks the page: how many events to return, and before which event
     * id.
     */
    @POST("v1/history")
    suspend fun getHistory(@Body body: HistoryRequestBody): HistoryResponse

    @POST("v1/notifyTyping")
    suspend fun notifyTyping(@Body body: NotifyTypingRequestBody)

    /**
     * Returns the whole Response instead of throwing on an error status. The caller reads the
     * status itself, for example with toApiStatus, which parses an error body into
     * ASAPPApiV2Error.
     */
    @POST("v1/srsMessage")
    suspend fun sendSRSMessage(@Body body: SRSMessageRequestBody): Response<ResponseBody>

    /**
     * Like sendSRSMessage, a failed status comes back in the Response rather than as an exception.
     */
    @POST("v1/textMessage")
    suspend fun sendTextMessage(@Body body: TextMessageRequestBody): Response<ResponseBody>

    /**
     * An API action: [url] is the full endpoint, the answer any JSON.
     */
    @POST
    suspend fun makeApiRequest(@Url url: String, @Body body: ApiRequestBody): Any

    @GET
    suspend fun makeHttpGetRequest(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ResponseBody?

    @POST
    suspend fun makeHttpPostRequest(@Url url: String, @Body params: Map<String, @JvmSuppressWildcards Any?>): ResponseBody?
}
