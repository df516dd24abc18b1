/*
 * Renders the notification center as a themed scaffold whose top bar can switch the tabs into an
 * edit mode. Two pieces of remembered state drive it: `edit`, flipped by the top bar's action
 * text, and `showEditOption`, which only the tabs screen's callback sets. `edit` feeds three
 * places at once: the action label, the footer shown as the floating action button, and the tabs
 * screen. The preview feeds the screen three sample tabs of notifications.
 */
package com.aa.android.notificationcenter.v2.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.notificationcenter.R
import com.aa.android.notificationcenter.model.NCNotification
import com.aa.android.notificationcenter.model.NotificationCenterTabContent
import com.aa.android.notificationcenter.type.NotificatorProviderType

@Composable
fun NotificationCenterScreen(content: List<NotificationCenterTabContent>, title: String, darkModeAllowed: Boolean, goBack: () -> Unit) {
    val scaffoldState = rememberScaffoldState()
    AATheme(darkModeAllowed = darkModeAllowed) {
        // Starts false, so the screen opens outside edit mode with no footer.
        var edit by remember { mutableStateOf(false) }
        // Starts false, which hides the Edit/Cancel action until the tabs screen reports through
        // its callback that editing should be offered.
        var showEditOption by remember { mutableStateOf(false) }
        Scaffold(scaffoldState = scaffoldState,
            topBar = {
                AATopBar(title = title, actions = {
                    if (showEditOption) {
                        val modifier = Modifier
                            .padding(end = 10.dp)
                        // While editing, the label reads Cancel, so the same text both enters and
                        // leaves edit mode.
                        val text = if (edit) stringResource(R.string.cancel) else stringResource(R.string.notification_center_edit)
                        val annotatedString: AnnotatedString = AnnotatedString(text, SpanStyle(color = Color.White))
                        // Toggling `edit` here recomposes the label, shows or hides the footer,
                        // and changes the flag passed to the tabs screen.
                        ClickableText(text = annotatedString, modifier = modifier, onClick = {
                            edit = !edit
                        })
                    }
                }, onNavClicked = goBack)
            }, floatingActionButton = {
            if (edit) {
                // Shown only while `edit` is true, placed at the bottom centre by
                // `FabPosition.Center`.
                NotificationCenterFooter()
            }
        }, floatingActionButtonPosition = FabPosition.Center) { paddingValues ->
            Column(modifier = Modifier
                .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start) {

                // With an empty list, the tabs screen is never composed, so nothing can change
                // `showEditOption` and the edit action stays as it was, hidden from the start.
                if(content.isNotEmpty()){
                    // Passes the scaffold's inner padding so the tabs can lay out clear of the top
                    // bar and footer.
                    NotificationCenterTabsScreen(paddingValues, content, edit) {
                        // The Boolean from the tabs screen decides whether the top bar shows the
                        // edit action.
                        showEditOption = it
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun PreviewNotificationCenterScreen() {
    val title = stringResource(R.string.notification_center_title)
    // The sample has three tabs, so the tabs screen is composed; dark mode is off and the back
    // action does nothing.
    NotificationCenterScreen(listOf(
        NotificationCenterTabContent(
            title = "Your Trips",
            notifications = listOf(
                NCNotification(1, "Departure Update", "Flight AA 1234 from DFW departure time changed to 10:00 AM.", read = true,timestamp = 0, source = NotificatorProviderType.AIRSHIP),
                NCNotification(1, "Gate change at LAX", "2hr ago Flight AA 1234 will depart from gate 49A.", read = false, timestamp =  1698852575, source = NotificatorProviderType.AIRSHIP),
                NCNotification(1, "It’s time to check in", "Your trip from DFW to LAX is ready for check-in..", read = true, timestamp = 1698850132, source = NotificatorProviderType.AIRSHIP),
            )
        ),
        NotificationCenterTabContent(
            title = "Offers",
            notifications = listOf(
                NCNotification(1, "Departure Update", "Flight AA 1234 from DFW departure time changed to 10:00 AM.", read = false,timestamp = 0, source = NotificatorProviderType.AIRSHIP),
            )
        ),
        NotificationCenterTabContent(
            title = "News",
            notifications = listOf(
                NCNotification(1, "Departure Update", "Flight AA 1234 from DFW departure time changed to 10:00 AM.", read = false,timestamp = 0, source = NotificatorProviderType.AIRSHIP),
            )
        )
    ), title, false) {

    }
}
