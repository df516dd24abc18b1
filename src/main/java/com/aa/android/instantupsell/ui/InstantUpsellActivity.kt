/*
 * Runs the instant upsell flow as a Compose screen. onCreate passes the intent extras to
 * InstantUpsell2ViewModel and requests flights once the view model reports flight data ready. The
 * composable then shows a loading card, the offer screen or an error dialog, depending on the
 * observed response. Four top-level lateinit values (view model, scaffold state, coroutine scope
 * and benefitPage) are shared by the composable, the listeners and onBackPressed; the first is set
 * in onCreate and the rest during composition. Continue either asks whether to leave without an
 * upgrade or updates the itinerary and opens the seat map, and failures show a generic error that
 * finishes the activity.
 */
package com.aa.android.instantupsell.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.account.ui.compose.LoadingCard
import com.aa.android.aabase.di.Injectable
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.instantupsell.YesNoDialog
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.iuCityAirportCode
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.instantupsell.InstantUpsellUtils
import com.aa.android.instantupsell.model.AvailableUpsellOffer
import com.aa.android.instantupsell.model.InstantUpsellBenefit
import com.aa.android.instantupsell.model.InstantUpsellSegment
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsell2ViewModel
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.webview.WebViewActivity
import com.aa.android.widget.multimessage.view.createGenericError
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Top-level rather than a member, so it is reassigned by each onCreate and read by the listeners
 * and the composable through this single reference.
 */
lateinit var viewModel: InstantUpsell2ViewModel
/**
 * Assigned in InstantUpsell and read by benefitPage and onBackPressed to drive and check the
 * benefit sheet.
 */
lateinit var bottomSheetScaffoldState: BottomSheetScaffoldState
lateinit var coroutineScope: CoroutineScope

// Expands (true) or collapses (false) the benefit bottom sheet
lateinit var benefitPage: (Boolean) -> Unit

