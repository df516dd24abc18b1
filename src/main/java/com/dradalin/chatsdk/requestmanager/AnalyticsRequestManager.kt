/*
 * Posts analytics events to v1/analyticsEvent. Each public method pairs attribute names with
 * values and hands them to send. send drops the null values, adds the company id of the stored
 * session and the user context, and makes the request. All calls are suspending; a failed request
 * reaches the caller as whatever Retrofit throws.
 */
package com.dradalin.chatsdk.requestmanager

import com.dradalin.chatsdk.api.model.BaseRequestBody
import com.dradalin.chatsdk.api.model.BaseRequestParams
import com.dradalin.chatsdk.repository.UserManager
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Reports what the user did with the chat's buttons to the chat backend's analytics, with the
 * metadata the server attached to the message or action involved.
 */
@Singleton
class AnalyticsRequestManager @Inject constructor(
    @Named("retrofitV1") retrofit: Retrofit,
    private val userManager: UserManager,
) {
    internal interface AnalyticsApi {
        @POST("v1/analyticsEvent")
        suspend fun sendEvent(@Body body: EventRequestBody)
    }

    internal class EventParams(
        @SerializedName("EventName") val eventName: String,
        @SerializedName("Attributes") val attributes: Map<String, Any?>,
        context: Map<String, Any?>?,
    ) : BaseRequestParams(context)

    internal class EventRequestBody(
        companyId: Long,
        @SerializedName("Params") val params: EventParams,
    ) : BaseRequestBody(companyId)

    private val api: AnalyticsApi = retrofit.create()

    /**
     * Sends its attributes under the keys messageMetadata and buttonText.
     */
    suspend fun sendEventWithLastMessage(name: AnalyticsEventName, lastMessageMetadata: JsonObject?, buttonText: String?) {
        send(name, "messageMetadata" to lastMessageMetadata, "buttonText" to buttonText)
    }

    suspend fun sendQuickReplySelectedEvent(title: String, messageMetadata: JsonObject?, actionMetadata: JsonObject?) {
        send(
            AnalyticsEventName.EVENT_QUICK_REPLY_SELECTED,
            "buttonText" to title,
            "messageMetadata" to messageMetadata,
            "actionMetadata" to actionMetadata,
        )
    }

    suspend fun sendActionLinkSelectedEvent(actionMetadata: JsonObject, link: String, title: String?) {
        send(
            AnalyticsEventName.EVENT_ACTION_LINK_SELECTED,
            "actionMetadata" to actionMetadata,
            "link" to link,
            "buttonText" to title,
        )
    }

    suspend fun sendViewDismissedEvent(viewMetadata: JsonObject) {
        send(AnalyticsEventName.EVENT_VIEW_DISMISSED, "viewMetadata" to viewMetadata)
    }

    private suspend fun send(name: AnalyticsEventName, vararg attributes: Pair<String, Any?>) {
        // The id is 0 when no session is stored for the current app id.
        val companyId = userManager.currentSession?.companyId ?: 0L
        val params = EventParams(
            eventName = name.eventName,
            attributes = attributes.filter { it.second != null }.toMap(),
            context = userManager.createContext(false),
        )
        api.sendEvent(EventRequestBody(companyId, params))
    }
}
