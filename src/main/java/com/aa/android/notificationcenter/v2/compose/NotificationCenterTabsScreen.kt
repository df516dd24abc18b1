/*
 * Renders a tabbed notification center, with one tab per entry of the supplied content list above
 * the notification list of the selected tab. The selected tab index is local remembered state, so
 * a click recomposes the screen and changes which tab's notifications go to NotificationCenterTab
 * along with the edit flag. Each composition also tells the caller, through changeEditFunction,
 * whether the selected tab has any notifications. TabTitle draws each tab label with an optional
 * badge dot.
 */
package com.aa.android.notificationcenter.v2.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.ui.theme.notificationCenterBackground
import com.aa.android.compose_ui.ui.theme.notificationCenterBadge
import com.aa.android.compose_ui.ui.theme.notificationCenterTabText
import com.aa.android.compose_ui.ui.theme.onSurface2
import com.aa.android.notificationcenter.R
import com.aa.android.notificationcenter.model.NCNotification
import com.aa.android.notificationcenter.model.NotificationCenterTabContent
import com.aa.android.notificationcenter.type.NotificatorProviderType

@Composable
fun NotificationCenterTabsScreen(
    padding: PaddingValues? = PaddingValues(),
    content: List<NotificationCenterTabContent>,
    edit: Boolean,
    changeEditFunction: (Boolean) -> Unit
) {
    // Starts on the first tab, and remember keeps the selection across recompositions. Content
    // must hold at least one entry, and the index must stay below content.size, because
    // content[tabIndex] is read directly.
    var tabIndex by remember { mutableIntStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colors.notificationCenterBackground
            ),
        verticalArrangement = Arrangement.Top,
    ) {
        // Tabs are built in list order, so a tab's position in content is the index stored when it
        // is clicked; clicking the second tab, for example, sets tabIndex to 1.
        TabRow(
            selectedTabIndex = tabIndex,
            backgroundColor = MaterialTheme.colors.notificationCenterBackground,
            contentColor = MaterialTheme.colors.notificationCenterTabText,
            tabs = {
                content.forEachIndexed { index, tab ->
                    Tab(
                        text = { TabTitle(text = tab.title, showBadge = tab.showBadge) },
                        selected = tabIndex == index,
                        onClick = { tabIndex = index },
                        selectedContentColor = MaterialTheme.colors.notificationCenterTabText
                    )
                }
            }
        )

        // When the selected tab is empty, a centred placeholder message fills the remaining space
        // in place of list items.
        if (content[tabIndex].notifications.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                (Text(
                    text = stringResource(R.string.notification_center_empty_message_compose),
                    color = MaterialTheme.colors.onSurface2
                ))
            }
            // Tells the caller that editing is unavailable because there is nothing to edit; this
            // runs on every composition that takes this branch, not only when the tab changes.
            changeEditFunction(false)
        } else {
            // Any non-empty selected tab reports that editing can be offered.
            changeEditFunction(true)
        }

        // Still called when the list is empty, with the empty list and the current edit flag.
        NotificationCenterTab(content[tabIndex].notifications, edit)
    }
}

@Preview
@Composable
fun PreviewNotificationCenterTabs() {
        // Preview data has three tabs: the first holds three notifications, one of them read, and
        // the other two hold one read notification each. Only the third tab hides its badge.
        val type : NotificatorProviderType = NotificatorProviderType.AIRSHIP
    val contents : List<NotificationCenterTabContent> = listOf(
        NotificationCenterTabContent(
            title = "Your Trips",
            notifications = listOf(
                NCNotification(1,"Departure Update","Flight AA 1234 from DFW departure time changed to 10:00 AM.", timestamp = 0, read = true, source = type),
                NCNotification(1,"Gate change at LAX","2hr ago Flight AA 1234 will depart from gate 49A.", timestamp = 1698852575, read = false, source = type),
                NCNotification(1,"It’s time to check in","Your trip from DFW to LAX is ready for check-in..", timestamp = 1698850132, read = false, source = type),
            ),
            showBadge = true
        ),
        NotificationCenterTabContent(
            title = "Offers",
            notifications = listOf(
                NCNotification(1,"Departure Update","Flight AA 1234 from DFW departure time changed to 10:00 AM.", timestamp = 0, read = true, source = type),
            ),
            showBadge = true
        ),
        NotificationCenterTabContent(
            title = "News",
            notifications = listOf(
                NCNotification(1,"Departure Update","Flight AA 1234 from DFW departure time changed to 10:00 AM.", timestamp = 0, read = true, source = type),
            ),
            showBadge = false
        )
    )
    // Edit mode is forced on and the callback ignores its value, so the preview shows layout only.
    NotificationCenterTabsScreen(padding = null, content = contents, edit = true) {
    }
}

@Composable
fun TabTitle(text: String, showBadge: Boolean) {
    // Title text and badge dot sit side by side, aligned from the start.
    Row(
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = text,
            color = MaterialTheme.colors.notificationCenterTabText,
            style = MaterialTheme.typography.body1
        )
        if (showBadge) {
            // The dot is decorative, hence no content description; the padding moves it right of
            // the text and slightly down.
            Icon(
                painter = painterResource(id = R.drawable.ic_notification_dot),
                contentDescription = null,
                tint = MaterialTheme.colors.notificationCenterBadge,
                modifier = Modifier.padding(start = 5.dp, top = 2.dp)
            )
        }
    }
}
