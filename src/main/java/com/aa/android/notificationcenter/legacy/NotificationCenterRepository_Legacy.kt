/*
 * Connects the legacy notification screens to the providers registered in
 * AANotificationAggregator_Legacy.providerMap. Reads collect each provider's LiveData for one
 * feed. Delete, mark-as-read and selection are sent to every provider of every feed, and each
 * provider decides whether to act on the notification.
 */
package com.aa.android.notificationcenter.legacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.notificationcenter.OpenForTesting
import com.aa.android.notificationcenter.model.NCNotification
import javax.inject.Inject

@OpenForTesting
class NotificationCenterRepository_Legacy @Inject constructor() {

    fun getProviderList(feed: NotificationFeed_Legacy): List<LiveData<List<NCNotification>>>? {
        val list = mutableListOf<LiveData<List<NCNotification>>>()
        // Providers that return null are skipped, and a feed absent from the map contributes
        // nothing.
        AANotificationAggregator_Legacy.providerMap[feed]?.forEach { provider ->
            provider.provideNotificationListLegacy()?.let { list.add(it) }
        }

        // no provider supplied any data: hand out a single empty list
        if (list.isEmpty()) {
            // postValue sets the empty list asynchronously on the main thread, so observers
            // receive it after a main-thread dispatch rather than at once.
            list.add(MutableLiveData())
            (list[0] as MutableLiveData).postValue(emptyList())
        }

        // Never null despite the nullable return type; it always holds at least one entry.
        return list
    }

    fun deleteNotification(notification: NCNotification) {
        AANotificationAggregator_Legacy.providerMap.forEach { (_, feedProviders) ->
            feedProviders?.forEach { provider ->
                provider.handleDeletion(notification)
            }
        }
    }

    fun markNotificationAsRead(notification: NCNotification, newValue: Boolean) {
        AANotificationAggregator_Legacy.providerMap.forEach { (_, feedProviders) ->
            feedProviders?.forEach { provider ->
                provider.handleMarkAsRead(notification, newValue)
            }
        }
    }

    fun notificationSelected(notification: NCNotification) {
        AANotificationAggregator_Legacy.providerMap.forEach { (_, feedProviders) ->
            feedProviders?.forEach { provider ->
                provider.handleSelected(notification)
            }
        }
    }
}
