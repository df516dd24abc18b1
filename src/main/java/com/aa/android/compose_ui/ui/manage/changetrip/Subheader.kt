/*
 * Draws a full-width, elevated card surface that holds one line of header text in the theme's
 * title2 style. The card is as tall as its padded text.
 */
package com.aa.android.compose_ui.ui.manage.changetrip

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.compose_ui.ui.theme.cardElevatedSurface2
import com.aa.android.compose_ui.ui.theme.title2

@Composable
fun SubHeader(headerText: String) {
    // The shape and colour come from MaterialTheme, so the card follows whatever theme encloses
    // it.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colors.cardElevatedSurface2,
        elevation = 4.dp
    ) {
        // The explicit 21sp fontSize overrides the size set in title2, while the rest of that
        // style still applies.
        Text(
            modifier = Modifier.padding(16.dp),
            fontSize = 21.sp,
            text = headerText,
            style = MaterialTheme.typography.title2
        )
    }
}
