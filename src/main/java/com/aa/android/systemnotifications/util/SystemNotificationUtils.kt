/*
 * Maps a received push, or a check-in reminder, onto the notification center's NCNotification.
 * Each item goes to the trip feed, with its row id used as both the numeric and the string id.
 * Both mappings share parseIntent, so a missing or unreadable stored intent gives an item with a
 * blank Intent instead of an exception.
 */
package com.aa.android.systemnotifications.util

import android.content.Intent
import com.aa.android.database.entity.CheckinReminderEntity
import com.aa.android.database.entity.PushMessageEntity
import com.aa.android.notificationcenter.model.NCNotification
import com.aa.android.notificationcenter.type.FeedType
import com.aa.android.notificationcenter.type.NotificatorProviderType
import com.aa.android.notifications.model.MessageType
import com.aa.android.notifications.model.PushMessage
import java.net.URISyntaxException

/**
 * Turns stored pushes and check-in reminders into notification center items of the trip feed.
 */
object SystemNotificationUtils {

    /**
     * Body text falls back in order: the stored message, then the push body, then an empty string.
     * The title comes only from the push and is empty when absent. Record locator and message type
     * are null when the push has no data block.
     */
    fun translate(entity: PushMessageEntity, message: PushMessage): NCNotification {
        val notification = message.pushMessageNotification
        return NCNotification(
            id = entity.id,
            title = notification.title ?: "",
            messageLine1 = entity.message ?: notification.body ?: "",
            timestamp = entity.receivedTimestamp,
            read = entity.read,
            clickIntent = parseIntent(entity.intentUri),
            idString = entity.id.toString(),
            type = FeedType.YOUR_TRIPS,
            source = NotificatorProviderType.SYSTEM_NOTIFICATION,
            recordlocator = message.data?.recordLocator,
            messageType = message.data?.messageType
        )
    }

    /**
     * The caller chooses the source, but the message type is always check-in reminder. The
     * reservation's pnr becomes the record locator.
     */
    fun translate(entity: CheckinReminderEntity, source: NotificatorProviderType): NCNotification =
        NCNotification(
            id = entity.id,
            title = entity.title,
            messageLine1 = entity.message,
            timestamp = entity.timestamp,
            read = entity.read,
            clickIntent = parseIntent(entity.intentUri),
            idString = entity.id.toString(),
            type = FeedType.YOUR_TRIPS,
            source = source,
            recordlocator = entity.pnr,
            messageType = MessageType.CHECK_IN_REMINDER
        )

    /**
     * The stored intent URI, or an empty intent when none was stored or it cannot be read.
     */
    private fun parseIntent(uri: String?): Intent =
        if (uri.isNullOrEmpty()) {
            Intent()
        } else {
            try {
                Intent.parseUri(uri, 0)
            } catch (e: URISyntaxException) {
                // Only a URISyntaxException is turned into a blank intent, so a badly formed
                // stored URI never stops translate from returning an item.
                Intent()
            }
        }
}
