/*
 * Installs the measurer as the design-info provider on a semantics receiver, packaged as a
 * one-argument lambda for use in a semantics block.
 */
package com.aa.android.booking.search.summary

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.ToolingUtilsKt

import kotlin.jvm.internal.Lambda

class MeasurerDesignInfo(internal val measurer: Measurer) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        ToolingUtilsKt.setDesignInfoProvider(semantics, measurer)
    }
}
