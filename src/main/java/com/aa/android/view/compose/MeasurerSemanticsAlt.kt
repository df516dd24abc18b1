/*
 * Semantics lambda that assigns the wrapped Measurer to designInfoProvider on whichever
 * SemanticsPropertyReceiver it is invoked with.
 */
package com.aa.android.view.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class MeasurerSemanticsAlt(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
