package com.aa.network2

import com.aa.android.aabase.util.DebugLog

/**
 * Logs the message under this tag; the message is only built when it is logged.
 */
internal inline fun String.log(message: () -> String) {
    DebugLog.d(this, message())
}
