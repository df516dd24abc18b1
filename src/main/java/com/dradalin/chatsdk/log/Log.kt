package com.dradalin.chatsdk.log

/**
 * A tagged logger for one SDK component. Debug lines are dropped while [verbose] is false (the
 * printers may filter further); warnings and errors always go out.
 */
class Log(
    private val debugPrint: (tag: String, message: String) -> Unit,
    private val warningPrint: (tag: String, message: String, throwable: Throwable?) -> Unit,
    private val errorPrint: (tag: String, message: String, throwable: Throwable?) -> Unit,
) {
    var tag: String = "ASAPP"
    var verbose: Boolean = true

    fun d(message: String) {
        if (verbose) debugPrint(tag, message)
    }

    fun w(message: String, throwable: Throwable? = null) {
        warningPrint(tag, message, throwable)
    }

    fun e(message: String, throwable: Throwable? = null) {
        errorPrint(tag, message, throwable)
    }
}
