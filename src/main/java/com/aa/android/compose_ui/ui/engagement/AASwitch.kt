/*
 * Draws a settings-style row: a thin divider, then a ConstraintLayout with a title and optional
 * description on the left and a Material switch on the right, tinted from theme colors. The row
 * holds no state of its own: it shows the `checked` value it is given and hands toggles to
 * `onCheckedChange`, so the caller must update `checked` for the switch to move. A preview renders
 * one row inside AATheme.
 */
package com.aa.android.compose_ui.ui.engagement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.aa.android.compose_ui.ignoreHorizontalParentPadding
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.getDivider2
import com.aa.android.compose_ui.ui.theme.getGrayCoreColor
import com.aa.android.compose_ui.ui.theme.getSwitchCheckedThumb
import com.aa.android.compose_ui.ui.theme.getSwitchCheckedTrack
import com.aa.android.compose_ui.ui.theme.getSwitchUncheckedThumb
import com.aa.android.compose_ui.ui.theme.getSwitchUncheckedTrack

@Composable
fun AASwitch(
    contentDescription: String,
    title: String,
    description: String? = null,
    checked: Boolean = false,
    enabled: Boolean = true,
    paddingValues: PaddingValues? = null,
    onCheckedChange: ((Boolean) -> Unit)?
) {
    Divider(
        modifier = Modifier
            .ignoreHorizontalParentPadding(10.dp)
            .height(1.dp),
        color = MaterialTheme.colors.getDivider2(),
    )
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                paddingValues = paddingValues
                    ?: PaddingValues(horizontal = 40.dp, vertical = 8.dp)
            )
    ) {
        val (text, switch) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(text) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // Linking the column's end to the switch's start with fillToConstraints gives
                    // the text only the width the switch leaves, so a long title wraps instead of
                    // pushing the switch off the row.
                    end.linkTo(switch.start)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth()
        ) {
            Text(text = title)
            // The second line appears only when description is non-null; an empty string still
            // adds an empty Text.
            description?.let {
                Text(
                    text = description,
                    color = MaterialTheme.colors.getGrayCoreColor(),
                    fontSize = 11.sp,
                )
            }
        }
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier
                .constrainAs(switch) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(text.end)
                }
                .semantics { this.contentDescription = contentDescription },
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.getSwitchCheckedThumb(),
                checkedTrackColor = MaterialTheme.colors.getSwitchCheckedTrack(),
                checkedTrackAlpha = 0.8f,
                uncheckedThumbColor = MaterialTheme.colors.getSwitchUncheckedThumb(),
                uncheckedTrackColor = MaterialTheme.colors.getSwitchUncheckedTrack(),
                uncheckedTrackAlpha = 0.8f,
            )
        )
    }
}

@Preview
@Composable
fun PreviewSwitch() {
    AATheme(true) {
        // Unchecked with an empty callback, so this preview shows only the off state.
        AASwitch(
            contentDescription = "",
            title = "Switch On",
            description = "You only can turn off",
            checked = false,
            onCheckedChange = {}
        )
    }
}
