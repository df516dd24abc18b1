package com.dradalin.chatsdk.persistence

import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.RoomDatabase

/**
 * A chat-instead channel as cached from the server.
 */
@Entity(tableName = "channels")
internal data class ChannelEntity(
    @PrimaryKey val position: Int,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "label") val label: String?,
    @ColumnInfo(name = "subtitle") val subtitle: String?,
)

@Dao
internal interface ChannelDao {
    @Query("SELECT * FROM channels ORDER BY position ASC")
    fun getAll(): List<ChannelEntity>

    @Insert
    fun insertAll(channels: List<ChannelEntity>)

    @Query("DELETE FROM channels")
    fun deleteAll()
}

/**
 * The last channel list received, so the sheet can open without waiting for the network.
 */
@Database(entities = [ChannelEntity::class], version = 1, exportSchema = false)
internal abstract class ChatInsteadDatabase : RoomDatabase() {
    abstract fun channelDao(): ChannelDao
}
