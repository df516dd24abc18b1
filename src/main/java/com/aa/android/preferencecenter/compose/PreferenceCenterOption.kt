/*
 * Renders one preference-center option as a card of toggle switches, with a connection-error
 * banner above it when showError is set and, for signed-in users, email and SMS links below it.
 * Each switch keeps its own local checked state, so it updates at once, and reports changes
 * outward through stateChanged. Turning flight information alerts off goes through a warning
 * dialog held in dialogUiModel, and only that dialog's positive button commits the change.
 * Analytics events are sent when the banner appears and when either dialog button is pressed.
 */
package com.aa.android.preferencecenter.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.ui.engagement.AASwitch
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.compose_ui.ui.general.AACallout
import com.aa.android.compose_ui.ui.general.Dialogs
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.notifications.R
import com.aa.android.preferencecenter.data.TogglePreferences
import com.aa.android.preferencecenter.data.analytics.PreferenceCenterAnalytics
import com.aa.data2.entity.notification.preferencecenter.PreferenceCenterOptions

@Composable
fun PreferenceCenterOption(
    option: PreferenceCenterOptions.Option,
    stateChanged: (PreferenceCenterOptions.Option.Setting, Boolean) -> Unit,
    notificationsEnabled: Boolean,
    showError: Boolean,
    isUserLoggedIn: Boolean,
    openNotificationSettings: () -> Unit,
    openEmailPreferences: () -> Unit,
    openSmsPreferences: () -> Unit
) {
    // A null value means no dialog is shown; onCheckedChange sets it, either dialog button clears
    // it, and the end of the outer column renders it.
    val dialogUiModel = remember { mutableStateOf<AADialogUiModel?>(null) }
    // These strings are resolved during composition because stringResource is composable and
    // cannot be called from inside the onCheckedChange and button lambdas that use them.
    val dialogTitle = stringResource(id = R.string.preference_center_warning_dialog_title)
    val dialogMessage = stringResource(id = R.string.preference_center_warning_dialog_message)
    val positiveButtonLabel = stringResource(id = R.string.preference_center_warning_dialog_positive_button)
    val negativeButtonLabel = stringResource(id = R.string.preference_center_warning_dialog_negative_button)

    Column(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top
    ) {
        // The same flag also disables every switch and both web links, so nothing can be changed
        // while the error is shown.
        if (showError) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                AACallout(
                    title = stringResource(R.string.connection_error_message),
                    type = AileronColorType.WARNING
                )

                // Sent once each time the banner enters composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    EventUtils.trackEvent(
                        Event.UserAction(
                            UserActionType.COMMUNICATION_PREFERENCES_ACTION,
                            PreferenceCenterAnalytics.USER_VIEW_BANNER_EVENT
                        )
                    )
                }
            }
        }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Column() {
                PreferenceItemHeader(
                    name = option.name,
                    onHeaderClick = openNotificationSettings,
                    notificationsEnabled = notificationsEnabled
                )

                // Signed-out users only see the flight information and promotions toggles
                val settingList = if(isUserLoggedIn.not()) {
                    // A setting whose type maps to no TogglePreferences value gives null, and null
                    // == true is false, so such a setting is hidden from signed-out users but
                    // still shown to signed-in users.
                    option.settings.filter {
                        TogglePreferences.getPreferenceByType(it.type)?.let { pref ->
                            pref in listOf(
                                TogglePreferences.FLIGHT_INFORMATION_ALERT,
                                TogglePreferences.PROMOTIONS_ALERT
                            )
                        } == true
                    }
                } else {
                    option.settings
                }
                settingList.forEach { setting ->
                    val checkedState = remember(setting.type, setting.checked) {
                        // This state is keyed on the setting's type and checked value, so it is
                        // reset when a different setting lands at this position or when
                        // setting.checked changes.
                        mutableStateOf(setting.checked)
                    }
                    // The switch is enabled only when notifications are enabled and no error is
                    // shown. The content description swaps the "&reg;" entity for the ® character
                    // so accessibility services read the symbol instead of the raw entity text.
                    AASwitch(
                        title = setting.title,
                        contentDescription = setting.title.replace("&reg;", "\u00ae"),
                        description = setting.description,
                        checked = checkedState.value,
                        enabled = notificationsEnabled && showError.not(),
                        onCheckedChange = {
                            // Turning off flight information alerts asks for confirmation first
                            if (TogglePreferences.getPreferenceByType(setting.type) == TogglePreferences.FLIGHT_INFORMATION_ALERT && !it) {
                                // checkedState is not touched here, so the switch stays on while
                                // the dialog is open, and stateChanged is not called unless the
                                // user confirms.
                                dialogUiModel.value = AADialogUiModel(
                                    title = dialogTitle,
                                    message = dialogMessage,
                                    buttonsOrientation = Dialogs.ButtonsOrientation.HORIZONTAL,
                                    state = AileronColorType.WARNING,
                                    buttons = listOf(
                                        negativeButtonLabel to {
                                            // Cancelling only dismisses the dialog; the switch
                                            // stays checked and no change is reported.
                                            dialogUiModel.value = null
                                            PreferenceCenterAnalytics.sendDialogEvent(negativeButtonLabel)
                                        },
                                        positiveButtonLabel to {
                                            // The local state is set off before stateChanged so
                                            // the switch matches the reported value; the dialog is
                                            // then cleared, and the event is sent with the button
                                            // label.
                                            checkedState.value = false
                                            stateChanged(setting, false)
                                            dialogUiModel.value = null
                                            PreferenceCenterAnalytics.sendDialogEvent(positiveButtonLabel)
                                        },
                                    )
                                )
                            } else {
                                // Every other toggle, and turning flight information alerts back
                                // on, is applied locally and reported straight away without
                                // confirmation.
                                checkedState.value = it
                                stateChanged(setting, it)
                            }
                        }
                    )
                }
            }
        }

        // Email and SMS links appear only for signed-in users; each passes its own callback
        // through the openLocationServices parameter and is disabled while the error is shown.
        if(isUserLoggedIn) {
            PreferenceWebLink(
                title = stringResource(id = R.string.preference_center_email_notifications_title),
                enabled = showError.not(),
                openLocationServices = openEmailPreferences
            )

            PreferenceWebLink(
                title = stringResource(id = R.string.preference_center_sms_notifications_title),
                enabled = showError.not(),
                openLocationServices = openSmsPreferences
            )
        }

        // The dialog is drawn last in the column and stays visible until a button sets the state
        // back to null.
        dialogUiModel.value?.let { dialogUiModel ->
            AADialog(model = dialogUiModel)
        }
    }
}

@Preview
@Composable
fun PreviewOption() {
    AATheme(true) {
    }
}
