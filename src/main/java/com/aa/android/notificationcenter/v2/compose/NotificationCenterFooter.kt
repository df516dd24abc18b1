/*
 * Draws a full-width footer row for the notification center with three text actions: select all,
 * mark as read and delete. Background and text colors come from theme helpers fed the current
 * MaterialTheme colors, and the labels come from string resources.
 */
package com.aa.android.notificationcenter.v2.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.theme.getNotificationCenterBackground
import com.aa.android.compose_ui.ui.theme.getNotificationCenterTabText
import com.aa.android.notificationcenter.R

@Composable
fun NotificationCenterFooter() {
    // Background comes before padding in the modifier chain, so the colored area also covers the
    // 10dp top and 30dp bottom padding; SpaceAround gives each of the three labels equal space on
    // both sides.
    Row(
        Modifier
            .fillMaxWidth()
            .background(getNotificationCenterBackground(colors = MaterialTheme.colors))
            .padding(top = 10.dp, bottom = 30.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        // ClickableText takes an AnnotatedString, so each resource string is wrapped in one;
        // TextStyle gets the theme text color as its first argument.
        ClickableText(
            text = AnnotatedString(stringResource(id = R.string.select_all)),
            style = TextStyle(getNotificationCenterTabText(colors = MaterialTheme.colors)),
            onClick = {

            },
        )

        ClickableText(
            text = AnnotatedString(stringResource(id = R.string.mark_as_read)),
            style = TextStyle(getNotificationCenterTabText(colors = MaterialTheme.colors)),
            onClick = {

            },
        )

        ClickableText(
            text = AnnotatedString(stringResource(id = R.string.delete)),
            style = TextStyle(getNotificationCenterTabText(colors = MaterialTheme.colors)),
            onClick = {

            },
        )
    }
}

/**
 * With no enclosing theme, MaterialTheme.colors here supplies the default Material colors to the
 * theme helpers.
 */
@Preview
@Composable
fun PreviewNotificationCenterFooter() {
    NotificationCenterFooter()
}
