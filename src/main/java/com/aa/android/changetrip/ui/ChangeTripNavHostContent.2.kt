package com.aa.android.changetrip.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import androidx.navigation.NavHostController
import com.aa.android.changetrip.ChangeTripViewModel
import com.aa.android.changetrip.viewmodel.ChangeTripChooseClassViewModel
import com.aa.android.changetrip.viewmodel.ChangeTripFlightSearchViewModel
import com.aa.android.changetrip.viewmodel.ChangeTripSummaryViewModel
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.general.AADialogUiModel

/**
 * NavHostContent composable is used to show error dialog and display the current screen in the NavHost
 */
internal class ChangeTripNavHostContent(
    private val errorDialogUiModel: LiveData<AADialogUiModel>,
    private val navController: NavHostController,
    private val viewModel: ChangeTripViewModel,
    private val flightSearchViewModel: ChangeTripFlightSearchViewModel,
    private val chooseClassViewModel: ChangeTripChooseClassViewModel,
    private val summaryViewModel: ChangeTripSummaryViewModel,
    private val navListener: ChangeTripNavListener
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(it: PaddingValues) {
        // observeAsState starts as null before the LiveData has a value, and a null value shows no
        // dialog.
        errorDialogUiModel.observeAsState().value?.let { dialogUiModel ->
            AADialog(dialogUiModel)
        }

        // The nav host is composed on every pass, whether or not a dialog is showing. The view
        // models and the listener are passed through unchanged.
        ChangeTripNavHost(navController, viewModel, flightSearchViewModel, chooseClassViewModel, summaryViewModel, navListener)
    }
}
