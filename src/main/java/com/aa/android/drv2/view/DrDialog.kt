package com.aa.android.drv2.view

import androidx.compose.runtime.Composable
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.drv2.model.DrModal

/**
 * A reaccommodation modal: its title and message, coloured by its type, with its one button, which
 * hands the modal to showNextScreen (that acts on the modal's action). Back dismisses the dialog
 * through leftMost.
 */
@Composable
fun DrDialog(
    state: DrModal,
    leftMost: () -> Unit,
    showNextScreen: (DrModal) -> Unit
) {
    AADialog(
        dismissOnBackPress = true,
        type = AileronColorType.fromString(state.type),
        title = state.title,
        message = state.message(),
        buttons = listOf(state.button to { showNextScreen(state) }),
        onDismissRequest = leftMost
    )
}
