/*
 * Uses the same lazily built Room singleton pattern for push messages. The database file is
 * database_push_messages, and migrations bring versions 1 and 2 up to 3.
 */
package com.aa.android.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.aa.android.aabase.AALibUtils
import com.aa.android.database.dao.PushMessageDao
import com.aa.android.database.entity.PushMessageEntity

/**
 * Provides a push message database object
 */
@Database(
    version = 3,
    entities = [
        PushMessageEntity::class
    ]
)
abstract class PushMessageDatabase : RoomDatabase() {
    abstract fun pushMessageDao(): PushMessageDao

    companion object {
        @Volatile
        private var INSTANCE: PushMessageDatabase? = null

        /**
         * Room chains these migrations, so a version 1 file runs 1 to 2 and then 2 to 3 when it is
         * opened.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //Add the read column to the table
                database.execSQL("ALTER TABLE table_push_messages ADD COLUMN read INTEGER DEFAULT 1 NOT NULL")
            }
        }

        /**
         * Existing rows get an empty intentUri, because the column is NOT NULL.
         */
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //Add the intentUri column to the table
                database.execSQL("ALTER TABLE table_push_messages ADD COLUMN intentUri TEXT DEFAULT '' NOT NULL")
            }
        }

        /**
         * Not annotated JvmStatic, so Java callers reach it through Companion.
         */
        fun get(): PushMessageDatabase {
            return INSTANCE ?: synchronized(this) {
                // synchronized is inline, so this return leaves get() directly with the instance
                // another thread built while this one waited for the lock.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    AALibUtils.get().getContext(),
                    PushMessageDatabase::class.java,
                    "database_push_messages"
                ).addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3
                )
                    .build() as PushMessageDatabase
                INSTANCE = instance
                instance
            }
        }
    }
}
