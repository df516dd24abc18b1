/*
 * Renders one labelled value as a title, a larger value and a divider, all inset 16dp and coloured
 * through the theme's body-copy and divider helpers.
 */
package com.aa.android.account.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.compose_ui.ui.theme.getBodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.getBodyCopySecondary
import com.aa.android.compose_ui.ui.theme.getDivider

/**
 * Emits three sibling nodes with no wrapping layout, so they stack only when the caller places
 * this inside a vertical layout such as a Column.
 */
@Composable
fun CardItem(title: String, value: String) {
    Text(
        text = title, modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 4.dp),
        color = MaterialTheme.colors.getBodyCopySecondary(),
        fontSize = 14.sp
    )
    // The value has no top padding, so the title's 4dp bottom padding alone sets the gap between
    // them.
    Text(
        text = value, modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
        color = MaterialTheme.colors.getBodyCopyPrimary(),
        fontSize = 18.sp
    )
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        color = MaterialTheme.colors.getDivider(),
        thickness = 1.dp
    )
}
