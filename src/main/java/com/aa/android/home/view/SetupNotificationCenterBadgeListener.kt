/*
 * Callback that watches the showTabBadge LiveData of the YOUR_TRIPS, NEWS and OFFERS feeds, with
 * the home activity as lifecycle owner. Any change to one of these makes the view model recompute
 * its unread LiveData.
 */
package com.aa.android.home.view

import androidx.lifecycle.Observer

import com.aa.android.notificationcenter.type.FeedType
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel

internal class SetupNotificationCenterBadgeListener(
    private val notificationCenterViewModel: NotificationCenterViewModel,
    private val activity: HomeActivity
) : (Boolean) -> Unit {
    /**
     * Each call adds three new observers, so calling it twice makes every badge change trigger
     * updateUnreadLiveDatas twice.
     */
    override fun invoke(unreadUpdatesReceived: Boolean) {
        notificationCenterViewModel.getFeed(FeedType.YOUR_TRIPS).showTabBadge.observe(
            activity,
            Observer {
                // The emitted value is not inspected, so both true and false trigger a full
                // recompute.
                notificationCenterViewModel.updateUnreadLiveDatas()
            }
        )
        notificationCenterViewModel.getFeed(FeedType.NEWS).showTabBadge.observe(
            activity,
            Observer {
                notificationCenterViewModel.updateUnreadLiveDatas()
            }
        )
        notificationCenterViewModel.getFeed(FeedType.OFFERS).showTabBadge.observe(
            activity,
            Observer {
                notificationCenterViewModel.updateUnreadLiveDatas()
            }
        )
    }
}
