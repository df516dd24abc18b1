/*
 * Composable wrapper that has the Measurer create its design elements before it emits the wrapped
 * content, each time it is composed.
 */
package com.aa.android.view.compose

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

class MeasurerSlot(
    private val measurer: Measurer,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        measurer.createDesignElements()
        content()
    }
}
