/*
 * Shows a full-width error card with a fixed two-line message and an outlined retry button, plus
 * light and dark previews. The caller supplies the retry behaviour through an optional callback;
 * the card itself keeps no state and does not hide or disable the button.
 */
package com.aa.android.account.ui.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.compose_ui.ui.theme.AATheme

@Composable
fun ErrorCard(onRetryClick: (() -> Unit)? = null) {
    // Padding follows fillMaxWidth in the chain, so the 16dp horizontal margins are taken from the
    // full width rather than added to it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The embedded newline forces the two-sentence break, and the centered alignment with
            // a 21sp line height keeps both lines visually balanced.
            Text(
                text = "Our system is having trouble.\nPlease try again or come back later.",
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
                style = MaterialTheme.typography.body1
            )

            Spacer(Modifier.height(height = 16.dp))

            // The border and the label both use the theme's secondary color, so changing one
            // without the other makes the button look mismatched.
            OutlinedButton(
                onClick = { onRetryClick?.invoke() },
                shape = RoundedCornerShape(size = 5.dp),
                border = BorderStroke(
                    width = 1.dp,
                    color = MaterialTheme.colors.secondary
                )
            ) {
                Text(
                    text = "TRY AGAIN",
                    color = MaterialTheme.colors.secondary
                )
            }
        }
    }
}

/**
 * Both previews call ErrorCard without a callback, so they show layout only; the background colors
 * differ between the light and dark configurations.
 */
@Preview(name = "Light mode", showBackground = true, backgroundColor = 0xE5E5E5, uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Dark mode", showBackground = true, backgroundColor = 0xFF000000, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun ErrorCardPreview() {
    AATheme(true) {
        ErrorCard()
    }
}
