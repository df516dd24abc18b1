package com.aa.android.notificationcenter.util

import androidx.recyclerview.widget.DiffUtil
import com.aa.android.notificationcenter.model.NCNotification

/**
 * Notifications are the same item when their source and id match; their contents when they are
 * equal (read and checked states included).
 */
class NotificationDiffUtilCallback : DiffUtil.ItemCallback<NCNotification>() {
    override fun areItemsTheSame(oldItem: NCNotification, newItem: NCNotification): Boolean =
        oldItem.source == newItem.source && oldItem.id == newItem.id && oldItem.idString == newItem.idString

    override fun areContentsTheSame(oldItem: NCNotification, newItem: NCNotification): Boolean =
        oldItem == newItem
}
