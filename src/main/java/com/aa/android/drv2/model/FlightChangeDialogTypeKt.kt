/*
 * Renders a flight-changed success dialog from a FlightChangeDialogType. The title and checkmark
 * icon are fixed, while the message and the single button label come from the variant's resource
 * ids and the button runs the variant's action. Back press, outside click and other dismiss
 * requests all go to onDismiss.
 */
@file:JvmName("FlightChangeDialogTypeKt")

package com.aa.android.drv2.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.aa.android.R
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.general.Dialogs
import com.aa.android.compose_ui.ui.theme.AileronColorType

@Composable
fun FlightChangedDialog(dialogType: FlightChangeDialogType, onDismiss: () -> Unit) {
    // Remembered state is not passed on to the dialog
    val showDialog = remember { mutableStateOf(false) }
    // Only one button is passed: a pair of the resolved label and the variant's action.
    AADialog(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        buttonsOrientation = Dialogs.ButtonsOrientation.HORIZONTAL,
        type = AileronColorType.SUCCESS,
        title = stringResource(R.string.your_flight_was_changed),
        message = stringResource(dialogType.message),
        icon = R.drawable.ic_aileron_2_0_signal_checkmark_outline,
        buttons = listOf(
            stringResource(dialogType.buttonTitle) to dialogType.buttonAction
        ),
        onDismissRequest = onDismiss
    )
}
