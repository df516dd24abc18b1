/*
 * Chains crash reporting so that Crashlytics, ACRA and the handler that was already installed all
 * see each uncaught exception. Construction captures the three handlers, and a crash is logged and
 * then passed to each in turn. Call initialize() to put this class in place.
 */
package com.aa.android

import com.aa.android.aabase.util.DebugLog

class CrashHandler(app: AApplication) : Thread.UncaughtExceptionHandler {
    /**
     * Kotlin runs property initializers in order, so this line must stay before the two initialize
     * calls, because those calls replace the default handler.
     */
    private val original = Thread.getDefaultUncaughtExceptionHandler()
    private val crashlytics = app.initializeCrashlytics()
    private val acra = app.initializeAcra()

    init {
        DebugLog.d("CrashHandler", "original=$original")
        DebugLog.d("CrashHandler", "crashlytics=$crashlytics")
        DebugLog.d("CrashHandler", "acra=$acra")
    }

    override fun uncaughtException(thread: Thread?, throwable: Throwable?) {
        DebugLog.e("CrashHandler", "crash", throwable)
        crashlytics.tryUncaughtException(thread, throwable)
        acra.tryUncaughtException(thread, throwable)
        original.uncaughtException(thread, throwable)
    }

    fun initialize() {
        Thread.setDefaultUncaughtExceptionHandler(this)
        Thread.currentThread().setUncaughtExceptionHandler(this)
    }

}
