/*
 * Lets the user choose which travelers on a reservation to open boarding passes for, then hands
 * off to the next screen. onCreate shows a spinner and waits for the view model's flight data,
 * either already held or delivered through an observed status. Only then does flightDataReady add
 * one checkbox per traveler and wire the view-passes button. Selection is read back by child
 * index, so the layout's child order must match the view model's traveler order. Submitting with
 * nothing selected tints unchecked boxes red until any box is checked again.
 */
package com.aa.android.boardingpass.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.boardingpass.R
import com.aa.android.boardingpass.databinding.ActivityPassengerSelectionBinding
import com.aa.android.boardingpass.util.BoardingPassUtils
import com.aa.android.boardingpass.viewmodel.BoardingPassPassengerSelectionViewModel
import com.aa.android.boardingpass.viewmodel.FlightDataStatus
import com.aa.android.command.CommandUtils
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.ReservationLookupKey

class BoardingPassPassengerSelectionActivity : AmericanActivity(), Injectable {

    private lateinit var viewModel: BoardingPassPassengerSelectionViewModel
    private lateinit var binding: ActivityPassengerSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_passenger_selection, null, false)
        setContentView(binding.root)

        val progressDialog = dialogs.showSpinner(R.string.loading)
        viewModel = ViewModelProvider(this, viewModelFactory).get(BoardingPassPassengerSelectionViewModel::class.java)

        // A view model that already holds flight data skips the fetch, and the screen is built at
        // once.
        if (viewModel.flightData != null) {
            flightDataReady()
            dialogs.stopSpinner(progressDialog)
        } else {
            // Any status other than Success stops the spinner and closes the screen.
            viewModel.flightDataAvailable.observe(this, Observer { flightDataStatus ->
                if (flightDataStatus is FlightDataStatus.Success) {
                    flightDataReady()
                    dialogs.stopSpinner(progressDialog)
                } else {
                    dialogs.stopSpinner(progressDialog)
                    finish()
                }
            })
            // Without intent extras no retrieval starts, so the observer never fires and the
            // spinner stays up.
            intent.extras?.let { viewModel.retrieveFlightData(it) }
        }
        BoardingPassUtils.sendBoardingPassPaxSelectionAnalytics()
    }

    private fun flightDataReady() {
        // Extras are parsed only once flight data exists, and before travelerDataList is read
        // below.
        viewModel.parseExtras(intent.extras)

        // With an empty traveler list, no checkboxes are added and the button gets no click
        // listener.
        viewModel.travelerDataList.takeIf { it.isNotEmpty() }?.apply {
            forEach { travelerData ->
                val layoutInflater = layoutInflater
                val rawView = layoutInflater.inflate(R.layout.passenger_selection_item, binding.passengerLayout, false)
                // The item layout's root must be a CheckBox, or this cast throws. Child i stands
                // for travelerDataList[i], which buildSelectedPassengerList depends on.
                val checkBox = rawView as CheckBox
                checkBox.text = travelerData.fullNameProperCase
                checkBox.setOnCheckedChangeListener { _, isChecked -> onPassengerCheckedChanged(isChecked) }
                // For example, traveler ID "3" yields the tag "addPassesForPassenger3".
                checkBox.setTag(R.id.espresso, String.format("addPassesForPassenger%s", travelerData
                        .travelerID))
                binding.passengerLayout.addView(checkBox)
            }

            // The full list is passed so that the progress route can build a lookup key from the
            // first traveler.
            binding.viewPassesButton.setOnClickListener { onViewPassesClicked(this) }
        }
    }

    private fun onPassengerCheckedChanged(isChecked: Boolean) {
        // isValid turns false only after an empty submit. The first check after that restores grey
        // tints, and later toggles change nothing.
        if (isChecked && !viewModel.isValid) {
            viewModel.isValid = true
            setCheckBoxState(true)
        }
    }

    private fun setCheckBoxState(shouldTintGrey: Boolean) {
        for (view in binding.passengerLayout.children) {
            (view as CheckBox).apply {
                // The first entry matches unchecked boxes (grey, or red when invalid). The second
                // matches checked boxes, which are always blue.
                val states = arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked))
                val colors = intArrayOf(
                        if (shouldTintGrey) viewModel.grayColor else viewModel.redColor,
                        viewModel.blueColor)
                buttonTintList = ColorStateList(states, colors)
            }
        }
    }

    private fun onViewPassesClicked(travelerDataList: List<TravelerData>) {
        val selectedTravelerIds = buildSelectedPassengerList(binding.passengerLayout)
        if (selectedTravelerIds.isNotEmpty()) {
            val recordLocator = viewModel.recordLocator
            viewModel.setHasSeenPassengerSelectionScreen(recordLocator, true)
            viewModel.setSelectedTravelerIDsOnPNR(recordLocator, selectedTravelerIds)
            // Exactly one traveler on a one-segment flight goes straight to the boarding pass.
            // Every other case goes to the progress screen.
            if (selectedTravelerIds.size == 1 && viewModel.numSegmentsOnFlight == 1) {
                viewModel.setHasAdvancedFromProgressScreen(recordLocator, true)
                val bundle = Bundle()
                bundle.putString("com.aa.android.extra.flight_key", viewModel.flightKey)
                bundle.putString("com.aa.android.extra.traveler.id", selectedTravelerIds[0])
                bundle.putString("record_locator", viewModel.recordLocator)
                bundle.putStringArrayList("com.aa.android.extra.travelers", selectedTravelerIds)
                NavUtils.startActivity("com.aa.android.action.boarding_pass", bundle)
                // finish() only schedules the activity's end, so the download below still runs.
                finish()
                downloadBoardingPasses(viewModel.flightData, selectedTravelerIds)
            } else {
                val bundle = Bundle()
                // With the flag on, a lookup key from travelerDataList[0] (the first traveler
                // overall, not the first selected) replaces the parcelled flight data.
                if (AAFeatureBinderProxyReduction.isEnabled()) {
                    val firstName = travelerDataList[0].firstName
                    val lastName = travelerDataList[0].lastName
                    val recordLocator = viewModel.recordLocator
                    val reservationLookupKey = ReservationLookupKey(firstName, lastName, recordLocator)
                    bundle.putParcelable("com.aa.android.extra.res_lookup_key", reservationLookupKey)
                } else {
                    bundle.putParcelable("com.aa.android.extra.flight_data", viewModel.flightData)
                }
                bundle.putStringArrayList("com.aa.android.extra.travelers", selectedTravelerIds)
                bundle.putString("com.aa.android.extra.flight_key", viewModel.flightKey)
                NavUtils.startActivity("com.aa.android.action.boarding_pass_progress", bundle)
                finish()
            }
        } else {
            // An empty selection marks the screen invalid, so unchecked boxes turn red.
            viewModel.isValid = false
            setCheckBoxState(false)
        }
    }

    private fun downloadBoardingPasses(flightData: FlightData?, travelerIds: ArrayList<String>) {
        // The service's extras come entirely from the view model, built from the given flight data
        // and traveler IDs.
        CommandUtils.startService("com.aa.android.action.download_service", viewModel.getDownloadBoardingPassesBundle(flightData, travelerIds))
    }

    /**
     * Maps each checked box's child index to a traveler ID through the view model and drops empty
     * IDs. If every checked box yields an empty ID, the caller handles it as no selection.
     */
    private fun buildSelectedPassengerList(passengersLayout: ViewGroup): ArrayList<String> {
        return ArrayList<String>().apply {
            for ((indexOfView, view) in passengersLayout.children.withIndex()) {
                if ((view as CheckBox).isChecked) {
                    val travelerId = viewModel.getTravelerID(indexOfView)
                    if (travelerId.isNotEmpty()) this.add(travelerId)
                }
            }
        }
    }

    /**
     * The intent is a public var, so callers can add extras before build() returns it.
     */
    class IntentBuilder(var context: Context) {
        var intent: Intent = Intent(context, BoardingPassPassengerSelectionActivity::class.java)
        fun build(): Intent = intent
    }
}
