/*
 * Defines two warning dialogs that draw themselves into a ComposeView passed in with a
 * VerifyTravelDocumentsActivity. Closing a dialog works by setting empty content on that view,
 * which removes the dialog from composition. The passport edit dialog logs each button click
 * through analytics and then either moves on to the validate passport screen or just closes. The
 * travel documents dialog either starts a camera scan or tells the activity to finish.
 */
package com.aa.android.international.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.aa.android.compose_ui.ui.activity.AActivity
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.general.Dialogs
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.international.R
import com.aa.android.international.util.PassportAnalyticUtils
import java.util.HashMap

/**
 * onCreate sets empty content, so this activity shows nothing of its own. The dialogs below are
 * composed into a caller's ComposeView instead.
 */
class PassportDialog : AActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
        }
    }

}

@Composable
@ExperimentalComposeUiApi
fun ModalCardPreview(
    activity: VerifyTravelDocumentsActivity,
    modalAlert: ComposeView
) {
    // Back press dismisses the dialog but a tap outside does not. Every button and the dismiss
    // request end by clearing modalAlert's content, which is what closes the dialog.
    AADialog(
        dialogContent = null,
        dismissOnBackPress = true,
        dismissOnClickOutside = false,
        buttonsOrientation = Dialogs.ButtonsOrientation.VERTICAL,
        type = AileronColorType.WARNING,
        title = stringResource(id = R.string.edit_passport_information_modal_title),
        message = stringResource(id = R.string.edit_passport_information_modal_informative_copy),
        showDivider = false,
        icon = com.aa.android.compose_ui.R.drawable.ic_alert_orange_large,
        buttons = listOf(
            stringResource(id = R.string.edit_passport_information_continue_button) to {
                // Clear the dialog before leaving
                modalAlert.setContent {}
                analytics(PassportAnalyticUtils.EventLabel.EDIT_MANUAL_CONTINUE)
                activity.goToValidatePassportActivity()
            },
            stringResource(id = R.string.edit_passport_information_select_another_option_button) to {
                // Here the event is tracked before the dialog is cleared, the reverse of the
                // continue button. No navigation follows, so only the dialog closes.
                analytics(PassportAnalyticUtils.EventLabel.EDIT_MANUAL_SELECT_ANOTHER_METHOD)
                modalAlert.setContent {}
            }
        ),
        onDismissRequest = {
            modalAlert.setContent {}
        }
    )
}

@Composable
@ExperimentalComposeUiApi
fun UpdateTravelDocumentsDialog(
    activity: VerifyTravelDocumentsActivity,
    modalAlert: ComposeView,
    startCameraScan: () -> Unit
) {
    // The setup matches ModalCardPreview, except that no analytics are sent and showDivider keeps
    // AADialog's default.
    AADialog(
        dialogContent = null,
        dismissOnBackPress = true,
        dismissOnClickOutside = false,
        buttonsOrientation = Dialogs.ButtonsOrientation.VERTICAL,
        type = AileronColorType.WARNING,
        title = stringResource(id = R.string.update_travel_documents_title),
        message = stringResource(id = R.string.update_travel_documents_message),
        icon = com.aa.android.compose_ui.R.drawable.ic_alert_orange_large,
        buttons = listOf(
            stringResource(id = R.string.update_travel_documents_scan_travel_docs_button) to {
                modalAlert.setContent {}
                // The content is cleared first, so the dialog is already gone when the scan
                // callback runs.
                startCameraScan()
            },
            stringResource(id = R.string.update_travel_documents_continue_button) to {
                modalAlert.setContent {}
                activity.succeedAndFinish()
            }
        ),
        onDismissRequest = {
            modalAlert.setContent {}
        }
    )
}

/**
 * Builds a click event with a fixed category, name, action and screen, so only the label varies.
 * It is then sent as a screen-view event for the verification options screen.
 */
fun analytics(label: PassportAnalyticUtils.EventLabel) {
    val trackActionType = PassportAnalyticUtils.buildTrackActionObject(
        PassportAnalyticUtils.EventCategory.MODAL_2,
        PassportAnalyticUtils.EventName.EDIT_PASSPORT,
        PassportAnalyticUtils.EventAction.CLICK,
        PassportAnalyticUtils.ScreenName.PASSPORT_VERIFICATION_OPTIONS,
        label
    )
    (trackActionType as HashMap<String, Any>)["amr.error_code"] = "WRNCODE33"
    EventUtils.trackEvent(Event.ScreenView(Screen.PASSPORT_VERIFICATION_OPTIONS, trackActionType))
}
