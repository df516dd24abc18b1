/*
 * Lets a traveler pick special service request options for one passenger and sends the chosen
 * codes on to a confirmation screen. onCreate copies the intent extras into the view model and
 * asks it to load the options. It then observes the view model's LiveData to build the list, show
 * error and popup dialogs, restyle the Next button and show or hide a loading dialog. Row taps
 * come back through onSsrClick, which rebuilds the code list and enables Next only when that list
 * is non-empty. An OK result from the confirmation screen, or routing to a flight card, finishes
 * this screen with OK.
 */
package com.aa.android.ssr

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.SsrSelectionBinding
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.widget.multimessage.view.MultiMessageDialog

class SSRSelectionActivity : AmericanActivity(), Injectable, SSRClickListener {

    lateinit var viewModel: SSRSelectionViewModel
    private lateinit var binding: SsrSelectionBinding

    /**
     * Any RESULT_OK from a child closes this screen and passes OK up, whatever the request code.
     * Other results go to the base class.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.ssr_selection,
            null,
            false
        )
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SSRSelectionViewModel::class.java)

        // Extras must be copied in before showCloseButton is read below, or the action bar would
        // never be hidden.
        intent.extras?.let { extras ->
            parseExtras(extras)
        }
        viewModel.getSSROptions()
        // An empty list means showReviewScreen finds nothing to send until a selection is made.
        viewModel.ssrCodes.value = ArrayList()
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        if (viewModel.showCloseButton.value == true) {
            supportActionBar?.hide()
        }
        viewModel.ssrOptions.observe(this) { ssrOptions ->
            with(binding.ssrList) {
                // Each emission replaces the adapter with a fresh copy of the options. The
                // activity is passed as the SSRClickListener.
                adapter = SSRSelectionListAdapter(ArrayList(ssrOptions), this@SSRSelectionActivity)
                layoutManager = LinearLayoutManager(this@SSRSelectionActivity)
                isNestedScrollingEnabled = false
            }
        }
        viewModel.genericErrorMessageModel.observe(this) { multiMessageModel ->
            MultiMessageDialog.createAndShowDialog(
                supportFragmentManager.beginTransaction(),
                multiMessageModel,
                "ssr-generic-error-dialog"
            )
        }

        viewModel.genericErrorCtaButtonTapped.observe(this) { model ->
            showNativeFlow(model)
        }

        viewModel.ssrPopup.observe(this) { multiMessageModel ->
            MultiMessageDialog.createAndShowDialog(
                supportFragmentManager.beginTransaction(),
                multiMessageModel,
                "ssr-dialog"
            )
        }
        // Follows the selection modal's native routing. If any link in that chain is null, the
        // click returns without doing anything.
        binding.doneButton.setOnClickListener(View.OnClickListener { showNativeFlow(viewModel.ssrOptionsDetails.value?.selectionModal?.button?.nativeRouting ?: return@OnClickListener) })
        binding.closeButton.setOnClickListener(View.OnClickListener { onBackPressed() })
        // Enabled and disabled states differ only in colors and the clickable flag.
        viewModel.nextButtonClickable.observe(this) { clickable ->
            if (clickable) {
                with(binding.nextButton) {
                    setTextColor(
                        ContextCompat.getColor(
                            this@SSRSelectionActivity,
                            R.color.white
                        )
                    )
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this@SSRSelectionActivity,
                            R.color.american_stratosphere
                        )
                    )
                    isClickable = true
                }
            } else {
                with(binding.nextButton) {
                    setTextColor(
                        ContextCompat.getColor(
                            this@SSRSelectionActivity,
                            R.color.american_aluminum
                        )
                    )
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this@SSRSelectionActivity,
                            R.color.primaryBackground
                        )
                    )
                    isClickable = false
                }
            }
        }

        binding.nextButton.setOnClickListener(View.OnClickListener { showReviewScreen() })

        viewModel.loadingDialogVisibility.observe(this) { showLoadingDialog ->
            if (showLoadingDialog) {
                dialogs.showProgressDialog(this, getString(R.string.loading))
            } else {
                dialogs.dismissProgressDialog(this)
            }
        }
        // setOnClickListener above marks the view clickable, so this reset has to come after it to
        // keep Next disabled until something is selected.
        binding.nextButton.isClickable = false
        viewModel.trackScreenView()
    }

    override fun onPassengerClick(position: Int) {
        super.onPassengerClick(position)
    }

    /**
     * For example, one selected option with two selected sub-options plus one selected plain
     * option gives three codes, and Next becomes clickable.
     */
    override fun onSsrClick() {
        getSsrCodes()
        viewModel.ssrCodes.value?.let { codes ->
            viewModel.nextButtonClickable.value = codes.size > 0
        }
    }

    /**
     * For a selected option that has sub-options, only the selected sub-options' codes are
     * collected and the option's own code is ignored. A selected option without sub-options
     * contributes its own code when that code is non-null. If ssrOptions is null, ssrCodes is left
     * as it was.
     */
    private fun getSsrCodes() {
        val codesList = arrayListOf<String>()

        viewModel.ssrOptions.value?.let { options ->
            options.forEach {
                if (it.isSelected) {
                    val subOptions = it.subOptions
                    if (subOptions != null) {
                        subOptions.forEach { subOption ->
                            if (subOption.isSelected) codesList.add(
                                subOption.ssrCode
                            )
                        }
                    } else it.ssrCode?.let { code -> codesList.add(code) }
                }
            }
            viewModel.ssrCodes.value = codesList
        }
    }

    // Routing back to the flight card closes this flow with a success result.
    private fun showNativeFlow(model: String) {
        // A substring match, so any routing string that contains FlightCard counts.
        if (model.contains("FlightCard")) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Does nothing when no codes are selected. A missing slice index is sent as 0. The request
     * code 837 is not checked when the result comes back.
     */
    private fun showReviewScreen() {
        viewModel.ssrCodes.value?.let { codes ->
            if (codes.isNotEmpty()) {
                val intent = Intent(this, SSRConfirmationActivity::class.java)
                with(intent) {
                    val extras = Bundle()
                    extras.putString("com.aa.android.pnr", viewModel.recordLocator.value)
                    extras.putStringArrayList("com.aa.android.ssrCodes", ArrayList(codes))
                    extras.putString("com.aa.android.extra.traveler.id", viewModel.passengerId.value)
                    extras.putInt("com.aa.android.slice", viewModel.sliceIndex.value ?: 0)
                    extras.putString(
                        "com.aa.android.transactionId",
                        viewModel.ssrOptionsDetails.value?.transactionId
                    )
                    putExtras(extras)
                }
                startActivityForResult(intent, 837)
            }
        }
    }

    /**
     * Missing keys leave nulls for the strings, 0 for the slice and false for showCloseButton.
     */
    fun parseExtras(extras: Bundle) {
        viewModel.passengerName.value = extras.getString("com.aa.android.fullName")
        viewModel.recordLocator.value = extras.getString("com.aa.android.pnr")
        viewModel.passengerId.value = extras.getString("com.aa.android.extra.traveler.id")
        viewModel.sliceIndex.value = extras.getInt("com.aa.android.slice")
        viewModel.showCloseButton.value =
            extras.getBoolean("com.aa.android.showCloseButton")
    }
}
