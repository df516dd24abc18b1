/*
 * Shows a locked, full-height bottom sheet where the user enters lab name, test date and lab
 * contact details for one traveler's test result, then posts the result through
 * `ReadyToTravelHubTestResultsViewModel`. `newInstance` stores the traveler id and image string as
 * arguments, and `onCreateView` copies them into a per-fragment view model. It also obtains an
 * activity-scoped view model that supplies the upload token. Verify runs the validation helpers
 * and posts only when every check passes. LiveData observers then drive the failure dialog, the
 * loading spinner and dismissal, and hiding a visible loading spinner is what triggers the sheet
 * to close.
 */
package com.aa.android.readytotravelhub.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.databinding.TestResultsQuestionarieBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil
import com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubTestResultsViewModel
import com.aa.android.ui.american.view.AmericanActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import java.util.Date
import javax.inject.Inject

class ReadyToTravelHubTestResultsBottomSheet : BottomSheetDialogFragment(), Injectable {
    private lateinit var viewModel: ReadyToTravelHubTestResultsViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var sharedViewModel: ReadyToFlyHubPassengerStatusViewModel
    private lateinit var binding: TestResultsQuestionarieBinding

    /**
     * When the dialog is shown, the behavior is forced to stay expanded and cannot be hidden,
     * dragged or collapsed. The sheet is left only through the back arrow or a view model outcome.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val d = dialog as BottomSheetDialog
            val behavior = d.behavior
            behavior.apply {
                isHideable = false
                isCancelable = false
                isDraggable = false
                skipCollapsed = true
                // With `skipCollapsed` and a zero peek height, there is no partial state for the
                // sheet to settle into.
                peekHeight = 0
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Both view models must exist before the binding is given one, and before the spinner and
        // observers read their LiveData.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ReadyToTravelHubTestResultsViewModel::class.java)
        // This one is scoped to the activity, so `testDocumentsUploadedToken` is the same instance
        // other fragments of that activity see.
        sharedViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ReadyToFlyHubPassengerStatusViewModel::class.java)
        // Without a traveler id argument, the view model is not given a traveler document.
        requireArguments().getString(TRAVELER_ID)?.let { travelerId ->
            viewModel.updateWithTraveler(ReadyToTravelHubManager.getIndividualTravellerDoc(travelerId))
        }
        viewModel.imageString.value = requireArguments().getString(IMAGE_STRING)
        // The sheet is inflated with no parent because the dialog attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.test_results_questionarie, null, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        updateTestDatesSpinner()
        setEventsListeners()

        return binding.root
    }

    private fun setEventsListeners() {
        binding.verifyButton.setOnClickListener {
            // All three checks run before they are combined, so each invalid field shows its error
            // in the same tap instead of stopping at the first failure.
            val labNameValid = validField(binding.labNameLayout, viewModel.labNameEntered.value)
            val testDateValid = validSpinnerSelection(binding.testDateSpinner.selectedView as TextView, viewModel.testDateEntered.value)
            // Contact passes if any one of email, phone or address is non-empty. For example, only
            // a phone number gives true, and the errors on all three fields are cleared.
            val labContactBelongs = !(
                TextUtils.isEmpty(viewModel.labEmailEntered.value) &&
                    TextUtils.isEmpty(viewModel.labPhoneEntered.value) &&
                    TextUtils.isEmpty(viewModel.labAddressEntered.value)
                )
            setErrors(listOf(binding.labAddressLayout, binding.labEmailLayout, binding.labPhoneLayout), !labContactBelongs)
            if (labNameValid && testDateValid && labContactBelongs) {
                // If `createTestDocument` returns null, nothing is posted and no error is shown
                // here.
                viewModel.createTestDocument()?.let {
                    viewModel.postTestResult(it, sharedViewModel.testDocumentsUploadedToken)
                }
            }
        }

        if (activity != null) {
            binding.testDateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // The first entry is the "Select date" placeholder
                    viewModel.testDateEntered.value = if (position != 0) {
                        // The spinner index is shifted by one for the placeholder, so position 2
                        // reads `possibleTestDates[1]`. Position 0 clears the chosen date, which
                        // makes validation fail.
                        viewModel.possibleTestDates.value?.get(position - 1)
                    } else {
                        null
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        // Closing returns to the upload reports screen, so that screen's view is tracked again.
        binding.backArrow.setOnClickListener {
            dismiss()
            ReadyToTravelHubUploadReportsFragment.analyticsTrackState()
        }

        // Dialog buttons are listed primary first, then secondary, so index 0 in the callback is
        // the primary button.
        viewModel.covidTestResponseApiFailure.observe(viewLifecycleOwner) {
            val list = mutableListOf<String>()
            it?.primaryButton?.name?.let { name -> list.add(name) }
            it?.secondaryButton?.name?.let { name -> list.add(name) }
            (requireActivity() as AmericanActivity).dialogs.show(
                MwsIconType.ALERT, it.title, it.message,
                null, false, list
            ) { _, onProd ->
                if (onProd == 0) {
                    // A primary button whose navigation type equals "playStore" opens the store
                    // with its action and leaves the sheet open. Every other choice dismisses the
                    // sheet.
                    if (it?.primaryButton?.navigationType.equals("playStore")) {
                        it?.primaryButton?.action?.let { action -> ReadyToTravelHubUtil.goToPlayStore(action) }
                    } else {
                        dismiss()
                    }
                } else {
                    dismiss()
                }
            }
        }

        viewModel.showLoadingSpinner.observe(viewLifecycleOwner) {
            if (it) {
                // The `isAdded` checks keep the shared spinner from being shown twice, or
                // dismissed when it is not showing.
                if (!viewModel.loadingSpinner.isAdded) {
                    viewModel.loadingSpinner.show(activity?.supportFragmentManager!!, TEST_RESULTS_TAG)
                }
            } else {
                if (viewModel.loadingSpinner.isAdded) {
                    viewModel.loadingSpinner.dismissAllowingStateLoss()
                    // This observer does not check the post result. Any time a showing spinner is
                    // hidden, the sheet is closed through `dismissBottomSheet`.
                    viewModel.dismissBottomSheet.postValue(true)
                }
            }
        }

        // Only a true value dismisses. After dismissing, the parent screen view is tracked, as the
        // back arrow does.
        viewModel.dismissBottomSheet.observe(viewLifecycleOwner) {
            if (it) {
                dismiss()
                ReadyToTravelHubUploadReportsFragment.analyticsTrackState()
            }
        }
    }

    /**
     * The same message is set on every layout, or cleared on every layout, so the contact fields
     * always share one error state.
     */
    private fun setErrors(layouts: List<TextInputLayout>, isEmpty: Boolean) {
        for (layout in layouts) {
            layout.error = if (isEmpty) "Cannot be empty" else null
        }
    }

