package com.dradalin.chatsdk.metrics.persistence

import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

/**
 * A metric not yet accepted by the server, as Moshi JSON, with the row of its sender [Meta].
 */
@Entity(tableName = "events")
internal data class EventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "event_json") val eventJson: String,
    @ColumnInfo(name = "meta_id") val metaId: Long,
)

/**
 * A distinct [Meta], as Moshi JSON; many events share one row.
 */
@Entity(tableName = "meta")
internal data class MetaEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "meta_json") val metaJson: String,
)

@Dao
internal interface EventDao {
    @Insert
    fun insert(event: EventEntity): Long

    /**
     * All events, oldest first.
     */
    @Query("SELECT * FROM events ORDER BY id ASC")
    fun getAll(): List<EventEntity>

    @Query("SELECT COUNT(*) FROM events")
    fun count(): Int

    @Query("DELETE FROM events WHERE id IN (SELECT id FROM events ORDER BY id ASC LIMIT :count)")
    fun deleteFirst(count: Long)

    @Query("DELETE FROM events")
    fun deleteAll()
}

@Dao
internal interface MetaDao {
    @Insert
    fun insert(meta: MetaEntity): Long

    @Query("SELECT * FROM meta WHERE meta_json = :metaJson LIMIT 1")
    fun findByJson(metaJson: String): MetaEntity?

    @Query("SELECT * FROM meta WHERE id = :id")
    fun getById(id: Long): MetaEntity?

    /**
     * Drops sender rows no event refers to any more.
     */
    @Query("DELETE FROM meta WHERE id NOT IN (SELECT meta_id FROM events)")
    fun deleteUnused()
}
