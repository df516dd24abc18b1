package com.dradalin.chatsdk.metrics.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Unsent metrics of one event stream.
 */
@Database(entities = [EventEntity::class, MetaEntity::class], version = 2, exportSchema = false)
internal abstract class MetricsDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
    abstract fun metaDao(): MetaDao
}

/**
 * Version 1 kept each event with its metadata copied into the event row. Version 2 keeps
 * metadata once in its own table; old rows get meta_id 0, which no meta row has, and are dropped
 * when read.
 */
internal val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `meta` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`meta_json` TEXT NOT NULL)"
        )
        db.execSQL("ALTER TABLE `events` ADD COLUMN `meta_id` INTEGER NOT NULL DEFAULT 0")
    }
}
