package com.aa.android.compose_ui.ui.booking

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/** Registers the ConstraintLayout measurer as the design info provider in the semantics. */
class AlertTextDesignInfo(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // This exposes the measurer through semantics, so tooling can read this layout's
        // constraint details.
        semantics.designInfoProvider = measurer
    }
}
