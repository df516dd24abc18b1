package com.aa.android.util

import com.aa.android.AApplication
import com.aa.android.DebugOptions
import com.aa.android.tools.listeners.ILoggerOutputObserver
import com.aa.android.tools.util.logging.AALoggingController
import com.aa.android.util.logging.LoggingDataModel

/**
 * Entry point of the developer tools screens into the app: one shared instance whose
 * [toolsBridge] is the app's [ToolsBridgeManager], and the debug loggers' controller.
 */
class ToolsUtils private constructor() {
    val toolsBridge: ToolsBridgeInterface = ToolsBridgeManager()

    /** The debug logger threads; made on first use, with the application as its context. */
    val loggingController: AALoggingController by lazy { AALoggingController(AApplication.getApplication()) }

    fun useDebugLog(): Boolean = DebugOptions.DEBUG_LOG

    fun getLoggersInfo(): ArrayList<LoggingDataModel> = loggingController.loggersInfo

    fun setLoggerObserver(tag: String, observer: ILoggerOutputObserver?): Boolean =
        loggingController.setLoggerObserver(tag, observer)

    companion object {
        private val instance = ToolsUtils()

        @JvmStatic
        fun get(): ToolsUtils = instance
    }
}
