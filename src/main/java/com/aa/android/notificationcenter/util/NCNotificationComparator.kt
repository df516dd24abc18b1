/*
 * Sorts notifications newest first by comparing o2's timestamp with o1's; if either is null the
 * pair counts as equal.
 */
package com.aa.android.notificationcenter.util

import com.aa.android.notificationcenter.model.NCNotification

import java.util.Comparator

object NCNotificationComparator : Comparator<NCNotification> {

    override fun compare(o1: NCNotification?, o2: NCNotification?): Int {
        return if (o1 != null && o2 != null) {
            o2.timestamp.compareTo(o1.timestamp)
        } else {
            0
        }
    }
}
