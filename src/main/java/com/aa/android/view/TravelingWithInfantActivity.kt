/*
 * Shows a lap-infant question screen in Compose and routes the traveler's answer. Choosing no
 * hands off to the view model's passport input flow. Choosing yes logs an analytics event and
 * sends a reservation update through the view model. That update shows a progress dialog, then
 * either a warning dialog or an immediate finish. Two Compose-observable flags on the activity and
 * the dialog title and message held in the view model connect the network callbacks to the UI.
 * Content appears only once the view model reports flight data ready, and returning child results
 * can close this screen with their result code.
 */
package com.aa.android.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.aa.android.checkinbase.R
import com.aa.android.compose_ui.ui.activity.AActivity
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.general.AABottomCardButton
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.general.ProgressDialog
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.disabled
import com.aa.android.compose_ui.ui.theme.headline
import com.aa.android.compose_ui.ui.theme.iuUpgradeDetails
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.model.AAError
import com.aa.android.model.international.PassportUpdater
import com.aa.android.model.messages.AlertMessage
import com.aa.android.model.reservation.TravelerData
import com.aa.android.model.reservation.UpdateResResponse
import com.aa.android.network.exceptions.AAErrorException
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.viewModel.TravelingWithInfantViewModel

class TravelingWithInfantActivity : AActivity() {

    /**
     * Assigned in onCreate before any observer or composable can run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TravelingWithInfantViewModel

    /**
     * Backed by mutableStateOf, so flipping these from network callbacks recomposes the content
     * set in onCreate and overlays the matching dialog on the screen.
     */
    var showDialogWarning by mutableStateOf(false)
    var showLoadingDialog by mutableStateOf(false)

    /**
     * Shared exit path for the system back button, the top bar navigation icon and the view
     * model's error observer; it always returns RESULT_CANCELED with the view model's finish
     * intent.
     */
    private fun backButtonPressed() {
        setResult(RESULT_CANCELED, viewModel.buildIntentToFinish())
        finish()
    }

    private fun travelingWithInfant() {
        // Context map keys and values come from string resources, so the logged event follows the
        // localized resource text.
        val mapOfContextValues = HashMap<String, String>()
        mapOfContextValues[getString(R.string.context_modal_shown)] =
            getString(R.string.modal_infant_question)
        mapOfContextValues[getString(R.string.context_action)] = getString(R.string.action_infant_yes)
        EventUtils.trackEvent(Event.Log(LogType.USER_IS_TRAVELING_WITH_INFANT, mapOfContextValues))
        updateReservationWithInfant()
    }

    /**
     * The no branch makes no reservation update here; the flow continues entirely inside the view
     * model.
     */
    private fun notTravelingWithInfant() {
        viewModel.navigateToPassportInputFlow()
    }

    override fun onBackPressed() {
        backButtonPressed()
    }

    /**
     * The single OK button decides the result by title. A title equal to the check_in_lower
     * string, ignoring letter case, finishes with RESULT_OK and the view model's intent. Any other
     * title finishes with code 2 and no intent.
     */
    @Composable
    fun DialogWarning(title: String, message: String) {
        val buttonNames = listOf(
            Pair(stringResource(id = R.string.ok)) {
                if (title.equals(getString(R.string.check_in_lower), ignoreCase = true)) {
                    setResult(RESULT_OK, viewModel.buildIntentToFinish())
                    finish()
                } else {
                    setResult(2)
                    finish()
                }
            }
        )
        AADialog(
            type = AileronColorType.WARNING,
            title = title,
            message = message,
            buttons = buttonNames
        )
    }

    @Composable
    @Preview
    fun DialogWarningPreview() {
        DialogWarning(
            title = stringResource(id = R.string.ssr_title),
            message = stringResource(id = R.string.lap_infant_option_yes_dialog_message)
        )
    }

    private fun updateReservationWithInfant() {
        showLoadingDialog = true
        // The updater is built from the view model's PNR and passport data with the infant flag
        // set true, and the loading dialog is raised before the request starts.
        val passportUpdater = PassportUpdater(viewModel.getPnr(), false, viewModel.passportData)
        passportUpdater.setTravelingWithInfant(true)
        viewModel.update(passportUpdater, object : RxRequestListener<UpdateResResponse>() {
            override fun onError(throwable: Throwable) {
                // Both callbacks clear the loading flag first so the progress dialog never stays
                // under the warning dialog or a finishing activity.
                showLoadingDialog = false
                EventUtils.trackEvent(Event.Log(LogType.PASSPORT_VERIFICATION_FAILED, null))
                // The error is normalized to an AAError, and its title and message are written
                // into view model state before showDialogWarning is set. The dialog composed in
                // onCreate reads those values.
                val aaError: AAError = AAErrorException.wrap(throwable).aaError
                viewModel.dialogTitle.value = aaError.title.toString()
                viewModel.dialogMessage.value = aaError.message.toString()
                showDialogWarning = true
            }

            override fun onSuccess(updateResResponse: UpdateResResponse) {
                showLoadingDialog = false
                // When isUpdateResSuccess is false, only the loading dialog is cleared and the
                // user stays on the question screen.
                if (updateResResponse.fields.isUpdateResSuccess
                ) {
                    val alertMessage: AlertMessage? = updateResResponse.fields.alertMessage
                    // An alert message is shown in the warning dialog and marks the view model as
                    // traveling with an infant. Without one, the activity finishes straight away
                    // with code 2.
                    if (alertMessage != null) {
                        viewModel.dialogTitle.value = alertMessage.title.toString()
                        viewModel.dialogMessage.value = alertMessage.text.toString()
                        viewModel.travelingWithInfant = true
                        showDialogWarning = true
                    } else {
                        setResult(2)
                        finish()
                    }
                }
            }
        })
    }

