package com.aa.android.notificationcenter.adapter

/**
 * Told when following a notification ends the notification center's flow (e.g. the notification
 * opened another screen), so the host can close.
 */
abstract class NotificationFlowCallback {
    abstract fun onFlowEnd()
}
