package com.dradalin.chatsdk.metrics.persistence

import com.dradalin.chatsdk.log.Log
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.metrics.MetricsSettings
import com.dradalin.chatsdk.repository.storage.Storage
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.UUID

/**
 * Keeps metrics on disk until the server has accepted them, in the order they were added, and
 * the install's client id. Calls block, so callers run them off the main thread.
 */
internal class PersistenceManager(
    private val eventDao: EventDao,
    private val metaDao: MetaDao,
    private val storage: Storage,
    private val log: Log,
) {
    private val moshi = Moshi.Builder().build()
    private val eventAdapter = moshi.adapter(Event::class.java)
    private val metaAdapter = moshi.adapter(Meta::class.java)

    /**
     * A random id made on first use and kept for the install.
     */
    @Synchronized
    fun getClientId(): String =
        storage.getString(KEY_CLIENT_ID) ?: UUID.randomUUID().toString().also {
            storage.setString(KEY_CLIENT_ID, it)
        }

    fun canAddEvent(settings: MetricsSettings): Boolean = eventDao.count() < settings.maxPersistedEvents

    @Synchronized
    fun add(wrappedEvent: MetricsManager.WrappedEvent) {
        val metaJson = metaAdapter.toJson(wrappedEvent.meta)
        val metaId = metaDao.findByJson(metaJson)?.id ?: metaDao.insert(MetaEntity(metaJson = metaJson))
        eventDao.insert(EventEntity(eventJson = eventAdapter.toJson(wrappedEvent.event), metaId = metaId))
    }

    /**
     * Stored events, oldest first. Leading rows that can't be read are dropped, and the list ends
     * before any later unreadable row, so its size is the number of oldest rows it covers.
     */
    fun getWrappedEvents(): List<MetricsManager.WrappedEvent> {
        val metas = mutableMapOf<Long, Meta?>()
        val result = mutableListOf<MetricsManager.WrappedEvent>()
        var leadingSkipped = 0L
        for (entity in eventDao.getAll()) {
            val wrapped = try {
                val meta = metas.getOrPut(entity.metaId) {
                    metaDao.getById(entity.metaId)?.let { metaAdapter.fromJson(it.metaJson) }
                }
                val event = if (meta != null) eventAdapter.fromJson(entity.eventJson) else null
                if (meta != null && event != null) MetricsManager.WrappedEvent(meta = meta, event = event) else null
            } catch (e: IOException) {
                log.w("Unreadable stored event ${entity.id}", e)
                null
            } catch (e: JsonDataException) {
                log.w("Unreadable stored event ${entity.id}", e)
                null
            }
            if (wrapped != null) result.add(wrapped)
            else if (result.isEmpty()) leadingSkipped++
            else break
        }
        if (leadingSkipped > 0) eventDao.deleteFirst(leadingSkipped)
        return result
    }

    /**
     * Drops the [count] oldest events, the ones the server reported as processed.
     */
    @Synchronized
    fun removeFirst(count: Long) {
        if (count <= 0) return
        eventDao.deleteFirst(count)
        metaDao.deleteUnused()
    }

    @Synchronized
    fun deleteAllEvents() {
        eventDao.deleteAll()
        metaDao.deleteUnused()
    }

    private companion object {
        const val KEY_CLIENT_ID = "metrics.client_id"
    }
}
