/*
 * Draws a tab's notifications as a lazy list. Each row shows a title, one or two message lines and
 * a timestamp, with a divider below it. A bold title marks an unread notification. In edit mode,
 * each row's check box writes straight into the notification's checked field, while a remembered
 * local state redraws the box; code holding the same list can then read the checked flags from
 * those objects.
 */
package com.aa.android.notificationcenter.v2.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.ui.theme.notificationCenterTabText
import com.aa.android.compose_ui.ui.theme.onSurface2
import com.aa.android.notificationcenter.model.NCNotification

/**
 * The notifications of one tab, newest first as given. Unread ones are shown in bold; while
 * editing, each row has a check box that sets the notification's checked flag.
 */
@Composable
fun NotificationCenterTab(notifications: List<NCNotification>, edit: Boolean) {
    // Read once per composition, so all rows format their timestamps against the same instant; it
    // changes only when the tab recomposes.
    val now = System.currentTimeMillis()
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        items(notifications) { notification ->
            var checked by remember(notification) { mutableStateOf(notification.checked) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.Top
            ) {
                if (edit) {
                    // Both writes are needed: the local state triggers the redraw, and the field
                    // write lets code holding the same list see the choice.
                    Checkbox(checked = checked, onCheckedChange = {
                        checked = it
                        notification.checked = it
                    })
                }
                // A weight of 1 gives the text column all the width left over after the check box
                // and the timestamp, so long titles wrap instead of pushing the timestamp aside.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = notification.title,
                        color = MaterialTheme.colors.notificationCenterTabText,
                        style = MaterialTheme.typography.body1,
                        fontWeight = if (notification.read) FontWeight.Normal else FontWeight.Bold
                    )
                    Text(
                        text = notification.messageLine1,
                        color = MaterialTheme.colors.onSurface2,
                        style = MaterialTheme.typography.body2
                    )
                    // The second message line is drawn only when it is non-null, so rows can
                    // differ in height.
                    notification.messageLine2?.let {
                        Text(text = it, color = MaterialTheme.colors.onSurface2, style = MaterialTheme.typography.body2)
                    }
                }
                Text(
                    text = notification.getFormattedTimestamp(now),
                    color = MaterialTheme.colors.onSurface2,
                    style = MaterialTheme.typography.caption,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
            Divider()
        }
    }
}
