package com.aa.android.notificationcenter.adapter

import com.aa.android.notificationcenter.model.NCNotification

interface NotificationInteractionCallback {
    /**
     * newValue is the read state to apply; it can be false as well as true.
     */
    fun itemMarkedAsRead(notification: NCNotification, newValue: Boolean)
    fun itemDeleted(notification: NCNotification)

    /**
     * A row was tapped; flowCallback is the screen's navigation callback, if it has one.
     */
    fun itemSelected(notification: NCNotification, flowCallback: NotificationFlowCallback?)
}
