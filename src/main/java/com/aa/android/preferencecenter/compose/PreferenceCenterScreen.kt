/*
 * Draws the screen purely from its parameters and sends each user action out through a callback,
 * so the caller owns all state and redraws the screen by passing new arguments.
 */
package com.aa.android.preferencecenter.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.data2.entity.notification.preferencecenter.PreferenceCenterOptions

/**
 * The notification preference center: a top bar, then the shimmer while loading, else one
 * [PreferenceCenterOption] per option. errorMessageState holds (load failed, network lost); either
 * shows the connection warning.
 */
@Composable
fun PreferenceCenterScreen(
    darkModeEnabled: Boolean,
    title: String,
    options: List<PreferenceCenterOptions.Option>,
    notificationsEnabled: Boolean,
    userIsLoggedIn: Boolean,
    errorMessageState: Pair<Boolean, Boolean>,
    loading: Boolean,
    onCheckedChanged: (PreferenceCenterOptions.Option.Setting, Boolean) -> Unit,
    onNavigationBack: () -> Unit,
    onNotificationsSettingsClicked: () -> Unit,
    onCommunicationPreferencesClicked: () -> Unit,
    onBeNotifiedClicked: () -> Unit,
    analyticsTrackingListener: () -> Unit
) {
    AATheme(darkModeAllowed = darkModeEnabled) {
        // The Scaffold supplies the top bar; its inner padding is used only by the list.
        Scaffold(
            topBar = { AATopBar(title = title, onNavClicked = onNavigationBack) }
        ) { padding ->
            if (loading) {
                // While loading is true, the options are not drawn at all, whatever the list
                // holds.
                PreferenceCenterScreenShimmer()
            } else {
                // The Scaffold padding keeps the first row clear of the top bar.
                LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                    // Rows are matched by position because no key is given, and an empty list
                    // leaves only the top bar. Every toggle fires analyticsTrackingListener before
                    // onCheckedChanged, and all rows get the same error flag.
                    items(options) { option ->
                        PreferenceCenterOption(
                            option = option,
                            stateChanged = { setting, checked ->
                                analyticsTrackingListener()
                                onCheckedChanged(setting, checked)
                            },
                            notificationsEnabled = notificationsEnabled,
                            showError = errorMessageState.first || errorMessageState.second,
                            isUserLoggedIn = userIsLoggedIn,
                            openNotificationSettings = onNotificationsSettingsClicked,
                            openEmailPreferences = onCommunicationPreferencesClicked,
                            openSmsPreferences = onBeNotifiedClicked
                        )
                    }
                }
            }
        }
    }
}
