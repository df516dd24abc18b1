/*
 * Shows an inline error block for the seat change flow: a bold, centered title sits above a
 * centered message, and both use the onSurface5 color. The block wraps itself in AATheme, so the
 * MaterialTheme colors and typography it reads come from that theme.
 */
package com.aa.android.seats.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.headline
import com.aa.android.compose_ui.ui.theme.onSurface5
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed

@Composable
fun ChangeSeatInlineError(title: String, message: String) {
    // Dark mode follows the AAFeatureComposeDarkModeAllowed flag, which is read again each time
    // this function recomposes.
    AATheme(darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled()) {
        // Only 18dp of horizontal padding is applied. Children stack from the top and are centered
        // horizontally, and TextAlign.Center keeps wrapped lines centered as well.
        Column(
            modifier = Modifier.padding(start = 18.dp, top = 0.dp, end = 18.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = MaterialTheme.colors.onSurface5,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headline
            )
            // The 8dp top padding separates the message from the title, and the message uses the
            // plain body style without bold weight.
            Text(
                text = message,
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colors.onSurface5,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ChangeSeatInlineErrorPreview() {
    AATheme(darkModeAllowed = true) {
    }
}
