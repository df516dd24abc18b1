package com.aa.android.model.user

import java.util.Locale

/**
 * The member's elite tier, lowest first. NONE stands for no tier and for tier text that is not
 * recognised.
 */
enum class EliteStatus {
    NONE,
    GOLD,
    PLATINUM,
    PLATINUM_PRO,
    EXECUTIVE_PLATINUM,
    CONCIERGEKEY;

    companion object {
        /**
         * The tier named by the service's status level text, in any case and with spaces,
         * underscores or dashes ("Exec Platinum", "EXECUTIVE_PLATINUM", "Platinum Pro").
         */
        @JvmStatic
        fun fromString(statusLevel: String?): EliteStatus {
            val key = statusLevel?.uppercase(Locale.US)?.replace(Regex("[\\s_-]"), "") ?: return NONE
            return when (key) {
                "GOLD" -> GOLD
                "PLATINUM" -> PLATINUM
                "PLATINUMPRO" -> PLATINUM_PRO
                "EXECPLATINUM", "EXECUTIVEPLATINUM" -> EXECUTIVE_PLATINUM
                "CONCIERGEKEY" -> CONCIERGEKEY
                else -> NONE
            }
        }
    }
}
