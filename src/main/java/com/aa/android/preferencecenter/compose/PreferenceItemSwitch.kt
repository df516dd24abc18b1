package com.aa.android.preferencecenter.compose

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ignoreHorizontalParentPadding
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.divider2

/**
 * A preference item with a title and a switch, preceded by a divider.
 * Note that it will not play any analytics when interacted on.
 *
 * @param contentDescription Content description that will be read out by TalkBack for the Switch item
 * @param title The title of the switch item
 * @param checked The value of the switch item
 * @param enabled False indicates the user cannot interact with the switch
 * @param onCheckedChange Passing in null indicates this is a locked item
 */
@Composable
fun PreferenceItemSwitch(
    contentDescription: String,
    title: String,
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)?
) {
    // Drawn before the row, so a stack of these items gets one line between neighbours and the
    // first item also has one above it.
    Divider(
        modifier = Modifier
            .ignoreHorizontalParentPadding(10.dp)
            .height(1.dp),
        color = MaterialTheme.colors.divider2,
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp, horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = title)
        // The switch never changes itself; the caller must pass the new checked value back in. A
        // null onCheckedChange leaves it non-toggleable, which is how locked items are shown.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier
                .semantics {
                    // Set on the switch rather than the row, so TalkBack reads this text for the
                    // switch itself, separate from the title.
                    this.contentDescription = contentDescription
                },
            enabled = enabled
        )
    }
}

@Preview
@Composable
fun PreviewSwitch() {
    AATheme(true) {
        PreferenceItemSwitch(
            contentDescription = "Receive pro monitoring alerts",
            title = "Receive pro monitoring alerts",
            onCheckedChange = {
                Log.v("TAG", "Does nothing")
            }
        )
    }
}
