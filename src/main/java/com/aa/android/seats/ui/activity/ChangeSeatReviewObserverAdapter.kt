/*
 * Adapts a Kotlin lambda into a LiveData Observer that hands each emitted value straight to that
 * lambda.
 */
package com.aa.android.seats.ui.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ChangeSeatReviewObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    /**
     * Equality looks only at the wrapped lambda, so two adapters around the same lambda are equal,
     * and hashCode is consistent with that.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: Any?) = function(t)
}
