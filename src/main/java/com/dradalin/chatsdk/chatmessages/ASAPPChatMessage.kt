package com.dradalin.chatsdk.chatmessages

import com.dradalin.chatsdk.actions.ASAPPActionComponentView
import com.dradalin.chatsdk.events.ASAPPEvent
import com.dradalin.chatsdk.events.ASAPPEventPayload
import com.dradalin.chatsdk.events.EventType
import com.dradalin.chatsdk.srs.SRSAttachmentInterface
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem
import com.google.gson.JsonObject
import java.util.Date

/**
 * A message of the conversation as the message list shows it: who sent it, when, and its text,
 * picture, attachment and buttons. Built from an [ASAPPEvent] (see [fromEvent]), or from a message
 * still being sent ([ASAPPChatPendingMessage]).
 */
open class ASAPPChatMessage internal constructor(
    /** The id of the event; event ids sort in conversation order. */
    val messageId: String,
    /** The id the client gave the message when sending it, if any. */
    val uiMessageId: String?,
    val isReply: Boolean,
    val sendDate: Date,
    val type: Type,
    val text: String?,
    val isRichText: Boolean,
    val quickReplies: List<ASAPPButtonItem>,
    val messageButtons: List<ASAPPButtonItem>,
    /** The user may type an answer to this reply instead of picking a quick reply. */
    val userCanTypeResponse: Boolean,
    val hideNewQuestionButton: Boolean,
    val suppressNewQuestionConfirmation: Boolean,
    internal val srsAttachment: SRSAttachmentInterface?,
    val image: ASAPPChatMessageImage?,
    val metadata: JsonObject?,
    /** The bot payload of an SRS event; null for other messages. */
    internal val srs: ASAPPEventPayload?,
) {
    enum class Type {
        TEXT,
        IMAGE,
        SRS,
    }

    val hasQuickReplies: Boolean get() = quickReplies.isNotEmpty()

    val hasMessageButtons: Boolean get() = messageButtons.isNotEmpty()

    /**
     * True when one of the message buttons opens a form inside the message list.
     */
    val hasInlineFormAction: Boolean
        get() = messageButtons.any {
            (it.action as? ASAPPActionComponentView)?.displayStyle == ASAPPActionComponentView.DisplayStyle.INLINE
        }

    override fun toString(): String =
        "ASAPPChatMessage(id=$messageId, uiId=$uiMessageId, reply=$isReply, type=$type, text=$text)"

    companion object {
        /**
         * The message an event carries: text and bot (SRS) events, pictures, and end-of-chat
         * events with content. Null for ephemeral events, other event types, and events whose
         * payload has nothing to show.
         */
        internal fun fromEvent(event: ASAPPEvent): ASAPPChatMessage? {
            if (event.isEphemeralEvent) return null
            val json = event.eventJSONObject ?: return null
            return when (event.eventTypeEnum) {
                EventType.PICTURE -> {
                    val image = ASAPPChatMessageImage.fromJSON(json) ?: return null
                    ASAPPChatMessage(
                        messageId = event.eventId,
                        uiMessageId = json.optString("UIMessageID").takeIf { it.isNotBlank() },
                        isReply = event.isReply,
                        sendDate = event.eventDate,
                        type = Type.IMAGE,
                        text = null,
                        isRichText = false,
                        quickReplies = emptyList(),
                        messageButtons = emptyList(),
                        userCanTypeResponse = false,
                        hideNewQuestionButton = false,
                        suppressNewQuestionConfirmation = false,
                        srsAttachment = null,
                        image = image,
                        metadata = null,
                        srs = null,
                    )
                }
                EventType.TEXT, EventType.SRS, EventType.CONVERSATION_END -> {
                    val payload = ASAPPEventPayload.fromJSONObject(json)
                    if (!payload.hasDisplayablePayload && payload.messageButtons.isEmpty()) return null
                    val isSrs = event.eventTypeEnum == EventType.SRS
                    ASAPPChatMessage(
                        messageId = event.eventId,
                        uiMessageId = payload.uiMessageId,
                        isReply = event.isReply,
                        sendDate = event.eventDate,
                        type = if (isSrs) Type.SRS else Type.TEXT,
                        text = payload.messageText,
                        isRichText = payload.isRichText,
                        quickReplies = payload.quickReplies,
                        messageButtons = payload.messageButtons,
                        userCanTypeResponse = payload.userCanTypeResponse,
                        hideNewQuestionButton = payload.hideNewQuestionButton,
                        suppressNewQuestionConfirmation = payload.suppressNewQuestionConfirmation,
                        srsAttachment = payload.attachment,
                        image = null,
                        metadata = payload.metadata,
                        srs = if (isSrs) payload else null,
                    )
                }
                else -> null
            }
        }
    }
}
