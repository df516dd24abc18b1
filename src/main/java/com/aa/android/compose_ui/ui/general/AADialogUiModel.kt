package com.aa.android.compose_ui.ui.general

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import com.aa.android.compose_ui.ui.theme.AileronColorType

/**
 * buttons has no default, so every caller must pass it, null included. The icon default reads
 * state, so state must stay declared before icon. A button without an action just closes the dialog
 * (cancelRequest).
 */
data class AADialogUiModel(
    val dialogContent: (@Composable () -> Unit)?=null,
    val dismissOnBackPress: Boolean = false,
    val dismissOnClickOutside: Boolean = false,
    val buttonsOrientation: Dialogs.ButtonsOrientation = Dialogs.ButtonsOrientation.VERTICAL,
    val state : AileronColorType = AileronColorType.DEFAULT,
    val title: String? = null,
    val message: String? = null,
    val ariaMessage: String? = null,
    @DrawableRes val icon: Int = state.defaultIcon(),
    val buttons: List<Pair<String, (() -> Unit)?>>?,
    val cancelRequest: () -> Unit = { }
)