class InstantUpsellActivity :
        AmericanActivity(),
        Injectable {

    /**
     * A selected cabin cost equal to BigDecimal(0) raises the continue-without-upgrade dialog
     * instead of updating. Otherwise the status is first marked Loading, then the update's
     * LiveData is observed with the activity as owner: Success opens the seat map, Error ends the
     * flow, and Loading is ignored.
     */
    private val continueClickListener = {
        if (viewModel.selectedCabinCost == BigDecimal(0)) {
            viewModel.setCancelDialogValue(true)
        } else {
            viewModel.dataResponseStatus.value = DataResponse.Loading()
            val updatedItinerary = viewModel.updateItinerary()
            updatedItinerary.observe(this) { response ->
                when (response) {
                    is DataResponse.Success -> gotoSeatMap()

                    is DataResponse.Error -> {
                        showSystemErrorDialogAndTerminateFlow()
                    }
                    is DataResponse.Loading -> {}
                }
            }
        }
    }

    /**
     * Records the tapped offer in the view model; the continue listener later branches on
     * viewModel.selectedCabinCost.
     */
    private val offerClickListener = { originPosition: Int, flightOptionPosition: Int, cost: Int, cabinOption: AvailableUpsellOffer?, segment: InstantUpsellSegment? ->
        viewModel.setSelectedCabinDetails(originPosition, flightOptionPosition, cost, cabinOption, segment)
    }

    /**
     * Opens the terms URL in WebViewActivity with its header shown; when the utility returns null,
     * nothing happens.
     */
    private val termsClickListener: () -> Unit = {
        val instantUpsellTermsAndConditionText = InstantUpsellUtils.getInstantUpsellTermsAndConditionText()
        instantUpsellTermsAndConditionText?.let { url ->
            val uriBuilder = Uri.parse(url).buildUpon()
            val intent = WebViewActivity.IntentBuilder(applicationContext)
                    .setURI(uriBuilder.build().toString())
                    .setShouldDisplayHeader(true)
                    .build()
            startActivity(intent)
        }
    }

    /**
     * Stores the route and benefit list in the view model first, so that data is set before
     * benefitPage expands the sheet.
     */
    private val benefitClickListener = { originCode: String, destinationCode: String, originCityName: String?, destinationCityName: String?, upSellBenefits: List<InstantUpsellBenefit>? ->
        viewModel.setBenefitsData(originCode, destinationCode, originCityName, destinationCityName, upSellBenefits)
        benefitPage(true)
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    private fun InstantUpsell() {
        // Starts as null until the LiveData emits, and the when below treats null the same as
        // Loading.
        val dataResponse by viewModel.dataResponse.observeAsState()
        // The remembered state is the same object across recompositions, so reassigning the
        // top-level value on each recomposition keeps it pointing at one sheet state.
        bottomSheetScaffoldState =
            rememberBottomSheetScaffoldState(
                bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
            )
        coroutineScope = rememberCoroutineScope()
        // expand and collapse are suspend functions, hence the launch. Opening the sheet calls
        // setIUAppBarTitle(false) and closing it calls setIUAppBarTitle(true), so the title
        // changes together with the sheet.
        benefitPage = { displayBenefit ->
            coroutineScope.launch {
                if (displayBenefit) {
                    viewModel.setIUAppBarTitle(false)
                    bottomSheetScaffoldState.bottomSheetState.expand()
                } else {
                    viewModel.setIUAppBarTitle(true)
                    bottomSheetScaffoldState.bottomSheetState.collapse()
                }
            }
        }
        AATheme(AAFeatureComposeDarkModeAllowed.enabled()) {
            // With zero peek height and gestures disabled, the sheet cannot be dragged and moves
            // only through benefitPage.
            BottomSheetScaffold(
                sheetContent = {
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(0.dp)
                    ) { }
                },
                scaffoldState = bottomSheetScaffoldState,
                sheetGesturesEnabled = false,
                sheetPeekHeight = 0.dp
            ) {
                // Runs during composition, so the status bar colour follows the theme's lightness
                // whenever this content recomposes.
                if (MaterialTheme.colors.isLight) {
                    window.statusBarColor = getColor(R.color.iu_status_bar)
                } else {
                    window.statusBarColor = getColor(R.color.iu_status_bar_dark)
                }
                Scaffold(
                    topBar = {
                        AATopBar(
                            title = viewModel.iuAppBarTitle,
                            titleComposable = { Text(viewModel.iuAppBarTitle, color = MaterialTheme.colors.iuCityAirportCode) },
                            onNavClicked = {
                                onBackPressed()
                            },
                            contentColor = Color.White
                        )
                    }
                ) {
                    // An error state ends the flow through the error dialog, shown once per
                    // state.
                    when (dataResponse) {
                        null, is DataResponse.Loading -> {
                            LoadingCard()
                        }

                        is DataResponse.Success -> {
                            InstantUpsellScreen(
                                flights = viewModel.iu2Flights,
                                benefitsClick = benefitClickListener,
                                offerClick = offerClickListener,
                                continueClick = continueClickListener,
                                termsClick = termsClickListener,
                                multiplePassengers = viewModel.hasMultiplePassengers(),
                                subTotal = viewModel.composeSubtotalPrice,
                                segmentTax = viewModel.composeSegmentTax,
                                total = viewModel.composeTotalPrice
                            )
                            // cancelDialog is set to true by a zero-cost continue. Yes finishes
                            // with the slide-out animation, and No clears the flag, which removes
                            // the dialog on the next recomposition.
                            if (viewModel.cancelDialog) {
                                YesNoDialog(
                                    text = getString(R.string.continue_without_upgrade_dialog_message),
                                    rightButtonText = getString(R.string.continue_without_upgrade_yes_message),
                                    leftButtonText = getString(R.string.continue_without_upgrade_no_message),
                                    rightButtonOnClick = { finishAfterTransition() },
                                    leftButtonOnClick = { viewModel.setCancelDialogValue(false) }
                                )
                            }
                        }

                        else -> {
                            LaunchedEffect(dataResponse) {
                                showSystemErrorDialogAndTerminateFlow()
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Builds the seat map arguments from the view model before starting the change_seats action.
     * It then finishes, so going back from the seat map does not return to this screen.
     */
    private fun gotoSeatMap() {
        val seatMapArgs = viewModel.getSeatMapArgs()
        NavUtils.startActivity("com.aa.android.action.change_seats", seatMapArgs)
        finish()
    }

    /**
     * Adds the slide-right-out animation to every finish that goes through here, including the
     * dialog's Yes button and the error dialog callback.
     */
    override fun finishAfterTransition() {
        super.finishAfterTransition()
        overridePendingTransition(R.anim.slide_stay, R.anim.slow_slide_right_out)
    }

    /**
     * Back first closes an open benefit sheet, which also restores the title through benefitPage;
     * the activity itself is left only when the sheet is collapsed.
     */
    override fun onBackPressed() {
        if (bottomSheetScaffoldState.bottomSheetState.isExpanded) {
            benefitPage(false)
        } else if (bottomSheetScaffoldState.bottomSheetState.isCollapsed) {
            super.onBackPressed()
        }
    }

    /**
     * The view model must be obtained before setContent, because the composable reads the
     * top-level viewModel during composition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
             ViewModelProvider(this, viewModelFactory).get(InstantUpsell2ViewModel::class.java)
        // Teaser data from the extras is handed over before the observers below are attached.
        viewModel.setFlightTeaserData(intent.extras)
        setContent { InstantUpsell() }
        // Each true emission starts a new flight request; false emissions are ignored.
        viewModel.flightDataReady.observe(this) {
            if (it) {
                requestFlights()
            }
        }

        // A true error flag from the view model ends the flow through the same generic error
        // dialog.
        viewModel.error.observe(this) {
            if (it) {
                showSystemErrorDialogAndTerminateFlow()
            }
        }
    }

    private fun requestFlights() {
         // The correlation id comes from the teaser response and is passed as null when there is
         // no teaser response.
         val flights = viewModel.requestFlights(viewModel.teaserResponse?.correlationId)
        // Loading is ignored. Any other non-success result is replaced with a generic UNKNOWN
        // error holding an empty message, so the screen sees a single error shape.
        flights.observe(this) { response ->
            when (response) {
                is DataResponse.Loading -> { }
                is DataResponse.Success -> {
                    // Flight data is stored before the response is published to
                    // dataResponseStatus, so anything reacting to that status finds iu2Flights
                    // already set.
                    viewModel.setIU2FlightData(response.value)
                    viewModel.dataResponseStatus.value = response
                }
                else -> viewModel.dataResponseStatus.value =
                    DataResponse.Error(DataError.UNKNOWN(), Exception(), "")
            }
        }
    }

    private fun showSystemErrorDialogAndTerminateFlow() {
        // The dialog's dismissal callback finishes the activity with the slide-out animation,
        // which ends the upsell flow.
        createGenericError(this) { finishAfterTransition() }
    }
}
