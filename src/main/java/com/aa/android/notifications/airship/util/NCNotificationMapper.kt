/*
 * Converts a Message Center message into an NCNotification tagged with the AIRSHIP source. The
 * title and the two message lines come from the listing extras, and the click bundle comes from
 * AirshipIntentBuilder.
 */
package com.aa.android.notifications.airship.util

import com.aa.android.notificationcenter.model.NCNotification
import com.aa.android.notificationcenter.type.FeedType
import com.aa.android.notificationcenter.type.NotificatorProviderType
import com.urbanairship.messagecenter.Message

object NCNotificationMapper {
    /**
     * The id is the message's hashCode while idString holds the real message id used for inbox
     * lookups. A blank title falls back to listing field1, so title and messageLine1 can match. A
     * missing "messageType" extra passes "OFFERS", and a value that getFromValue cannot resolve to
     * a FeedType also ends as OFFERS.
     */
    fun map(message: Message): NCNotification =
        NCNotification(
            id = message.hashCode(),
            title = if (message.title.isNotBlank()) message.title else message.extras.getString(
                "com.urbanairship.listing.field1",
                ""
            ),
            messageLine1 = message.extras.getString("com.urbanairship.listing.field1", ""),
            messageLine2 = message.extras.getString("com.urbanairship.listing.field2", ""),
            clickParams = AirshipIntentBuilder.build(message),
            type = FeedType.getFromValue(message.extras.get("messageType")?.toString() ?: "OFFERS")
                ?: FeedType.OFFERS,
            timestamp = message.sentDateMS,
            read = message.isRead,
            idString = message.messageId,
            source = NotificatorProviderType.AIRSHIP
        )
}
