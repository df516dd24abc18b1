/*
 * Turns an event's JSON into an immutable set of display fields: text, rich-text and input flags,
 * quick replies, message buttons, an attachment, a UI message id and metadata. fromJSONObject
 * first picks the object to read from, preferring a "businessLogic", "BusinessLogic" or
 * "ClientMessage" child and otherwise the object itself, then reads every field from that one
 * object, with missing keys giving false, null or empty lists. fromPendingMessage builds the same
 * shape from a locally pending message, keeping only its text and UI id.
 */
package com.dradalin.chatsdk.events

import com.dradalin.chatsdk.repository.storage.PendingMessage
import com.dradalin.chatsdk.srs.SRSAttachmentBuilder
import com.dradalin.chatsdk.srs.SRSAttachmentInterface
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem
import com.google.gson.JsonObject
import okhttp3.internal.toImmutableList
import org.json.JSONArray
import org.json.JSONObject

internal class ASAPPEventPayload private constructor(
    val messageText: String?,
    val isRichText: Boolean,
    val quickReplies: List<ASAPPButtonItem>,
    val userCanTypeResponse: Boolean,
    val hideNewQuestionButton: Boolean,
    val suppressNewQuestionConfirmation: Boolean,
    val attachment: SRSAttachmentInterface?,
    val messageButtons: List<ASAPPButtonItem>,
    val uiMessageId: String?,
    val metadata: JsonObject?
) {
    /**
     * True if there is an attachment, at least one quick reply or non-empty text; message buttons
     * alone do not count.
     */
    val hasDisplayablePayload: Boolean
        get() =
            attachment != null || quickReplies.isNotEmpty() || !messageText.isNullOrEmpty()

    val shouldAnimate: Boolean
        get() = attachment?.shouldAnimate ?: false

    companion object {
        /**
         * Entries for which ASAPPButtonItem.fromJSON returns null are dropped, and a null array
         * gives an empty list.
         */
        private fun getButtonsFromArray(
            jsonArray: JSONArray?,
            defaultTransientValue: Boolean = false
        ): List<ASAPPButtonItem> {
            return jsonArray?.let {
                (0 until it.length()).mapNotNull { i ->
                    ASAPPButtonItem.fromJSON(it.optJSONObject(i), defaultTransientValue)
                }.toImmutableList()
            } ?: emptyList()
        }

        /**
         * Quick replies may arrive as a bare array or as an object of named arrays; both paths
         * build buttons with transient defaulting to true, unlike message buttons.
         */
        private fun processRawQuickReplies(rawQuickReplies: Any?): List<ASAPPButtonItem> {
            val buttons = mutableListOf<ASAPPButtonItem>()

            if (rawQuickReplies is JSONArray) {
                buttons.addAll(getButtonsFromArray(rawQuickReplies, true))
            } else if (rawQuickReplies is JSONObject) {
                val keys = rawQuickReplies.keys()
                while (keys.hasNext()) {
                    // Keys whose value is not an array are skipped; the first array found wins
                    // even if it is empty, and an object with no array values yields an empty
                    // list.
                    rawQuickReplies.optJSONArray(keys.next())?.let {
                        buttons.addAll(getButtonsFromArray(it, true))
                        // Use the first set of quick replies
                        return buttons.toImmutableList()
                    }
                }
            }

            return buttons.toImmutableList()
        }

        fun fromJSONObject(jsonObject: JSONObject): ASAPPEventPayload {
            val payload = jsonObject.optJSONObject("businessLogic")
                ?: jsonObject.optJSONObject("BusinessLogic")
                ?: jsonObject.optJSONObject("ClientMessage")
                // Otherwise we'll just use the JSONObject itself
                ?: jsonObject

            // Falls back from "Text" to "text"; blank or empty text becomes null so
            // hasDisplayablePayload treats it as absent.
            val messageText = payload.optString("Text", payload.optString("text"))
                .takeIf { !it.isNullOrBlank() }

            val uiMessageId = payload.optString("UIMessageID").takeIf { !it.isNullOrBlank() }
            val isRichText = payload.optBoolean("IsRichText")
            val userCanTypeResponse = payload.optBoolean("userCanTypeResponse")
            val hideNewQuestionButton = payload.optBoolean("hideNewQuestionButton")
            val suppressNewQuestionConfirmation =
                payload.optBoolean("suppressNewQuestionConfirmation")

            val rawQuickReplies = payload.opt("quickReplies")
            val quickReplies = processRawQuickReplies(rawQuickReplies)

            // Message buttons keep the default transient value false.
            val messageButtons = getButtonsFromArray(payload.optJSONArray("buttons"))

            val attachment = SRSAttachmentBuilder.fromJSONObject(payload.optJSONObject("attachment"))
            val metadata = ASAPPUtil.orgJSONObjectToJsonObject(payload.optJSONObject("metadata"))

            return ASAPPEventPayload(
                messageText,
                isRichText,
                quickReplies,
                userCanTypeResponse,
                hideNewQuestionButton,
                suppressNewQuestionConfirmation,
                attachment,
                messageButtons,
                uiMessageId,
                metadata
            )
        }

        fun fromPendingMessage(pendingMessage: PendingMessage): ASAPPEventPayload {
            // Pending messages are plain text with no quick replies, buttons, attachment or
            // metadata.
            return ASAPPEventPayload(
                pendingMessage.text,
                false,
                emptyList(),
                false,
                false,
                false,
                null,
                emptyList(),
                pendingMessage.uiMessageId,
                null
            )
        }
    }
}
