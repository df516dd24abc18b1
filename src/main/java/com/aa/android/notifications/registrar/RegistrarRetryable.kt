package com.aa.android.notifications.registrar

import com.aa.android.aabase.util.DebugLog
import com.aa.android.notifications.data.Preferences
import com.aa.android.notifications.model.Retryable

import java.util.Date

/**
 * The controller over whether or not we can allow a registration attempt based on the number times
 * an attempt has been tried.
 */
class RegistrarRetryable : Retryable {

    override fun canRetry(timesTried: Int, lastTryDate: Date?): Boolean {
        var result: Boolean = false

        // The first attempt is always allowed, whatever the date or limit.
        if (timesTried == 0) {
            result = true
        } else {
            DebugLog.d(TAG, "Number of times tried is, %s and Retry limit is, %s", timesTried, Preferences.retryLimit)

            // Once timesTried reaches the limit, retries are refused however much time passes.
            if (timesTried < Preferences.retryLimit) {
                // A missing date counts as enough time elapsed. Otherwise the gap must strictly
                // exceed timeSpanAllowMilli.
                if (lastTryDate == null
                    || (Date().getTime() - lastTryDate.getTime()) > Preferences.timeSpanAllowMilli
                ) {
                    result = true
                    DebugLog.d(TAG, "Retryable!")
                }
            }
        }

        return result
    }

    companion object {

        private val TAG: String = RegistrarRetryable::class.java.simpleName
    }
}
