package com.dradalin.chatsdk.persistence

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.RoomDatabase

/**
 * The last estimated wait time shown, with the queue size and place it was computed from, so the
 * sheet can resume after the app comes back.
 */
@Entity(tableName = "ewt")
internal data class Ewt(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val _displayType: String?,
    val minimumInMinutes: Int,
    val maximumInMinutes: Int,
    val _queuePositionDisplayType: String?,
    val _queuePosition: Int?,
    val nextPollInSeconds: Int,
    val queueSize: Int,
    val queueOrdinal: Int,
) {
    @Dao
    interface EwtDao {
        @Query("SELECT * FROM ewt LIMIT 1")
        fun getOne(): Ewt?

        @Insert
        fun insert(ewt: Ewt)

        @Query("DELETE FROM ewt")
        fun deleteAll()
    }
}

@Database(entities = [Ewt::class], version = 1, exportSchema = false)
internal abstract class EwtDatabase : RoomDatabase() {
    abstract fun ewtDao(): Ewt.EwtDao
}
