/*
 * When invoked as a composable, it creates the measurer's design elements first and then composes
 * the wrapped content.
 */
package com.aa.android.view.compose

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutContent(
    private val measurer: Measurer,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        measurer.createDesignElements()
        content()
    }
}
