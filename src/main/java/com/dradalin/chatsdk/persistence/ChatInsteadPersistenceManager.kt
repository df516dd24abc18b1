package com.dradalin.chatsdk.persistence

import com.dradalin.chatsdk.models.ChatInsteadExplicitChannel
import com.dradalin.chatsdk.repository.storage.Storage
import java.util.UUID

/**
 * Caches the chat-instead channels with the time they were fetched, and keeps this install's
 * client id for the channel requests.
 */
internal class ChatInsteadPersistenceManager(
    private val channelDao: ChannelDao,
    private val storage: Storage,
) {
    /**
     * The cached channels in server order; icons are looked up again by channel name.
     */
    fun getChannels(iconResolver: (String) -> Int?): List<ChatInsteadExplicitChannel> =
        channelDao.getAll().map {
            ChatInsteadExplicitChannel(it.name, it.title, iconResolver(it.name), it.label, it.subtitle)
        }

    /**
     * Replaces the cache with [channels], fetched at [timestamp].
     */
    @Synchronized
    fun save(channels: List<ChatInsteadExplicitChannel>, timestamp: Long) {
        channelDao.deleteAll()
        channelDao.insertAll(
            channels.mapIndexed { index, channel ->
                ChannelEntity(index, channel.name, channel.title, channel.label, channel.subtitle)
            }
        )
        storage.setString(KEY_TIMESTAMP, timestamp.toString())
    }

    /**
     * When the cache was saved; null when there is none or it was invalidated.
     */
    fun getTimestamp(): Long? = storage.getString(KEY_TIMESTAMP)?.toLongOrNull()

    /**
     * Makes the cache stale, so the next request goes to the network.
     */
    fun resetTimestamp() {
        storage.setString(KEY_TIMESTAMP, null)
    }

    @Synchronized
    fun getClientId(): String =
        storage.getString(KEY_CLIENT_ID) ?: UUID.randomUUID().toString().also {
            storage.setString(KEY_CLIENT_ID, it)
        }

    private companion object {
        const val KEY_TIMESTAMP = "chat_instead.timestamp"
        const val KEY_CLIENT_ID = "chat_instead.client_id"
    }
}
