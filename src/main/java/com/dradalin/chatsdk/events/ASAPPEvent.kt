/*
 * Wraps one chat event read by Gson from a JSON record and exposes lazily computed views of its
 * embedded eventJSON string. eventJSONObject parses that string once, and the continue-flow,
 * partner-event, typing and call flags all read from that single parsed object, while chatMessage
 * is built from the whole event. Each lazy value is computed on first access and cached, so
 * assigning eventJSON or the other var fields afterwards does not change values already read.
 */
package com.dradalin.chatsdk.events

import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.models.ContinueFlowEvent
import com.dradalin.chatsdk.models.PartnerEvent
import com.google.gson.annotations.SerializedName
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

internal class ASAPPEvent(
    @SerializedName("CustomerId")
    var customerId: Long = 0,

    @SerializedName("EventTime")
    var eventTime: Long = 0L,

    @SerializedName("EventType")
    var eventType: Int = 0,

    @SerializedName("EphemeralType")
    var ephemeralType: Int = 0,

    @SerializedName("EventFlags")
    var eventFlags: Int = 0,

    @SerializedName("EventJSON")
    var eventJSON: String? = null,

    @SerializedName("EventId")
    var eventId: String = "",

    @SerializedName("EventIdPrevious")
    var previousEventId: String = ""
) {

    /**
     * Null when eventJSON is null or is not valid JSON; a parse failure is logged as a warning
     * instead of thrown, so every view built on it just sees null.
     */
    val eventJSONObject: JSONObject? by lazy {
        try {
            eventJSON?.let { JSONObject(it) }
        } catch (e: JSONException) {
            ASAPPLog.w(TAG, "Unable to serialize eventJSON: $eventJSON", e)
            null
        }
    }

    val continueFlowEvent: ContinueFlowEvent? by lazy {
        ContinueFlowEvent.fromJSONObject(eventJSONObject)
    }

    val partnerEvent: PartnerEvent? by lazy {
        PartnerEvent.fromJSONObject(eventJSONObject)
    }

    val chatMessage: ASAPPChatMessage? by lazy {
        ASAPPChatMessage.fromEvent(this)
    }

    /**
     * Both flags fall back to false when the JSON is missing, unparsable or lacks the key.
     */
    val isTyping: Boolean by lazy {
        eventJSONObject?.optBoolean("IsTyping", false) ?: false
    }

    val isCallInProgress: Boolean by lazy {
        eventJSONObject?.optBoolean("ShowBlockingMessage", false) ?: false
    }

    val eventTypeEnum: EventType by lazy {
        EventType.getEventType(eventType)
    }

    val ephemeralTypeEnum: EphemeralType by lazy {
        EphemeralType.getEphemeralType(ephemeralType)
    }

    /**
     * True only when a chat message could be built and it carries a non-null srs part.
     */
    val isSRSChatMessage: Boolean by lazy {
        chatMessage?.srs != null
    }

    override fun toString(): String {
        return "$TAG(id=$eventId, eventTypeEnum=$eventTypeEnum($eventType), ephemeralType=$ephemeralTypeEnum($ephemeralType))"
    }

    /**
     * Divides by 1000 before handing the value to Date, which takes milliseconds, so eventTime is
     * read as microseconds: 1_700_000_000_000_000 becomes 1_700_000_000_000 ms.
     */
    val eventDate: Date
        get() = Date(eventTime / 1000)

    val isChatMessageReply: Boolean
        get() = isReply && chatMessage != null

    /**
     * Ephemeral events use eventType 0 together with a non-zero ephemeralType.
     */
    val isEphemeralEvent: Boolean
        get() = eventType == 0 && ephemeralType != 0

    /**
     * Bit 0 of eventFlags clear means a reply; eventFlags 3 has the bit set, so it is not a reply
     * unless the type is CONVERSATION_END, which always counts as one.
     */
    val isReply: Boolean
        get() = (eventFlags and 1) == 0 || eventTypeEnum == EventType.CONVERSATION_END

    companion object {
        private const val TAG = "ASAPPEvent"

        /**
         * A null string returns null without calling Gson.
         */
        fun fromJSONString(jsonString: String?): ASAPPEvent? {
            if (jsonString == null) {
                return null
            }

            return ASAPP.GSON.fromJson(jsonString, ASAPPEvent::class.java)
        }
    }
}
