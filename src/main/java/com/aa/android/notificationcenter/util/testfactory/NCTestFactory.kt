/*
 * Builds in-memory lists of sample NCNotification objects for a given feed and provider. Every
 * call to retrieveList draws IDs from the shared counter NC_ID, so IDs keep rising across calls in
 * the same process.
 */
package com.aa.android.notificationcenter.util.testfactory

import com.aa.android.notificationcenter.model.NCNotification
import com.aa.android.notificationcenter.type.FeedType
import com.aa.android.notificationcenter.type.NotificatorProviderType
import java.time.ZonedDateTime

internal class NCTestFactory {
    companion object {
        /**
         * Never reset here: a first call with count 3 yields IDs 1000, 1001 and 1002, and the next
         * call starts at 1003.
         */
        var NC_ID = 1000

        fun retrieveList(
            count: Int,
            unreadMax: Int,
            feedType: FeedType,
            providerType: NotificatorProviderType = NotificatorProviderType.AIRSHIP
        ): ArrayList<NCNotification> {
            val newList = arrayListOf<NCNotification>()
            // Multiplied by 5 before each use, so the offsets from now are 5, 25 and 125 minutes,
            // and so on, giving each later item a later timestamp.
            var minuteIterations = 1L
            var unreadMarkCount = 0

            repeat(count) {
                // The first unreadMax notifications are flagged
                var isUnread = false
                // With unreadMax 2 and count 4, items 0 and 1 are unread and items 2 and 3 are
                // read; an unreadMax of zero or less leaves all of them read.
                if (unreadMarkCount < unreadMax) {
                    unreadMarkCount++
                    isUnread = true
                }
                minuteIterations *= 5

                newList.add(
                    NCNotification(
                        NC_ID++,
                        "$feedType $it",
                        "$feedType message $it",
                        "$feedType message $it",
                        ZonedDateTime.now().plusMinutes(minuteIterations).toEpochSecond(),
                        isUnread,
                        null,
                        null,
                        null,
                        type = feedType,
                        source = providerType
                    )
                )
            }
            // A count of zero or less returns an empty list.
            return newList
        }
    }
}
