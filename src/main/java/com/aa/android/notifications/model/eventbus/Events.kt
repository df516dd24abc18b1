/*
 * Holds push debug event types in a holder class that cannot be instantiated. Each PushDebugEvent
 * carries a stage, a success flag and a message.
 */
package com.aa.android.notifications.model.eventbus

class Events private constructor() {

    class PushDebugEvent(
        val eventType: EventType, val isSuccess: Boolean, val message: String
    ) {
        /**
         * These values name the stages that a debug event can report.
         */
        enum class EventType {
            DEVICE_TOKEN_REFRESH,
            REG_SERVICE_STARTING,
            REG_SERVICE_PROGRESS,
            REG_SERVICE_COMPLETE,
            REFRESH_REGS,
            PUSH_MESSAGE_SENT,
        }
    }

}
