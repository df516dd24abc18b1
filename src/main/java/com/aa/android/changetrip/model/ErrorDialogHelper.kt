/*
 * Turns server popup content into dialog models and turns button taps into navigation requests,
 * and exposes both as LiveData. raisePopupDialog gives each button a callback that clears the
 * dialog model and then posts a PopupNavigation taken from the button's routing or URL.
 * raiseErrorDialog publishes the model. Observers render errorDialogModel, treat null as
 * dismissed, and act on popupNavigationRequest.
 */
package com.aa.android.changetrip.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.compose_ui.ui.general.Dialogs
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.data2.entity.manage.Button
import com.aa.data2.entity.manage.PopupContent
import com.aa.data2.entity.manage.PostParam

class ErrorDialogHelper {

    companion object {
        /**
         * Built once, when the companion is first used, with strings read from AALibUtils at that
         * moment. Its single button routes by native value to REVIEW_AND_PAY.
         */
        val seatsDefaultPopup = PopupContent(
            AALibUtils.get().getString(R.string.msg_no_477_title),
            AALibUtils.get().getString(R.string.msg_no_479_msg),
            "477",
            "error",
            listOf(
                Button(
                    "primary",
                    AALibUtils.get().getString(R.string.continue_witout_seats),
                    null,
                    PopupNavigation.REVIEW_AND_PAY.value,
                    emptyList()
                )
            )
        )

        val unableToAddSeatsPopUp = PopupContent(
            AALibUtils.get().getString(R.string.msg_no_479_title),
            AALibUtils.get().getString(R.string.msg_no_479_msg),
            "479",
            "error",
            listOf(
                Button(
                    "primary",
                    AALibUtils.get().getString(R.string.continue_witout_seats),
                    null,
                    PopupNavigation.REVIEW_AND_PAY.value,
                    emptyList()
                )
            )
        )
    }

    /**
     * Only the button callbacks built in this class post to it.
     */
    private val _popupNavigation = MutableLiveData<PopupNavigation>()
    val popupNavigationRequest: LiveData<PopupNavigation>
        get() = _popupNavigation

    /**
     * Set to null whenever a button built here is tapped.
     */
    private val _errorDialogModel = MutableLiveData<AADialogUiModel>()
    val errorDialogModel: LiveData<AADialogUiModel>
        get() = _errorDialogModel

    private val ERROR_411 = "411"

    /**
     * Default model for raiseErrorDialog. Its cancelRequest does nothing, so only the OK button
     * clears the model.
     */
    private val genericErrorDialog = AADialogUiModel(
        title = AALibUtils.get().getString(R.string.server_error_title_858),
        message = AALibUtils.get().getString(R.string.server_error_message_858),
        ariaMessage = null,
        buttonsOrientation = Dialogs.ButtonsOrientation.VERTICAL,
        state = AileronColorType.ERROR,
        buttons = listOf<Pair<String, (() -> Unit)?>>(
            AALibUtils.get().getString(R.string.ok) to {
                // Clearing first lets observers dismiss the dialog before they handle the new
                // route.
                _errorDialogModel.value = null
                _popupNavigation.value = PopupNavigation.FLIGHT_CARD()
            }
        ),
        cancelRequest = { }
    )

    /**
     * The subtypes are plain classes, not objects, so each request is a new instance and two
     * FLIGHT_CARD values are never equal.
     */
    sealed class PopupNavigation {
        class FLIGHT_CARD : PopupNavigation()
        class CHOOSE_FLIGHTS : PopupNavigation()
        class UPDATE_DETAILS : PopupNavigation()
        class CONTACT_AMERICAN : PopupNavigation()
        class REVIEW_AND_PAY : PopupNavigation() {
            companion object {
                val value = "com.aa.AmericanAirlines.ReviewAndPay"
            }
        }

        data class WEB(val url: String, val params: List<PostParam>?) : PopupNavigation()

        companion object {
            /**
             * Maps a native routing string to a destination. Any string not listed falls back to
             * FLIGHT_CARD.
             */
            fun from(value: String): PopupNavigation = when (value) {
                "com.aa.AmericanAirlines.FlightCard" -> FLIGHT_CARD()
                "com.aa.AmericanAirlines.ChooseFlights" -> CHOOSE_FLIGHTS()
                "com.aa.AmericanAirlines.EditTripDetails" -> UPDATE_DETAILS()
                REVIEW_AND_PAY.value -> REVIEW_AND_PAY()
                "ContactAmerican" -> CONTACT_AMERICAN()
                else -> FLIGHT_CARD()
            }
        }
    }

    /**
     * Native routing wins over a URL, so a button with both goes to the native screen. A button
     * with neither goes to FLIGHT_CARD.
     */
    private fun buttonNavigation(button: Button): PopupNavigation {
        val nativeRouting = button.nativeRouting
        return when {
            nativeRouting != null -> {
                PopupNavigation.from(nativeRouting)
            }
            button.url != null -> {
                PopupNavigation.WEB(button.url ?: "", button.params)
            }
            else -> {
                PopupNavigation.FLIGHT_CARD()
            }
        }
    }

    enum class PopupType {
        Info, Error
    }

    fun raisePopupDialog(popupContent: PopupContent) {
        // A null button list leaves buttons null. A button without text gets the OK string as its
        // label.
        val buttons = popupContent.buttons?.map { button ->
            Pair(button.text ?: AALibUtils.get().getString(R.string.ok)) {
                _errorDialogModel.value = null
                _popupNavigation.value = buttonNavigation(button)
            }
        }

        // Any type other than "info" is shown as an error.
        val type = when (popupContent.type) {
            "error" -> PopupType.Error
            "info" -> PopupType.Info
            else -> {
                PopupType.Error
            }
        }
        // Only error code 411 stacks buttons vertically.
        val buttonsOrientation = if (popupContent.errorCode == ERROR_411) {
            Dialogs.ButtonsOrientation.VERTICAL
        } else {
            Dialogs.ButtonsOrientation.HORIZONTAL
        }

        raiseErrorDialog(
            AADialogUiModel(
                title = popupContent.title,
                message = popupContent.message,
                buttonsOrientation = buttonsOrientation,
                state = if (type == PopupType.Error) AileronColorType.ERROR else AileronColorType.INFORMATION,
                buttons = buttons
            )
        )
    }

    /**
     * Uses LiveData's value setter, so it must be called on the main thread.
     */
    fun raiseErrorDialog(dialogModel: AADialogUiModel = genericErrorDialog) {
        _errorDialogModel.value = dialogModel
    }
}
