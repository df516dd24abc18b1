/*
 * Groups event payload types; the private constructor stops the holder class from being
 * instantiated. PushDebugEvent is an immutable value whose kind, success flag and free-text
 * message are all fixed by its constructor and only read back through getters.
 */
package com.aa.android.notifications.model.eventbus;

final public class Events {

    private Events() {}

    public static final class PushDebugEvent {
        /**
         * Names which step an event reports; a receiver switches on it to tell apart events that
         * share the same message and flag shape.
         */
        public enum EventType {
            DEVICE_TOKEN_REFRESH,
            REG_SERVICE_STARTING,
            REG_SERVICE_PROGRESS,
            REG_SERVICE_COMPLETE,
            REFRESH_REGS,
            PUSH_MESSAGE_SENT
        }

        private final EventType eventType;
        private final String message;
        private final boolean isSuccess;

        public PushDebugEvent(EventType eventType, boolean isSuccess, String message) {
            this.isSuccess = isSuccess;
            this.eventType = eventType;
            this.message = message;
        }

        public EventType getEventType() {
            return eventType;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return isSuccess;
        }
    }
}
