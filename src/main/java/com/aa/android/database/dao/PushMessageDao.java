/*
 * Declares queries over table_push_messages for listing, deleting, marking read and pruning
 * received messages, on top of the operations inherited from BaseDao.
 */
package com.aa.android.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.aa.android.database.entity.PushMessageEntity;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface PushMessageDao extends BaseDao<PushMessageEntity> {
    /**
     * Newest first; the Flowable emits a fresh list after each change to the table.
     */
    @Query("SELECT * FROM table_push_messages ORDER BY receivedTimestamp DESC")
    @NotNull
    Flowable<List<PushMessageEntity>> getAll();

    @Query("DELETE FROM table_push_messages")
    void deleteAll();

    @Query("DELETE FROM table_push_messages WHERE id = :id")
    void deleteById(int id);

    @Query("UPDATE table_push_messages SET read=:value WHERE id=:id")
    void markItemAsRead(int id, boolean value);

    @Query("DELETE FROM table_push_messages WHERE receivedTimestamp < :timestamp")
    void deleteMessagesOlderThan(long timestamp);

    /**
     * Keeps only messages whose typeReferenceId is in the list; a row with a NULL typeReferenceId
     * is never deleted, since NOT IN yields NULL for it.
     */
    @Query("DELETE FROM table_push_messages WHERE typeReferenceId NOT IN (:typeReferenceIds)")
    void deleteReservationUnavailableMessages(@NotNull List<String> typeReferenceIds);

    /**
     * Reads the last id handed out by AUTOINCREMENT, which sqlite_sequence keeps per table even
     * after rows are deleted.
     */
    @Query("SELECT seq FROM sqlite_sequence WHERE name = 'table_push_messages'")
    int getLastId();
}
