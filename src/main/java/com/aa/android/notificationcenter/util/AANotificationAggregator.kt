/*
 * Keeps one NotificationProvider per NotificatorProviderType for the process; a new registration
 * for a type replaces the old one. Storing happens only when forTesting equals testingAggregator,
 * so by default only non-test providers are kept.
 */
package com.aa.android.notificationcenter.util

import com.aa.android.notificationcenter.type.NotificatorProviderType

import java.util.EnumMap

object AANotificationAggregator {
    var testingAggregator = false
    val PROVIDER_MAP: EnumMap<NotificatorProviderType, NotificationProvider> = EnumMap(NotificatorProviderType::class.java)

    fun registerProvider(provider: NotificationProvider, providerType: NotificatorProviderType, forTesting: Boolean = false) {
        if (testingAggregator == forTesting) {
            PROVIDER_MAP[providerType] = provider
        }
    }

    fun unregisterProvider(provider: NotificationProvider, feedType: NotificatorProviderType) {
        // Removes by feedType alone, whichever provider is passed.
        PROVIDER_MAP.remove(feedType)
    }
}
