/*
 * Defines the Gson shapes of the conversation endpoints' answers, each field defaulting when it is
 * missing from the JSON. ApiResponse has no serialized names and holds either a plain string or a
 * parsed action response.
 */
package com.dradalin.chatsdk.api.model

import com.dradalin.chatsdk.actions.ASAPPAPIActionResponse
import com.dradalin.chatsdk.events.ASAPPEvent
import com.dradalin.chatsdk.state.ConversationState
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Suggestions default to an empty list, so a missing key gives no suggestions rather than null.
 */
internal class AutocompleteResponse(
    @SerializedName("ResponseId") val responseId: String? = null,
    @SerializedName("Suggestions") val suggestions: List<String> = emptyList(),
)

/**
 * A missing unread count reads as 0, and a missing state as null.
 */
internal class ConversationStateApiResponse(
    @SerializedName("ConversationState") val conversationState: ConversationState? = null,
    @SerializedName("UnreadMessages") val unreadMessages: Int = 0,
)

/**
 * A page of events, oldest first, and the conversation state they leave.
 */
internal class HistoryResponse(
    @SerializedName("EventList") val eventList: List<ASAPPEvent>? = null,
    @SerializedName("ConversationState") val conversationState: ConversationState? = null,
)

/**
 * Gson leaves type null when the server sends neither WEB nor APP, or no type at all.
 */
internal class ResolveLinkResponse(
    @SerializedName("Type") val type: LinkType? = null,
    @SerializedName("ResolvedLink") val resolvedLink: String = "",
    @SerializedName("Data") private val rawData: JsonObject? = null,
) {
    enum class LinkType {
        @SerializedName("WEB") WEB,
        @SerializedName("APP") APP,
    }

    /**
     * Converts Gson's JsonObject to an org.json JSONObject by printing and reparsing it on every
     * read, so each access returns a new object.
     */
    val data: JSONObject? get() = rawData?.let { JSONObject(it.toString()) }
}

/**
 * The answer to an API action: either a plain [responseString] or an [actionResponse].
 */
internal class ApiResponse(
    val responseString: String?,
    val actionResponse: ASAPPAPIActionResponse?,
)
