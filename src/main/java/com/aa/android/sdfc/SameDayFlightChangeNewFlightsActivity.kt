/*
 * Shows the new-flight choices for a same-day flight change: a data-binding layout hosts a Compose
 * screen and a bottom bar with a running total and a continue button. The view model is built in
 * onCreate and given the intent extras. Its slice, flightData and popup LiveData drive the Compose
 * screen, and its totalPrice drives the bar. Continue clicks and radio selections go to the view
 * model. Results from activities started later are either passed back to the caller or used to
 * resume checkout.
 */
package com.aa.android.sdfc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.manage.NewFlightScreen
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.databinding.ActivitySdfcNewFlightsBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.model.enums.MobileLink
import com.aa.android.model.reservation.Slice
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.MobileLinksManager
import com.aa.android.webview.WebViewActivity
import com.aa.data2.entity.manage.sdfc.SDFCOfferPrice
import java.math.RoundingMode

class SameDayFlightChangeNewFlightsActivity : AmericanActivity(),
    SameDayFlightChangeConfirmationDialogListener, Injectable {

    private lateinit var binding: ActivitySdfcNewFlightsBinding
    lateinit var viewModel: SameDayFlightChangeNewFlightsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_sdfc_new_flights, null, false)
        setContentView(binding.root)

        // The view model must be assigned before setupComposeView and setupView, because both read
        // its LiveData; reading the lateinit property earlier would throw.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SameDayFlightChangeNewFlightsViewModel::class.java)
        // Extras are parsed before any observers attach, so the first observed values already
        // reflect them; with no extras, parsing is skipped.
        intent.extras?.let { viewModel.parseExtras(it) }
        setupComposeView()
        setupView()
        binding.sdfcKart.kartActionButton.setOnClickListener {
            viewModel.onContinueClick(this@SameDayFlightChangeNewFlightsActivity)
        }
    }

    private fun setupComposeView() {
        binding.newFlightComposeView.setContent {
            SameDayFlightChangeNewFlights()
        }
    }

    @Composable
    fun SameDayFlightChangeNewFlights() {
        // Both states stay null until the LiveData emits, and they recompose the screen on every
        // later change.
        val slice by viewModel.slice.observeAsState()
        val flightData by viewModel.flightData.observeAsState()
        AATheme(
            darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled()
        ) {
            // The dialog is composed only while the popup model holds a non-null value.
            viewModel.sdfcPopupModel.observeAsState().value?.let {AADialog(it)}
            NewFlightScreen(
                slice = slice,
                numberOfPassengerSelected = flightData?.nonInfantTravelers?.size,
                onRadioButtonClicked = viewModel::onRadioButtonClicked,
                onClickTermsAndConditions = onClickTermsAndConditions,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        EventUtils.trackEvent(Event.ScreenView(Screen.SDFC_NEW_FLIGHT, null))
    }

    /**
     * If no link holder is found for the terms link, the click does nothing.
     */
    private val onClickTermsAndConditions: () -> Unit = {
        MobileLinksManager.getMobileLinkHolder(MobileLink.SDFC_TERMS_AND_CONDITIONS)?.let { mobileLinkHolder ->
            val uriBuilder =
                Uri.parse(mobileLinkHolder.stringValue).buildUpon()
            startActivity(
                WebViewActivity.IntentBuilder(this@SameDayFlightChangeNewFlightsActivity)
                    .setURI(uriBuilder.build().toString()).setShouldDisplayHeader(true).setWebviewHeader(
                        getString(
                            R.string.sdfc_new_flight_terms_and_conditions_header
                        )
                    ).build()
            )
        }
    }

    /**
     * Closes with an OK result when the confirmation dialog reports success.
     */
    override fun setResultSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For this request, only the listed result codes are passed back, along with their data;
        // any other code leaves this screen open.
        if (requestCode == 810) {
            if (resultCode == Activity.RESULT_OK ||
                resultCode == Activity.RESULT_CANCELED ||
                resultCode == 1 ||
                resultCode == 905
            ) {
                setResult(resultCode, data)
                finish()
            }
        } else if (requestCode == 812) {
            // Code 1 passes the result and data back, code 2 resumes checkout through the view
            // model, and code 3 closes with 905 and no data; other codes are ignored.
            when (resultCode) {
                1 -> {
                    setResult(resultCode, data)
                    finish()
                }
                2 -> {
                    viewModel.proceedWithSDFCCheckOut(this)
                }
                3 -> {
                    setResult(905)
                    finish()
                }
            }
        }
    }

    override fun onCompletionOfSameDayFlightChangeOfferFulfillment(
        sdfcConfirmationNumber: String?,
        slice: Slice?,
        description: String?,
        hasFlightChanged: Boolean
    ) {
        // The helper gets this activity and the fulfilment details, and the screen closes once it
        // returns.
        SameDayFlightChangeHelper.buildOfferFulfilmentResult(
            this,
            sdfcConfirmationNumber,
            slice,
            description,
            hasFlightChanged
        )
        finish()
    }

    private fun setupView() {
        // Null totals are skipped, so the bar keeps its previous text.
        viewModel.totalPrice.observe(
            this,
            { totalPrice ->
                if (totalPrice != null) {
                    displayTotal(totalPrice)
                }
            }
        )
    }

    private fun displayTotal(price: SDFCOfferPrice) {
        viewModel.flightData.value?.let { flightData ->
            val numTravelers = flightData.travelers.size
            // The unit price is multiplied by all travelers in decimal arithmetic, starting from
            // its string form. For example, 49.5 × 2 gives 99.0, which strips to scale 0 and shows
            // as "99"; 10.5 × 3 gives 31.5, which shows as "31.50".
            val totalPriceValue = price.displayPriceNum.toString().toBigDecimal() * numTravelers.toBigDecimal()
            val totalPriceText = if (totalPriceValue.stripTrailingZeros().scale() <= 0) {
                totalPriceValue.toBigInteger().toString()
            } else {
                totalPriceValue.setScale(2, RoundingMode.HALF_UP).toPlainString()
            }
            // postValue delivers the price to observers on the main thread at a later point, not
            // right away.
            viewModel.offerPrice.postValue(price)
            binding.sdfcKart.kartTotalprice.text =
                getString(R.string.dollar_value_w_usd_ending, totalPriceText)
            binding.sdfcKart.kartActionButton.text = getString(R.string.new_flights_continue)
            // INVISIBLE hides the all-passengers label but keeps its space in the layout.
            if (numTravelers > 1) {
                binding.sdfcKart.kartAllpax.visibility = View.VISIBLE
            } else {
                binding.sdfcKart.kartAllpax.visibility = View.INVISIBLE
            }
        }
    }
}
