/*
 * Splits "NAVIGATE_TO" action strings at "///" into action and target, and logs under one shared
 * tag.
 */
package com.aa.android.drv2.util

import com.aa.android.aabase.util.DebugLog

fun getAction(action: String?): String? {
    if (action?.startsWith("NAVIGATE_TO") == true) {
        // "NAVIGATE_TO_WEB///path" gives "NAVIGATE_TO_WEB".
        return action.split("///").first()
    }
    return action
}

fun getUrl(action: String?): String? {
    if (action?.startsWith("NAVIGATE_TO") == true) {
        // Without a separator, the whole action string is returned.
        return action.split("///").last()
    }
    return null
}

fun logDr(message: String) {
    DebugLog.d("DynamicReaccomLog", message)
}

fun logDrE(e: Exception, lead: String) {
    DebugLog.e("DynamicReaccomLog", "$lead: ${e.message}", e)
}
