/*
 * Parses a server-driven reply from JSON into text, quick replies, buttons, an attachment and
 * input flags. fromJSONObject picks the container object, reads each field from it and builds
 * button lists through getButtonsFromArray. It returns null when the message has nothing to show,
 * and it is the only way to create an instance.
 */
package com.dradalin.chatsdk.srs

import com.dradalin.chatsdk.views.cui.ASAPPButtonItem
import org.json.JSONArray
import org.json.JSONObject

internal class ASAPPSRSData private constructor(
    val messageText: String?,
    val quickReplies: List<ASAPPButtonItem>,
    val userCanTypeResponse: Boolean,
    val hideNewQuestionButton: Boolean,
    val suppressNewQuestionConfirmation: Boolean,
    val attachment: SRSAttachmentInterface?,
    val messageButtons: List<ASAPPButtonItem>
) {
    /**
     * This is false when there is no attachment.
     */
    val shouldAnimate: Boolean
        get() = attachment?.shouldAnimate ?: false

    companion object {
        /**
         * A null array gives an empty list, and entries for which ASAPPButtonItem.fromJSON returns
         * null are dropped.
         */
        private fun getButtonsFromArray(jsonArray: JSONArray?, defaultTransientValue: Boolean = false): List<ASAPPButtonItem> {
            return jsonArray?.let { array ->
                (0 until array.length()).mapNotNull { i -> ASAPPButtonItem.fromJSON(array.optJSONObject(i), defaultTransientValue) }
            } ?: emptyList()
        }

        /**
         * Quick replies may come as a bare array or as an object wrapping one, and both forms are
         * marked transient by default; any other type gives an empty list.
         */
        private fun processRawQuickReplies(rawQuickReplies: Any?): List<ASAPPButtonItem> {
            val items = mutableListOf<ASAPPButtonItem>()
            if (rawQuickReplies is JSONArray) {
                items.addAll(getButtonsFromArray(rawQuickReplies, true))
            } else if (rawQuickReplies is JSONObject) {
                // Only the first key that holds an array is used
                for (key in rawQuickReplies.keys()) {
                    val jsonArray = rawQuickReplies.optJSONArray(key) ?: continue
                    items.addAll(getButtonsFromArray(jsonArray, true))
                    break
                }
            }
            return items
        }

        fun fromJSONObject(jsonObject: JSONObject): ASAPPSRSData? {
            // Fields are read from businessLogic, then BusinessLogic, then ClientMessage, and from
            // the root object when none of these is present.
            val businessLogic = jsonObject.optJSONObject("businessLogic")
                ?: jsonObject.optJSONObject("BusinessLogic")
                ?: jsonObject.optJSONObject("ClientMessage")

            val container = businessLogic ?: jsonObject

            // optString returns an empty string, not null, for a missing key, so messageText is
            // never null here.
            val messageText = container.optString("text")
            val userCanTypeResponse = container.optBoolean("userCanTypeResponse")
            val hideNewQuestionButton = container.optBoolean("hideNewQuestionButton")
            val suppressNewQuestionConfirmation = container.optBoolean("suppressNewQuestionConfirmation")

            val quickReplies = processRawQuickReplies(container.opt("quickReplies"))
            val messageButtons = getButtonsFromArray(container.optJSONArray("buttons"))
            val attachment = SRSAttachmentBuilder.fromJSONObject(container.optJSONObject("attachment"))

            // For example, an object with empty text and no quick replies or attachment returns
            // null; buttons and flags alone never make a message.
            return if (hasContent(attachment, quickReplies, messageText)) {
                ASAPPSRSData(
                    messageText,
                    quickReplies,
                    userCanTypeResponse,
                    hideNewQuestionButton,
                    suppressNewQuestionConfirmation,
                    attachment,
                    messageButtons
                )
            } else null
        }

        private fun hasContent(attachment: SRSAttachmentInterface?, quickReplies: List<ASAPPButtonItem>, text: String?): Boolean {
            return (attachment != null || quickReplies.isNotEmpty() || !text.isNullOrEmpty())
        }
    }
}
