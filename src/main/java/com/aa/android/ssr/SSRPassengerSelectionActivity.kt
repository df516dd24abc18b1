/*
 * Lists the reservation's travelers so the user can pick one, then opens either the lap infant
 * screen or the SSR selection screen for that traveler. onCreate copies the intent extras into the
 * view model first, because the infant-flow branch that follows reads isInfantFlow, which
 * parseExtras sets. LiveData observers rebuild the list, show or dismiss the loading dialog,
 * reveal the layout, and show error dialogs. Row taps return through onPassengerClick, which
 * starts the child screen with request code 837. A RESULT_OK from that child, or a routing string
 * containing "FlightCard", closes this screen with RESULT_OK.
 */
package com.aa.android.ssr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.SsrPassengerSelectionBinding
import com.aa.android.model.reservation.TravelerData
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.widget.multimessage.view.MultiMessageDialog

class SSRPassengerSelectionActivity : AmericanActivity(), Injectable, SSRClickListener {

    private lateinit var binding: SsrPassengerSelectionBinding
    lateinit var viewModel: SSRPassengerSelectionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.ssr_passenger_selection, null, false)
        setContentView(binding.root)

        // The view model must exist before parseExtras runs, because parseExtras writes straight
        // into its LiveData fields.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SSRPassengerSelectionViewModel::class.java)

        supportActionBar?.hide()

        // parse extras
        intent.extras?.let { bundle ->
            parseExtras(bundle)
        }

        // bind views to component
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // A missing or false flag takes the non-infant path. In that path the layout is shown at
        // once, with no eligibility call.
        if (viewModel.isInfantFlow.value == true) {
            viewModel.getLapInfantEligibility()
        } else {
            viewModel.getTravelers(null)
            viewModel.displayScreen.postValue(true)
        }

        viewModel.setHeader()

        viewModel.popupContent.observe(this) {
            if (it) {
                finish()
            }
        }

        // Each new list replaces the whole adapter. The layout manager turns off the list's own
        // vertical scrolling.
        viewModel.travelers.observe(this) {
            binding.passengerList.adapter = SSRPassengerListAdapter(it, this)
            binding.passengerList.layoutManager = object : LinearLayoutManager(this) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }

        viewModel.loadingDialogVisibility.observe(this) {
            if (it) {
                dialogs.showProgressDialog(this, this.getString(R.string.loading))
            } else {
                dialogs.dismissProgressDialog(this)
            }
        }

        // Only true changes the layout. A later false does not hide it again.
        viewModel.displayScreen.observe(this) {
            if (it) {
                binding.ssrPassengerSelectionLayout.visibility = View.VISIBLE
            }
        }

        viewModel.lapInfantErrorMessageModel.observe(this) { errorMessageModel ->
            MultiMessageDialog.createAndShowDialog(
                supportFragmentManager.beginTransaction(),
                errorMessageModel,
                "ssr-lap-infant-error-dialog"
            )
        }
        viewModel.lapInfantCtaButtonTapped.observe(this) { nativeRouting ->
            showNativeFlow(nativeRouting)
        }
        viewModel.genericErrorMessageModel.observe(this) { errorMessageModel ->
            MultiMessageDialog.createAndShowDialog(
                supportFragmentManager.beginTransaction(),
                errorMessageModel,
                "ssr-generic-error-dialog"
            )
        }
        viewModel.genericErrorCtaButtonTapped.observe(this) { nativeRouting ->
            showNativeFlow(nativeRouting)
        }
        binding.doneButton.setOnClickListener(::onDoneButtonClick)
        binding.closeButton.setOnClickListener(::onCloseButtonClick)
        viewModel.trackScreenView()
    }

    override fun onPassengerClick(position: Int) {
        // A tap is ignored while isInfantFlow has no value.
        val isInfant: Boolean = viewModel.isInfantFlow.value ?: return

        // check for an eligibility error on the selected traveler
        val errorModel =
            viewModel.lapInfantEligibilityDetails.value?.selectionModal?.travelers?.get(position)?.errorPopupContent
        // If this traveler has an eligibility error, the dialog is shown and no child screen
        // opens.
        errorModel?.let {
            viewModel.showLapInfantEligibilityError(it, false)
            return
        }

        val passengerIntent = if (isInfant) {
            Intent(this, SSRAddLapInfantActivity::class.java)
        } else {
            Intent(this, SSRSelectionActivity::class.java)
        }
        passengerIntent.putExtras(Bundle().apply {
            putBoolean(
                "com.aa.android.showCloseButton",
                false
            )
            putString("com.aa.android.fullName", viewModel.travelerData.value?.get(position)?.fullNameProperCase)
            putString("com.aa.android.pnr", viewModel.recordLocator.value)
            putString("com.aa.android.extra.traveler.id", viewModel.travelerData.value?.get(position)?.travelerID)
            putString("com.aa.android.extra.requested_traveler.id", viewModel.requestedTravelerId)
            putBoolean("com.aa.android.multiple_passengers", true)
        })

        // onActivityResult checks only the result code, not 837.
        startActivityForResult(passengerIntent, 837)
    }

    private fun onCloseButtonClick(view: View) {
        onBackPressed()
    }

    private fun onDoneButtonClick(view: View) {
        // Does nothing when the eligibility details, their modal, the button or its routing is
        // absent.
        viewModel.lapInfantEligibilityDetails.value?.selectionModal?.button?.nativeRouting?.let { url ->
            showNativeFlow(url)
        }
    }

    private fun showNativeFlow(nativeRouting: String) {
        // only the FlightCard routing is handled
        if (nativeRouting.contains("FlightCard")) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A RESULT_OK from any child passes success up by closing this screen with RESULT_OK.
        // Every other result goes to the superclass.
        when (resultCode) {
            Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    fun parseExtras(extras: Bundle) {
        // When the extra is absent, getBoolean returns false, so the screen falls back to the
        // non-infant flow.
        viewModel.travelerData.value = extras.getParcelableArrayList<TravelerData>("com.aa.android.travelers_list")
        viewModel.recordLocator.value = extras.getString("com.aa.android.pnr")
        viewModel.isInfantFlow.value = extras.getBoolean("com.aa.android.is_ssr_infant_flow")
        viewModel.requestedTravelerId = extras.getString("com.aa.android.extra.requested_traveler.id")
    }
}
