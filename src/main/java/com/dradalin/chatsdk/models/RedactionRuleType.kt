/*
 * Maps numeric redaction rule types to enum constants.
 */
package com.dradalin.chatsdk.models

internal enum class RedactionRuleType(val value: Int) {
    UNKNOWN(-1),
    ALL_TEXT(2),
    PREVIEW_AUTOCOMPLETE_ONLY(3),
    ;

    companion object {
        /**
         * Scans the constants in order; any unmatched number, such as 1, maps to UNKNOWN.
         */
        fun fromValue(value: Int): RedactionRuleType {
            values().forEach {
                if (it.value == value) return it
            }
            return UNKNOWN
        }
    }
}
