package com.dradalin.chatsdk.api.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Opening the chat: what started it ([initiation]), proactive data from a push, and the partner's
 * intent for the bot.
 */
class EnterChatParams internal constructor(
    context: Map<String, Any?>?,
    @SerializedName("ProactiveData") val proactiveData: JsonObject?,
    @SerializedName("Initiation") val initiation: String,
    @SerializedName("Data") val data: JsonObject?,
) : BaseRequestParams(context) {

    enum class Initiation(val type: String) {
        DEFAULT("default"),
        CHAT_INSTEAD("chatInstead"),
    }
}
