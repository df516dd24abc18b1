package com.aa.android.util

/**
 * Entry point of the developer tools screens into the app: one shared instance whose
 * [toolsBridge] is the app's [ToolsBridgeManager].
 */
class ToolsUtils private constructor() {
    val toolsBridge: ToolsBridgeInterface = ToolsBridgeManager()

    companion object {
        private val instance = ToolsUtils()

        @JvmStatic
        fun get(): ToolsUtils = instance
    }
}
