/*
 * Adapts two optional lambdas into a BottomSheetBehavior callback whose failures stay contained.
 * Each event is forwarded to its matching lambda, and any Throwable the lambda throws is passed to
 * llLogFailure instead of propagating into the bottom sheet behavior.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class LLFaultTolerantBottomSheetCallback (private val llFaultTolerantOnSlide: ((bottomSheet: View, slideOffset: Float) -> Unit)?,
                                                   private val llFaultTolerantOnStateChanged: ((bottomSheet: View, newState: Int) -> Unit)?): BottomSheetBehavior.BottomSheetCallback() {

    /**
     * A null onSlide lambda makes slide events a no-op; onStateChanged handles a null lambda the
     * same way.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        try {
            llFaultTolerantOnSlide?.invoke(bottomSheet, slideOffset)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        try {
            llFaultTolerantOnStateChanged?.invoke(bottomSheet, newState)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }
}
