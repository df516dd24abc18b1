/*
 * Draws a Material radio button with a text label beside it, making the whole row one selectable
 * element with the radio-button role so a tap on the label also calls onClick. The circle and
 * label colors come from theme extension colors and follow the enabled flag.
 */
package com.aa.android.compose_ui.ui.general

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.theme.bodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.disabled
import com.aa.android.compose_ui.ui.theme.labelDisabled
import com.aa.android.compose_ui.ui.theme.systemActionableBlue

@Suppress("unused")
@Composable
fun AARadioButton(
    modifier: Modifier = Modifier,
    textLabel: String,
    enabled: Boolean = true,
    selected: Boolean,
    onClick: () -> Unit = {},
) {

    // The caller's modifier is extended rather than replaced, so any padding or size it carries
    // applies to the whole row.
    val selectableModifier = modifier.selectable(
        selected = selected,
        enabled = enabled,
        onClick = onClick,
        role = Role.RadioButton,
    )

    Row(
        modifier = selectableModifier,
        horizontalArrangement = Arrangement.Start
    ) {
        // Only the selected state follows enabled: enabled and selected gives
        // systemActionableBlue, while enabled and unselected still draws in the disabled color.
        val radioColor = if (enabled) {
            MaterialTheme.colors.systemActionableBlue
        } else {
            MaterialTheme.colors.disabled
        }
        val radioButtonColors = RadioButtonDefaults.colors(
            selectedColor = radioColor,
            unselectedColor = MaterialTheme.colors.disabled,
            disabledColor = MaterialTheme.colors.disabled,
        )

        // The circle has a fixed 24dp size and is centered vertically, so with a multi-line label
        // it sits beside the middle of the text block.
        RadioButton(
            modifier = Modifier
                .size(size = 24.dp)
                .align(alignment = Alignment.CenterVertically),
            colors = radioButtonColors,
            selected = selected,
            enabled = enabled,
            onClick = onClick
        )
        // The label color depends only on enabled, not on selected.
        val textLabelColor = if (enabled) {
            MaterialTheme.colors.bodyCopyPrimary
        } else {
            MaterialTheme.colors.labelDisabled
        }
        // The label is pinned to the row's top, 8dp after the circle.
        Text(
            modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.Top),
            textAlign = TextAlign.Start,
            text = textLabel,
            style = MaterialTheme.typography.body1,
            color = textLabelColor
        )
    }
}
