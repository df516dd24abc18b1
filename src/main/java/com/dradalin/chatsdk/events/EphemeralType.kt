/*
 * Maps the integer ephemeral type from events to named kinds, returning UNKNOWN for unlisted
 * values.
 */
package com.dradalin.chatsdk.events

internal enum class EphemeralType(val intValue: Int) {
    UNKNOWN(-1),
    TYPING_STATUS(1),
    CONTINUE_FLOW(8),
    REFRESH_CONTEXT(10),
    PARTNER_EVENT(14),
    CALL_IN_PROGRESS(21);

    companion object {
        fun getEphemeralType(intValue: Int): EphemeralType {
            return values().firstOrNull { it.intValue == intValue } ?: UNKNOWN
        }
    }
}
