package com.aa.network2.repos

import com.aa.android.aabase.util.DebugLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Gives repositories a scope for background IO work. A failing job is logged and does not cancel
 * the others.
 */
abstract class BaseRepository {

    private val ioScope: CoroutineScope = CoroutineScope(
        CoroutineName(javaClass.simpleName) + SupervisorJob() + Dispatchers.IO +
            CoroutineExceptionHandler { context, throwable ->
                DebugLog.e(javaClass.simpleName, "Uncaught failure in $context", throwable)
            }
    )

    protected fun getCoIOScope(): CoroutineScope = ioScope
}
