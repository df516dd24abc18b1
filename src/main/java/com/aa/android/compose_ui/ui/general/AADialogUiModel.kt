package com.aa.android.compose_ui.ui.general

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import com.aa.android.compose_ui.ui.theme.AileronColorType

/**
 * buttons has no default, so every caller must pass it, null included. The icon default reads
 * type, so type must stay declared before icon.
 */
data class AADialogUiModel(
    val dialogContent: (@Composable () -> Unit)?=null,
    val dismissOnBackPress: Boolean = false,
    val dismissOnClickOutside: Boolean = false,
    val buttonsOrientation: Dialogs.ButtonsOrientation = Dialogs.ButtonsOrientation.VERTICAL,
    val type : AileronColorType = AileronColorType.DEFAULT,
    val title: String? = null,
    val message: String? = null,
    @DrawableRes val icon: Int = type.defaultIcon(),
    val buttons: List<Pair<String, () -> Unit>>?,
    val onDismissRequest: () -> Unit = { }
)