    /**
     * With three dates, the adapter holds four entries, and entry 0 is the placeholder. Selection
     * is reset to the placeholder, so no date counts as chosen until the user picks one.
     */
    private fun updateTestDatesSpinner() {
        viewModel.possibleTestDates.value = viewModel.getTestDatesList()

        val adapterList = mutableListOf<String>()
        adapterList.add("Select date")
        // `map` is used only for its side effect of appending each formatted date.
        viewModel.possibleTestDates.value?.map { date ->
            adapterList.add(viewModel.formatDateToSpinner(date))
        }

        val adapter = ArrayAdapter(
            requireActivity(),
            R.layout.rtf_spinner_dropdown_item,
            adapterList
        )

        binding.testDateSpinner.adapter = adapter
        binding.testDateSpinner.setSelection(0)
    }

    /**
     * Sets or clears the layout's error and returns whether the text is non-empty. Null counts as
     * empty.
     */
    private fun validField(layout: TextInputLayout, text: String?): Boolean {
        return if (TextUtils.isEmpty(text)) {
            layout.error = "Cannot be empty"
            false
        } else {
            layout.error = null
            true
        }
    }

    /**
     * A null date marks the selected spinner view with an error icon, red text and a red divider.
     * A chosen date restores the normal colours.
     */
    private fun validSpinnerSelection(textView: TextView, date: Date?): Boolean {
        return activity?.let { activity ->
            if (date == null) {
                ContextCompat.getDrawable(activity, R.drawable.ic_baseline_error_red)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    textView.setError("Cannot be empty", this)
                }
                textView.setTextColor(ContextCompat.getColor(activity, R.color.american_dark_red))
                binding.spinnerDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.american_dark_red))
                false
            } else {
                textView.error = null
                textView.setTextColor(ContextCompat.getColor(activity, R.color.american_stratosphere))
                binding.spinnerDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.american_medium_grey))
                true
            }
        } ?: run {
            textView.error = null
            true
        }
    }

    /**
     * The screen view is tracked on every resume, not just the first display.
     */
    override fun onResume() {
        super.onResume()
        analyticsTrackState()
    }

    private fun analyticsTrackState() {
        EventUtils.trackEvent(Event.ScreenView(Screen.READY_TO_FLY_TEST_RESULT_INFO))
    }

    companion object {
        const val TEST_RESULTS_TAG = "Test results"
        const val TRAVELER_ID = "traveler_id"
        const val IMAGE_STRING = "image_string"
        /**
         * Builds the sheet with both values in its arguments, which `onCreateView` later reads by
         * the same keys.
         */
        @JvmStatic
        fun newInstance(
            travelerId: String,
            imageString: String,
        ): ReadyToTravelHubTestResultsBottomSheet {
            val bottomSheet = ReadyToTravelHubTestResultsBottomSheet()
            val args = Bundle()
            args.putString(TRAVELER_ID, travelerId)
            args.putString(IMAGE_STRING, imageString)
            bottomSheet.arguments = args
            return bottomSheet
        }
    }
}
