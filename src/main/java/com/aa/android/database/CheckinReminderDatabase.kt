/*
 * Holds one lazily built Room database for check-in reminders, opened by name with migrations that
 * bring an older on-disk schema up to version 3. get() builds it on the first call under a lock
 * and returns the cached instance after that.
 */
package com.aa.android.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.aa.android.aabase.AALibUtils
import com.aa.android.database.dao.CheckinReminderDao
import com.aa.android.database.entity.CheckinReminderEntity

/**
 * Provides a checkin reminder room database object
 */
@Database(
    version = 3,
    entities = [
        CheckinReminderEntity::class
    ]
)
abstract class CheckinReminderDatabase : RoomDatabase() {
    abstract fun checkinReminderDao(): CheckinReminderDao

    companion object {
        /**
         * Marked volatile so that a thread reading it outside the lock sees a fully published
         * instance.
         */
        @Volatile
        private var INSTANCE: CheckinReminderDatabase? = null

        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            // DEFAULT 1 marks every existing reminder as read, and NOT NULL needs a default for
            // rows already present.
            override fun migrate(database: SupportSQLiteDatabase) {
                //Add the read column to the table
                database.execSQL("ALTER TABLE table_checkin_reminders ADD COLUMN read INTEGER DEFAULT 1 NOT NULL")
            }
        }

        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //Add the intentUri column to the table
                database.execSQL("ALTER TABLE table_checkin_reminders ADD COLUMN intentUri TEXT DEFAULT '' NOT NULL")
            }
        }

        @JvmStatic
        fun get(): CheckinReminderDatabase {
            // Double-checked locking: once INSTANCE is set, the fast path skips the lock. The
            // second INSTANCE check inside synchronized stops two racing callers from each
            // building a database.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    AALibUtils.get().getContext(),
                    CheckinReminderDatabase::class.java,
                    "database_checkin_reminders"
                ).addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3
                )
                    .build() as CheckinReminderDatabase
                INSTANCE = instance
                instance
            }
        }
    }
}
