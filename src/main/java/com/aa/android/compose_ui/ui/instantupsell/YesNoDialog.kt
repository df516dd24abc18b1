/*
 * Shows a two-button confirmation dialog that hides itself once either button is pressed or the
 * dialog is dismissed. YesNoDialog keeps its own visibility flag in remembered state, so callers
 * pass only text and callbacks. Each button clears the flag before running its callback, while an
 * outside dismiss clears it without running either callback.
 */
package com.aa.android.compose_ui.ui.instantupsell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.aa.android.compose_ui.ui.theme.button1
import com.aa.android.compose_ui.ui.theme.dialogDivider
import com.aa.android.compose_ui.ui.theme.iuUpgradeDetails
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.android.compose_ui.ui.theme.title1

/**
 * Only rightButtonOnClick is required; leftButtonOnClick defaults to a no-op, so the left button
 * can just close the dialog.
 */
@Composable
fun YesNoDialog(
    text: String,
    leftButtonText: String,
    rightButtonText: String,
    leftButtonOnClick: () -> Unit = {},
    rightButtonOnClick: () -> Unit,
) {
    // The flag starts true and survives recompositions, so the dialog shows on first composition.
    // Once any path sets it false, nothing here sets it back to true, so the dialog stays hidden
    // while this composable remains composed.
    val openDialog = remember { mutableStateOf(true) }
    if (openDialog.value) {
        // Setting usePlatformDefaultWidth to false lets the 0.86 width and 0.25 height fractions
        // below size the dialog instead of the platform's default width.
        AlertDialog(
            onDismissRequest = {
                openDialog.value = false
            },
            modifier = Modifier
                .fillMaxWidth(.86f)
                .fillMaxHeight(.25f),
            buttons = {
                Row(
                    modifier = Modifier.height(50.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The flag is cleared before leftButtonOnClick runs, so the dialog closes
                    // whatever the callback does.
                    Button(
                        onClick = {
                            openDialog.value = false
                            leftButtonOnClick()
                        },
                        modifier = Modifier.width(176.dp).fillMaxHeight(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colors.systemActionableBlue,
                            contentColor = Color.White
                        ),
                        shape = RectangleShape
                    ) {
                        Text(text = leftButtonText, style = MaterialTheme.typography.button1)
                    }
                    // The 1dp divider sits between fixed 176dp and 177dp buttons, so the row
                    // content totals 354dp regardless of the dialog's measured width.
                    Divider(
                        modifier = Modifier.width(1.dp).fillMaxHeight(),
                        color = MaterialTheme.colors.dialogDivider
                    )
                    // This button mirrors the left one, clearing the flag before calling
                    // rightButtonOnClick.
                    Button(
                        onClick = {
                            openDialog.value = false
                            rightButtonOnClick()
                        },
                        modifier = Modifier.width(177.dp).fillMaxHeight(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colors.systemActionableBlue,
                            contentColor = Color.White
                        ),
                        shape = RectangleShape
                    ) {
                        Text(text = rightButtonText, style = MaterialTheme.typography.button1)
                    }
                }
            },
            title = {},
            text = {
                Text(
                    text = text,
                    modifier = Modifier.padding(bottom = 15.dp),
                    color = MaterialTheme.colors.iuUpgradeDetails,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.title1
                )
            },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        )
    }
}
