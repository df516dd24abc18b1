package com.aa.android.drv2.viewmodel

import androidx.lifecycle.viewModelScope
import com.aa.android.drv2.state.DynamicReaccomState
import com.aa.android.drv2.util.logDr
import kotlinx.coroutines.CoroutineScope

internal class ErrorScreenInitializer(
    private val reason: String,
    private val model: DynamicReaccomViewModel
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        logDr("initializationError: $reason")
        // Fresh state (no extended tab) bound to viewModelScope; the error must be set after this replacement
        // or it is discarded.
        model.state = DynamicReaccomState(model.viewModelScope, false)
        model.state.initializationError()
    }
}
