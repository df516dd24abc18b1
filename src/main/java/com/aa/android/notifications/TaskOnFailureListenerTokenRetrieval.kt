/*
 * Failure listener for push-token fetches. It logs the exception and reports it to Crashlytics as
 * non-fatal, so a failure never crashes the app.
 */
package com.aa.android.notifications

import com.aa.android.aabase.util.DebugLog
import com.aa.android.network.exceptions.ExceptionUtils
import com.google.android.gms.tasks.OnFailureListener

class TaskOnFailureListenerTokenRetrieval : OnFailureListener {
    override fun onFailure(e: Exception) {
        DebugLog.d("",  "Token retrieval failed", e)
        ExceptionUtils.reportCrashlyticsNonFatalException(e)
    }
}
