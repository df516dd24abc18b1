/*
 * Shows a full-screen, centered notice that flights are unavailable, with a title and a secondary
 * message below it. Either string may be null, and a null falls back to a string resource, so
 * callers can pass null to get the default wording. The preview renders the screen in light and
 * dark modes.
 */
package com.aa.android.compose_ui.ui.general

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.bodySecondaryLight
import com.aa.android.compose_ui.ui.theme.largeTitle

@Composable
fun UnavailableFlightsScreen(
    title: String?,
    message: String?
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // A null title falls back to the default resource; the explicit fontSize and fontWeight
        // take precedence over the values in the largeTitle style.
        Text(
            text = title
                ?: stringResource(R.string.not_available_flights_title),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.largeTitle
        )
        // The 8.dp top padding separates the message from the title; an empty string is not null,
        // so it renders blank instead of using the fallback.
        Text(
            text = message
                ?: stringResource(R.string.not_available_flights_body),
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colors.bodySecondaryLight,
            fontSize = 15.sp
        )
    }
}

@Preview(
    name = "Light mode",
    showBackground = true,
    backgroundColor = 0xE5E5E5,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    name = "Dark mode",
    showBackground = true,
    backgroundColor = 0xFF000000,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun PreviewUnavailableFlightsScreen() {
    // Passes the same resources that the fallbacks use, so the preview matches what a null title
    // and message would show.
    UnavailableFlightsScreen(
        stringResource(R.string.not_available_flights_title),
        stringResource(R.string.not_available_flights_body)
    )
}
