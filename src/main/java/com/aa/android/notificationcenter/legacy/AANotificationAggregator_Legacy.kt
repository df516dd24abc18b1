/*
 * Holds a process-wide registry of notification providers grouped by legacy feed. Registering
 * appends a provider to its feed's list and creates the list on first use. Unregistering removes
 * the provider and drops the feed entry once its list is empty.
 */
package com.aa.android.notificationcenter.legacy

import com.aa.android.notificationcenter.util.NotificationProvider
import java.util.ArrayList
import java.util.EnumMap

object AANotificationAggregator_Legacy {

    val providerMap = EnumMap<NotificationFeed_Legacy, ArrayList<NotificationProvider>>(NotificationFeed_Legacy::class.java)

    fun registerProvider(provider: NotificationProvider, feed: NotificationFeed_Legacy) {
        // ArrayList.add returns true, so the result is null only when the feed has no list yet. A
        // provider registered twice is stored twice.
        if (providerMap[feed]?.add(provider) == null) {
            val providers = ArrayList<NotificationProvider>()
            providers.add(provider)
            providerMap.put(feed, providers)
        }
    }

    fun unregisterProvider(provider: NotificationProvider, feed: NotificationFeed_Legacy) {
        providerMap[feed]?.let {
            // remove deletes only the first matching entry, so a provider registered twice stays
            // in the list once.
            it.remove(provider)
            if (it.isEmpty()) {
                providerMap.remove(feed)
            }
        }
    }
}