    /**
     * The no-op dismiss handler leaves removal to the showLoadingDialog flag in onCreate's
     * content.
     */
    @Composable
    fun LoadingProgressDialog() {
        ProgressDialog(
            message = stringResource(id = R.string.just_a_moment),
            onDismissRequest = {}
        )
    }

    @Composable
    @Preview
    fun LoadingProgressDialogPreview() {
        AATheme(darkModeAllowed = true) {
            LoadingProgressDialog()
        }
    }

    /**
     * Renders one selectable option. The radio button's test tag is the primary label, so tests
     * find options by their visible text. A divider and secondary text are added only when
     * secondaryText is non-null.
     */
    @Composable
    fun RadioButtonOption(
        modifier: Modifier,
        primaryText: String,
        secondaryText: String? = null,
        onRadioButtonClick: () -> Unit,
        selected: Boolean = false,
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            RadioButton(
                selected = selected,
                onClick = onRadioButtonClick,
                modifier = Modifier.testTag(primaryText),
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colors.systemActionableBlue,
                    unselectedColor = MaterialTheme.colors.disabled,
                ),
            )
            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = primaryText,
                    style = MaterialTheme.typography.body,
                    lineHeight = 21.sp,
                )
                secondaryText?.let {
                    Divider(modifier = Modifier.padding(top = 12.dp, bottom = 12.5.dp))
                    Text(
                        text = secondaryText,
                        modifier = Modifier.padding(end = 40.dp),
                        color = MaterialTheme.colors.iuUpgradeDetails,
                        style = MaterialTheme.typography.body,
                        lineHeight = 21.sp,
                    )
                }
            }
        }
    }

    /**
     * Selection is tracked as the chosen option's label string. The initial empty string matches
     * neither label, so both options start unselected and Continue stays disabled until a tap.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun TravelingWithLapInfantScreen() {
        Scaffold(
            topBar = {
                AATopBar(
                    title = stringResource(R.string.lap_infant_top_bar_title),
                    onNavClicked = { backButtonPressed() },
                )
            },
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp
                        ),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.lap_infant_title),
                        modifier = Modifier.padding(bottom = 9.dp),
                        style = MaterialTheme.typography.headline
                    )
                    // These are held with remember, not rememberSaveable, so the choice survives
                    // recomposition but resets if the activity is recreated.
                    var selectedItem by remember { mutableStateOf("") }
                    var buttonEnabled by remember { mutableStateOf(false) }
                    Card {
                        val noText = stringResource(R.string.lap_infant_option_no)
                        RadioButtonOption(
                            modifier = Modifier.fillMaxWidth(),
                            primaryText = noText,
                            onRadioButtonClick = {
                                selectedItem = noText
                                buttonEnabled = true
                            },
                            selected = selectedItem == noText
                        )
                    }
                    val yesText = stringResource(R.string.lap_infant_option_yes)
                    Card(modifier = Modifier.padding(top = 16.dp)) {
                        RadioButtonOption(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp),
                            primaryText = yesText,
                            secondaryText = stringResource(id = R.string.lap_infant_option_yes_message),
                            onRadioButtonClick = {
                                selectedItem = yesText
                                buttonEnabled = true
                            },
                            selected = selectedItem == yesText
                        )
                    }
                    // Since the button enables only after a tap, the else branch is reached only
                    // when the no label was chosen.
                    AABottomCardButton(
                        text = stringResource(id = com.aa.android.compose_ui.R.string.cont),
                        onClick = {
                            if (selectedItem == yesText) {
                                travelingWithInfant()
                            } else {
                                notTravelingWithInfant()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp)
                            .height(48.dp),
                        enabled = buttonEnabled,
                    )
                }
            }
        )
    }

    @Composable
    @Preview
    fun TravelingWithLapInfantScreenPreview() {
        AATheme(darkModeAllowed = true) {
            TravelingWithLapInfantScreen()
        }
    }

    /**
     * Any traveler list returned in the result extras replaces the view model's travelers,
     * whatever the result code. Only RESULT_OK or 906 then closes this screen, passing that same
     * code on with the view model's finish intent. For example, a child returning 906 with
     * travelers updates them and finishes with 906; other codes keep the question screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        intent?.let { dataIntent ->
            dataIntent.extras?.let { data ->
                data.getParcelableArrayList<TravelerData>(TravelerData.getExtrasKey())?.also {
                    viewModel.travelers = it
                }
            }
        }
        if (resultCode == RESULT_OK || resultCode == 906) {
            setResult(resultCode, viewModel.buildIntentToFinish())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be created and its bundle parsed before the observers below, because
        // the screen and the dialogs read its PNR, passport data and dialog state.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(TravelingWithInfantViewModel::class.java)
        viewModel.parseBundle(intent.extras)
        // Nothing is rendered until flightDataReady emits, and each emission calls setContent
        // again, replacing the whole composition.
        viewModel.flightDataReady.observe(this) {
            setContent {
                AATheme(darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled()) {
                    TravelingWithLapInfantScreen()
                    // Dialog text is read from the view model at composition time. Callbacks set
                    // it before raising showDialogWarning, so the first composition with the flag
                    // already sees the new values.
                    if (showDialogWarning) DialogWarning(
                        title = viewModel.dialogTitle.value as String,
                        message = viewModel.dialogMessage.value as String
                    )
                    if (showLoadingDialog) {
                        LoadingProgressDialog()
                    }
                }
            }
        }
        // Any emission on the view model's error LiveData cancels the screen through the same path
        // as the back button.
        viewModel.error.observe(this) {
            backButtonPressed()
        }
    }
}
