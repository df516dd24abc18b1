/*
 * Draws an elevated 48dp circular surface with no content, either alone or centered in a full-size
 * padded column, and previews it in light and dark modes.
 */
package com.aa.android.compose_ui.ui.general

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.theme.AATheme

/**
 * Both previews render the same composable, once in light and once in dark UI mode.
 */
@Preview(
    uiMode = UI_MODE_NIGHT_NO,
    name = "Light mode",
    showBackground = true,
    backgroundColor = 0xE5E5E5
)
@Preview(
    uiMode = UI_MODE_NIGHT_YES,
    name = "Dark mode",
    showBackground = true,
    backgroundColor = 0xFF000000
)
@Composable
fun Preview1() {
    AATheme(true) {
        // CornerSize(50) is a percentage, so each corner is rounded by half the 48dp size and the
        // surface becomes a circle with a 6dp shadow.
        Surface(
            modifier = Modifier
                .size(
                    48.dp
                ),
            shape = MaterialTheme.shapes.small.copy(CornerSize(50)),
            color = MaterialTheme.colors.surface,
            elevation = 6.dp
        ) {}
    }
}

@Composable
fun ProgressSpinner(

) {
    // This is the same surface as in the preview, and its content lambda is empty, so only the
    // circle is drawn.
    Surface(
        modifier = Modifier
            .size(
                48.dp
            ),
        shape = MaterialTheme.shapes.small.copy(CornerSize(50)),
        color = MaterialTheme.colors.surface,
        elevation = 6.dp
    ) {}
}

@Composable
fun ProgressSpinnerScreen() {
    // Fills the available space, insets it by 16dp and centers the spinner both ways.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProgressSpinner()
    }
}
