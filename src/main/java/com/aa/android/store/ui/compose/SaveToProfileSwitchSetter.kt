/*
 * Wraps a MutableState<Boolean> as a (Boolean) -> Unit callback that sets the switch state.
 */
package com.aa.android.store.ui.compose

import androidx.compose.runtime.MutableState

internal class SaveToProfileSwitchSetter(private val saveToProfileSwitchState: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(isSwitchOn: Boolean) {
        saveToProfileSwitchState.value = isSwitchOn
    }
}
