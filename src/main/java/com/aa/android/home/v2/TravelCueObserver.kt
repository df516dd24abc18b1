package com.aa.android.home.v2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * A [kotlin.jvm.functions.Function1] wrapper that can be used as an [Observer].
 * Equality and hash code follow the wrapped function.
 */
internal class TravelCueObserver<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers of the same function compare equal, so a new wrapper can match one already
     * registered as an observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
