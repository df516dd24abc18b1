/*
 * Groups two maintenance-message events: a sync event that reports only whether messages exist,
 * and a result event typed with MaintenanceMessages.
 */
package com.aa.android.eventbus

import com.aa.android.model.messages.MaintenanceMessages

object MaintenanceMessagesEvents {

    class MaintenanceMessagesSyncEvent(private val mHasMessages: Boolean) {
        fun hasMessages(): Boolean {
            return mHasMessages
        }
    }

    class MaintenanceMessagesEvent : SpicyResult<MaintenanceMessages>()
}
