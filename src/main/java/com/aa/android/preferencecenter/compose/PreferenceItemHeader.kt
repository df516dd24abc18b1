/*
 * Draws a preference section header: a bold title and, only while notifications are off, one line
 * of text that invites the user to open app settings. The composable keeps no state of its own.
 * The caller supplies the notification flag and the click action, and a tap is passed straight to
 * that action.
 */
package com.aa.android.preferencecenter.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.textDisabled
import com.aa.android.compose_ui.ui.theme.textLink
import com.aa.android.notifications.R

@Composable
fun PreferenceItemHeader(
    name: String,
    onHeaderClick: () -> Unit,
    notificationsEnabled: Boolean
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = name,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )

        // Link to the app settings is only shown while notifications are disabled
        if (!notificationsEnabled) {
            // The onClick lambda ignores the tapped character offset, so a tap anywhere on the
            // line fires onHeaderClick, not only on the link-coloured part.
            ClickableText(
                text = buildAnnotatedString {
                    // The two prefix strings share one dimmed span and are appended back to back
                    // with no separator, so any spacing must be inside the string resources.
                    withStyle(style = SpanStyle(
                        color = MaterialTheme.colors.textDisabled
                    )) {
                        append(stringResource(R.string.preference_center_app_settings_link_prefix))
                        append(stringResource(R.string.preference_center_app_settings_link_prefix_final))
                    }
                    // Only the postfix gets the link colour, so it looks like the link even though
                    // the whole line responds to taps.
                    withStyle(style = SpanStyle(
                        color = MaterialTheme.colors.textLink
                    )) {
                        append(stringResource(R.string.preference_center_app_settings_link_postfix))
                    }
                },
                modifier = Modifier.padding(top = 5.dp),
                onClick = {
                    onHeaderClick()
                }
            )
        }
    }
}

@Preview
@Composable
fun PreviewHeader() {
    AATheme(true) {
        // Notifications are passed as enabled here, so this preview shows only the bold title and
        // never the settings link.
        PreferenceItemHeader("Travel Details", {}, true)
    }
}
