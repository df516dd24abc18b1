/*
 * Sets up Crashlytics and ACRA and returns the default handler that each one installs, so
 * CrashHandler can call it directly. Also adds a helper that forwards a crash to a handler and
 * swallows any error the handler throws.
 */
@file:JvmName("CrashHandlerKt")

package com.aa.android

import com.aa.android.aabase.util.DebugLog
import com.aa.android.util.HockeyAppReportSender
import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric
import org.acra.ACRA

private val EMPTY_CRASH_HANDLER: Thread.UncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, _ -> }

/**
 * Any Throwable is caught and logged, so one reporter that fails does not stop later handlers from
 * running.
 */
fun Thread.UncaughtExceptionHandler.tryUncaughtException(thread: Thread?, throwable: Throwable?) {
    try {
        uncaughtException(thread, throwable)
    } catch (t: Throwable) {
        DebugLog.d("CrashHandler", "error handling", t)
    }
}

fun AApplication.initializeCrashHandler() {
    CrashHandler(this).initialize()
}

// Installs an empty default handler first so the handler registered by init can be captured and returned.
private fun AApplication.initializeCrashes(init: (AApplication) -> Unit): Thread.UncaughtExceptionHandler {
    Thread.setDefaultUncaughtExceptionHandler(EMPTY_CRASH_HANDLER)

    init(this)

    // If init installs no handler, EMPTY_CRASH_HANDLER is returned, and forwarding a crash to it
    // does nothing.
    return Thread.getDefaultUncaughtExceptionHandler()
}

internal fun AApplication.initializeCrashlytics(): Thread.UncaughtExceptionHandler {
    return initializeCrashes {
        Fabric.with(
            Fabric.Builder(it)
                .kits(Crashlytics())
                .debuggable(false)
                .build()
        )
    }
}

internal fun AApplication.initializeAcra(): Thread.UncaughtExceptionHandler {
    return initializeCrashes {
        ACRA.init(it)
        ACRA.getErrorReporter().setReportSender(HockeyAppReportSender(it))
    }
}
