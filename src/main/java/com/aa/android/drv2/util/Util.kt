package com.aa.android.drv2.util

import com.aa.android.aabase.util.DebugLog

/**
 * Splits "NAVIGATE_TO///target" into action "NAVIGATE_TO" and URL "target". Without "///", both
 * return the whole string.
 */
fun getAction(action: String?): String? {
    if (action?.startsWith("NAVIGATE_TO") == true) {
        return action.split("///").first()
    }
    return action
}

fun getUrl(action: String?): String? {
    if (action?.startsWith("NAVIGATE_TO") == true) {
        return action.split("///").last()
    }
    return null
}

fun String.logDr() {
    DebugLog.d("DynamicReaccomLog", this)
}

fun Exception.logDrE(lead: String) {
    DebugLog.e("DynamicReaccomLog", "$lead: ${this.message}", this)
}
