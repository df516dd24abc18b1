/*
 * Maps lowercase indicator keys to enum constants, matching exactly and case-sensitively.
 */
package com.aa.android.compose_ui.ui.booking

enum class OptionsIndicators {
    RADIO,
    RESTRICTION,
    CHECKMARK;

    companion object {
        /**
         * Returns null for null or unrecognized text, such as "Radio".
         */
        fun fromString(value: String?): OptionsIndicators? =
            when (value) {
                "restriction" -> RESTRICTION
                "radio" -> RADIO
                "checkmark" -> CHECKMARK
                else -> null
            }
    }
}
