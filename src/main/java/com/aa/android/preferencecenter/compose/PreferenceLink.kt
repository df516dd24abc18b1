/*
 * Draws a full-width tappable row with the title at the start and an icon pushed to the far end by
 * SpaceBetween. The `enabled` flag only decides whether a tap reaches onClick. It does not change
 * how the row looks or remove its click handling.
 */
package com.aa.android.preferencecenter.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview

import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.textLink

@Composable
fun PreferenceLink(
    title: String,
    enabled: Boolean = true,
    color: Color,
    icon: ImageVector,
    onClick: () -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = {
                if (enabled) onClick()
            }),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The `color` parameter only tints the title.
        Text(
            text = title,
            color = color
        )
        // The icon is always tinted with the theme link colour. Its null contentDescription means
        // screen readers treat it as decorative.
        Icon(
            icon,
            contentDescription = null,
            tint = MaterialTheme.colors.textLink
        )
    }
}

@Preview
@Composable
fun PreviewLink() {
    AATheme(true) {
        PreferenceLink("Notification Settings", true, MaterialTheme.colors.textLink, Icons.Filled.ArrowForward, {})
    }
}
