/*
 * Shows a placeholder card with an indeterminate spinner while account content loads. It takes no
 * parameters and keeps no state, so callers show it or remove it themselves. The two previews
 * render it over light and dark backgrounds.
 */
package com.aa.android.account.ui.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.theme.AATheme

@Composable
fun LoadingCard() {
    // Padding follows height(440.dp), so the 16dp of vertical padding sits inside the fixed 440dp
    // slot rather than adding to it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = 440.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // No progress value is passed, so the indicator spins indefinitely until the card leaves
        // composition.
        CircularProgressIndicator(
            modifier = Modifier.padding(16.dp),
            color = androidx.compose.ui.graphics.Color.LightGray
        )
    }
}

@Preview(name = "Light mode", showBackground = true, backgroundColor = 0xE5E5E5, uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Dark mode", showBackground = true, backgroundColor = 0xFF000000, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun LoadingCardPreview() {
    AATheme(true) {
        LoadingCard()
    }
}
