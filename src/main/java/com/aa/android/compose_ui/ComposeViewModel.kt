package com.aa.android.compose_ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

/**
 * A base ViewModel class for compose views.
 * It is responsible for maintaining the compose view's state across configuration changes.
 */
open class ComposeViewModel: ViewModel() {
    private var initialDarkState: Boolean? = null

    var darkTheme by mutableStateOf(false)

    fun setInitialDarkState(state: Boolean) {
        // Only the first call takes effect, so later calls cannot overwrite a darkTheme value
        // changed since.
        if (initialDarkState == null) {
            initialDarkState = state
            darkTheme = state
        }
    }
}
