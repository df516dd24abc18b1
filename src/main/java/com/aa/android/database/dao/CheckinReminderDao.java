/*
 * Room DAO for check-in reminders. It inherits insert-or-replace from BaseDao, streams the rows
 * newest first and changes one row at a time by id.
 */
package com.aa.android.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.aa.android.database.entity.CheckinReminderEntity;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Check-in reminders shown in the notification center (table table_checkin_reminders).
 */
@Dao
public interface CheckinReminderDao extends BaseDao<CheckinReminderEntity> {
    @Query("SELECT * FROM table_checkin_reminders ORDER BY timestamp DESC")
    @NotNull
    Flowable<List<CheckinReminderEntity>> getAll();

    @Query("DELETE FROM table_checkin_reminders WHERE id = :id")
    void deleteById(int id);

    /**
     * read is stored as 1 or 0, and only the row with this id changes.
     */
    @Query("UPDATE table_checkin_reminders SET read=:value WHERE id=:id")
    void markItemAsRead(int id, boolean value);

    /**
     * The comparison is strict: with timestamp 1000, a reminder at 999 is deleted and one at 1000
     * is kept.
     */
    @Query("DELETE FROM table_checkin_reminders WHERE timestamp < :timestamp")
    void deleteMessagesOlderThan(long timestamp);
}
