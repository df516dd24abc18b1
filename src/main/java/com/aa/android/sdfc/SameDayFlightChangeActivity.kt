/*
 * Hosts the same-day flight change screen and relays its outcome back to the caller. onCreate
 * loads the launch extras into the view model, sets Compose content that observes the view model's
 * LiveData, and only then asks it to retrieve data, so the screen recomposes as values arrive.
 * Tapping an offer starts SameDayFlightChangeNewFlightsActivity with request code 810. An accepted
 * result from that screen is copied back with an offer category added, and this activity finishes.
 */
package com.aa.android.sdfc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.manage.SameDayFlightChangeScreen
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.data2.entity.manage.sdfc.SDFCOffer
import com.aa.data2.entity.manage.sdfc.SDFCOriginalFlight

class SameDayFlightChangeActivity : AmericanActivity(), Injectable {

    lateinit var viewModel: SameDayFlightChangeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
                ViewModelProvider(this, viewModelFactory).get(SameDayFlightChangeViewModel::class.java)
        // The extras are parsed before data retrieval starts, so the view model already holds them
        // when retrieveData runs.
        intent.extras?.let { viewModel.parseExtras(it) }
        setContent {
            SameDayFlightChange()
        }
        viewModel.retrieveData()
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    private fun SameDayFlightChange() {
        val originalFlightDetails: SDFCOriginalFlight? by viewModel.originalFlight.observeAsState()
        val offer: SDFCOffer? by viewModel.sdfcOffer.observeAsState()
        // The initial false keeps this a non-null Boolean before the LiveData emits.
        val displayNoFlightsAvailableMessage: Boolean by viewModel.displayNoFlightsAvailableMessage.observeAsState(
            false
        )
        AATheme(darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled()) {
            Scaffold(
                topBar = { AATopBar(title = stringResource(id = R.string.same_day_flight_change_title), onNavClicked = onBackPressed) },
                content = {
                    viewModel.sdfcPopupModel.observeAsState().value?.let {
                        AADialog(model = it)
                    }
                    SameDayFlightChangeScreen(
                        originalFlight = originalFlightDetails,
                        sdfcOfferData = offer,
                        displayNoFlightsAvailableMessage = displayNoFlightsAvailableMessage,
                        offerClickListener
                    )
                }
            )
        }
    }

    /**
     * If the offer has no value yet, a tap does nothing; an index outside the converted slices
     * throws.
     */
    private val offerClickListener: (Int) -> Unit = { offerIndex: Int ->
        viewModel.sdfcOffer.value?.let { offer ->
            val slices = SDFCDataConverter.convertSlices(offer)
            val selectedSlice = slices[offerIndex]
            val intent = Intent(this, SameDayFlightChangeNewFlightsActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("com.aa.android.sdfc_offer_data", offer)
            // Two extra layouts are sent: without a lookup key, the selected slice, record locator
            // and flight data travel directly; with one, only the key and the tapped index are
            // passed.
            if (viewModel.reservationLookupKey == null) {
                bundle.putParcelable("com.aa.android.slice", selectedSlice)
                bundle.putString("com.aa.android.pnr", viewModel.recordLocator)
                bundle.putParcelable("com.aa.android.flight_data", viewModel.flightData)
            } else {
                bundle.putParcelable("com.aa.android.extra.res_lookup_key", viewModel.reservationLookupKey)
                bundle.putInt("com.aa.android.offerIndex", offerIndex)
            }
            intent.putExtras(bundle)
            startActivityForResult(intent, 810)
        }
    }

    /**
     * Inside the lambda, the call resolves to the Activity member function rather than this
     * property, so the top bar's nav click behaves like the system back action.
     */
    val onBackPressed = {
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request or result code leaves this activity open.
        if (requestCode == 810 &&
            (resultCode == Activity.RESULT_OK || resultCode == 1 || resultCode == 905)) {
            // A null result intent is replaced by an empty one so the category can still be
            // attached.
            val intent = data ?: Intent()

            // Standby results keep their category; otherwise report the first offer's price type
            val offerCategory = intent.getStringExtra("sameDayFlightChangeOfferCategory")
            // A missing category is also not "STANDBY", so it gets the first price's type; for
            // example, null becomes offerPrices[0].priceType, while "STANDBY" is passed through
            // unchanged.
            if (offerCategory != "STANDBY") {
                viewModel.sdfcOffer.value?.let { offerData ->
                    val offerPrice = offerData.offerPrices
                    if (offerPrice.isNotEmpty()) {
                        val price = offerPrice[0]

                        intent.putExtra("sameDayFlightChangeOfferCategory", price.priceType)
                    }
                }
            }

            // The child's result code is forwarded unchanged.
            setResult(resultCode, intent)
            finish()
        }
    }
}
