/*
 * Error callback that ignores every Throwable passed to it.
 */
package com.aa.android.home.v2

internal object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
