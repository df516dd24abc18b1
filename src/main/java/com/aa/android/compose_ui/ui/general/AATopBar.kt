/*
 * Draws a full-width Material top app bar with a navigation button at the start, a title slot and
 * an optional row of actions. A caller can pass its own title composable; otherwise the bar shows
 * an optional small logo and then a one-line headline that is cut with an ellipsis. The colors and
 * the navigation label default to values read at call time from the current MaterialTheme and
 * string resources.
 */
package com.aa.android.compose_ui.ui.general

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.headline

/**
 * contentColor can default from backgroundColor because Kotlin parameter defaults may refer to
 * earlier parameters. Passing only a new background therefore also changes the text and icon color
 * to match it.
 */
@Composable
fun AATopBar(
    title: String,
    showAaLogo: Boolean = false,
    titleComposable: @Composable() (() -> Unit)? = null,
    actions: @Composable() (RowScope.() -> Unit)? = null,
    onNavClicked: () -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    navIcon: ImageVector? = Icons.Filled.ArrowBack,
    navContentDescription: String? = stringResource(id = R.string.back)
) {
    TopAppBar(
        title = titleComposable ?: {
            if (showAaLogo) {
                Image(painter = painterResource(id = R.drawable.aa_logo_small), contentDescription = null, modifier = Modifier.size(36.dp))
            }
            Box {
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 0.dp, end = 80.dp, bottom = 0.dp),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.headline
                )
            }
        },
        modifier = Modifier
            .fillMaxWidth(),
        navigationIcon = {
            IconButton(onClick = onNavClicked) {
                // A null navIcon falls back to the back arrow, so the navigation button is always
                // drawn. With the default empty onNavClicked it does nothing when tapped.
                Icon(imageVector = navIcon ?: Icons.Filled.ArrowBack, contentDescription = navContentDescription)
            }
        },
        actions = actions ?: {},
        backgroundColor = backgroundColor,
        contentColor = contentColor
    )
}

@Preview
@Composable
private fun Preview(){
    // Previews the bar with a sample title inside AATheme with dark mode allowed.
    AATheme(darkModeAllowed = true) {
        AATopBar(title = "Test Title")
    }
}
