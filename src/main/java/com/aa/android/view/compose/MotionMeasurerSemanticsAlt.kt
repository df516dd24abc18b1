/*
 * Semantics lambda that stores the wrapped MotionMeasurer in designInfoProvider on the
 * SemanticsPropertyReceiver it receives.
 */
package com.aa.android.view.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

class MotionMeasurerSemanticsAlt(private val measurer: MotionMeasurer) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
