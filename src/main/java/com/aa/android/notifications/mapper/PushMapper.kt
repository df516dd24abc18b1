/*
 * Turns an FCM RemoteMessage into a pair: an optional notification to display, and a data record
 * of flight fields. Each display field is read from the data map first, then from the message's
 * own notification block, then from a fixed default. Flight fields are copied straight from the
 * data map. When a "payload" key is present, the "notification" and "payload" JSON strings are
 * also parsed with Gson and attached to the data record.
 */
package com.aa.android.notifications.mapper

import com.aa.android.network.cache.GsonCache
import com.aa.android.notifications.model.PushMessageData
import com.aa.android.notifications.model.PushMessageDataPayload
import com.aa.android.notifications.model.PushMessageNotification
import com.google.firebase.messaging.RemoteMessage

object PushMapper {
    fun map(rm: RemoteMessage): Pair<PushMessageNotification?, PushMessageData> {
        // Example: with "notificationTitle" missing from the data map and no notification block,
        // the title is "".
        val title = rm.data["notificationTitle"] as? String
            ?: rm.notification?.title ?: ""
        val body = rm.data["notificationBody"] as? String
            ?: rm.notification?.body ?: ""
        // Sound and icon never end up empty-handed: they fall back to the literal strings "sound"
        // and "icon".
        val sound = rm.data["notificationSound"] as? String
            ?: rm.notification?.sound ?: "sound"
        val icon = rm.data["notificationIcon"] as? String
            ?: rm.notification?.icon ?: "icon"

        // A notification is only built when both title and body are non-empty, so a data-only push
        // yields null here.
        val notification = if(title.isNotEmpty() && body.isNotEmpty()){
            PushMessageNotification(title, body, icon, sound)
        }else{
            null
        }

        // The two trailing nulls are the parsed notification and payload, which are filled in
        // below only when a payload is sent.
        val data = PushMessageData(
                rm.data["category"] as? String,
                rm.data["payloadVersion"] as? String,
                rm.data["recordLocator"] as? String,
                rm.data["operatingCarrierCode"] as? String,
                rm.data["flightNumber"] as? String,
                rm.data["departureAirport"] as? String,
                rm.data["scheduledTimeDeparture"] as? String,
                rm.data["registrationId"] as? String,
                rm.data["departureTerminal"] as? String,
                rm.data["departureGate"] as? String,
                rm.data["prevLandedFlightGate"] as? String,
                rm.data["prevLandedFlightTerminal"] as? String,
                null,
                null
        )
        // Parsing is gated on "payload" alone, so a missing "notification" string hands Gson null.
        // A malformed string throws, and mapRemoteMessage catches it.
        if (rm.data["payload"] != null) {
            val pushMessageNotificationFromBundle = GsonCache.defaultGson().fromJson(rm.data["notification"] as? String, PushMessageNotification::class.java)

            val pushMessagePayloadFromBundle = GsonCache.defaultGson().fromJson(rm.data["payload"] as? String, PushMessageDataPayload::class.java)
            data.pushMessageNotification = pushMessageNotificationFromBundle
            data.pushMessageDataPayload = pushMessagePayloadFromBundle
        }
        return Pair(notification, data)
    }
}
