/*
 * Shows a full-screen error message with a title and a body text from string resources, centered
 * both ways, with previews in light and dark modes.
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

@Preview(name = "Light mode", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true, backgroundColor = 0xE5E5E5)
@Preview(name = "Dark mode", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true, backgroundColor = 0xFF000000)
@Composable
fun ErrorScreen() {
    // The Column fills the screen and centers its children both vertically and horizontally,
    // inside 16dp of padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The explicit fontSize and fontWeight take precedence over the values in the largeTitle
        // style.
        Text(
            text = stringResource(id = R.string.general_screen_error_title),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.largeTitle,
        )
        // The body sits 8dp below the title and uses the theme's bodySecondaryLight color at 15sp.
        Text(
            text = stringResource(id = R.string.general_screen_error_body),
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colors.bodySecondaryLight,
            fontSize = 15.sp,
        )
    }
}
