/*
 * Writes debug messages to DebugLog under one fixed tag, gated by a constant flag set to true.
 */
package com.aa.android.readytotravelhub.log

import com.aa.android.aabase.util.DebugLog

class RtthLog {
    companion object {
        private const val logEnabled: Boolean = true
        fun logD(log: String) {
            if (logEnabled) {
                DebugLog.d("ReadyToTravelHub", log)
            }
        }
    }
}
