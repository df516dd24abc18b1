package com.aa.android.util

import com.aa.android.model.user.User

/**
 * The member's part of the analytics context: tier, signed-in flag and loyalty id. A signed-out
 * user (null) is reported as tier "Guest", loggedIn "0" and an empty loyalty id.
 */
object AppAnalyticsUtil {

    @JvmStatic
    fun getUserContextDataMap(user: User?): Map<String, String?> {
        return if (user != null) {
            mapOf(
                "amr.aadvantageTierLevel" to user.statusLevel,
                "amr.loggedIn" to "1",
                "amr.loyalty_id" to user.aaNumber
            )
        } else {
            mapOf(
                "amr.aadvantageTierLevel" to "Guest",
                "amr.loggedIn" to "0",
                "amr.loyalty_id" to ""
            )
        }
    }
}
