package com.aa.android.compose_ui.ui.general

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Each field is Compose state, so composables that read it redraw when it changes.
 */
class TopBarUiModel {
    var stringTitle by mutableStateOf("")
    var composableTitle by mutableStateOf<(@Composable () -> Unit)?>(null)
    var showActionButton by mutableStateOf(false)
}
