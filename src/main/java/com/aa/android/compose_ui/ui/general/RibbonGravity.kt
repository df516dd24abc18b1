/*
 * Start or end placement, parsed from text.
 */
package com.aa.android.compose_ui.ui.general

enum class RibbonGravity {
    START,
    END;

    companion object AccessoryType {
        /**
         * Only the exact, case-sensitive "End" maps to END; null or any other string gives START.
         */
        fun fromString(accessoryType: String?): RibbonGravity {
            return when (accessoryType) {
                "End" -> END
                else -> START
            }
        }
    }
}
