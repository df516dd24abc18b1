/*
 * Renders a full-width clickable card that holds a single link row for a preference entry. The
 * card and the inner PreferenceLink get the same enabled flag and the same callback. Tapping
 * either the card surface or the link therefore runs openLocationServices, and disabling the entry
 * switches off both.
 */
package com.aa.android.preferencecenter.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.textLink

/**
 * The opt-in is needed because the Material Card overload that takes onClick and enabled is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PreferenceWebLink(
    title: String,
    enabled: Boolean = true,
    openLocationServices: () -> Unit
) {
    Card(
        onClick = openLocationServices,
        enabled = enabled,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The link receives enabled as well as the card's click handler.
            PreferenceLink(
                title = title,
                enabled = enabled,
                color = MaterialTheme.colors.textLink,
                icon = Icons.Filled.ArrowForwardIos,
                onClick = openLocationServices
            )
        }
    }
}

@Preview
@Composable
fun PreviewWebLink() {
    AATheme(true) {
        // Previews the default enabled state with a callback that does nothing.
        PreferenceWebLink(
            title = "Title",
            openLocationServices = {})
    }
}
