/*
 * Metrics payload describing the chat-instead sheet; because the constructor is private, create is
 * the only way to build one, flattening each channel into name, localized title and label.
 */
package com.dradalin.chatsdk.metrics

import android.content.Context
import com.dradalin.chatsdk.models.ChatInsteadChannel
import com.google.gson.annotations.SerializedName

/**
 * What the chat-instead sheet showed: whether the channels loaded, and each channel offered.
 */
class ChatInsteadDisplayData private constructor(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("channels")
    val channels: List<Channel>,
) {
    class Channel(
        @SerializedName("name") val name: String,
        @SerializedName("title") val title: String,
        @SerializedName("label") val label: String,
    )

    companion object {
        /**
         * A missing label becomes an empty string so every serialized channel carries all three
         * fields; titles are resolved with the given context.
         */
        fun create(success: Boolean, channels: List<ChatInsteadChannel>, context: Context) =
            ChatInsteadDisplayData(
                success,
                channels.map { Channel(it.name, it.getTitle(context), it.label ?: "") },
            )
    }
}
