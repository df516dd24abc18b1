/*
 * Shows a Compose screen for choosing passengers. onCreate gets the view model from the inherited
 * factory and seeds its UI model with travelers passed back by initialize from the intent extras.
 * It then renders the screen. Confirming hands the current traveler list to
 * processSelectedPassengers, whose callback closes the activity, while going back closes it
 * directly.
 */
package com.aa.android.boardingpass.v2.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.aa.android.boardingpass.v2.view.compose.BoardingPassPassengerSelectionScreen
import com.aa.android.boardingpass.v2.viewmodel.BoardingPassPassengerSelectionViewModel
import com.aa.android.compose_ui.ui.activity.AActivity
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed

class BoardingPassPassengerSelectionActivity : AActivity() {

    lateinit var viewModel: BoardingPassPassengerSelectionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the extras block and setContent, since both read the lateinit view
        // model.
        viewModel = ViewModelProvider(this, viewModelFactory).get(BoardingPassPassengerSelectionViewModel::class.java)

        // With no extras, initialize is skipped and no travelers are set.
        intent.extras?.let { bundle ->
            viewModel.initialize(bundle) {
                // A null result leaves the UI model's travelers unchanged.
                if (it != null) {
                    viewModel.boardingPassPassengerSelectionUiModel.setTravelers(it)
                }
            }
        }

        setContent {
            BoardingPassPassengerSelectionScreen(
                darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled(),
                travelers = viewModel.boardingPassPassengerSelectionUiModel.travelersState.value,
                passengerSelected = {
                    viewModel.processSelectedPassengers(
                        viewModel.boardingPassPassengerSelectionUiModel.travelersState.value,
                        processedCallback = { finish() }
                    )
                },
                goBack = {
                    finish()
                }
            )
        }
    }
}
