package com.aa.android.compose_ui.ui.general

object Callouts {

    enum class Accessory {
        EXPANDABLE,
        ACTIONABLE,
        NONE;

        companion object AccessoryType {
            /**
             * Matching is exact and case-sensitive. Null, unknown or differently cased values map
             * to NONE.
             */
            fun fromString(type: String?): Accessory {
                return when(type) {
                    "expandable" -> EXPANDABLE
                    "actionable" -> ACTIONABLE
                    else -> {
                        NONE
                    }
                }
            }
        }
    }
}
