/*
 * Collects a traveler's vaccine dose details in a bottom sheet and submits them through a
 * fragment-scoped view model. The factory method stores the traveler id and image string as
 * arguments. onCreateView reads them, loads the traveler's document, builds the brand lists from
 * the approved vaccines, and watches the loading spinner and dismiss signals. onViewCreated wires
 * the dropdowns, the date pickers and the text watchers that clear field errors. A Verify tap
 * checks every field, stores Dose values in the view model and, when nothing failed, posts the
 * document and watches once for an API failure dialog. The field listeners share state through the
 * selectedDate1/selectedDate2 locals they capture, and onCreateView must run before onViewCreated
 * because the view models are lateinit.
 */
package com.aa.android.readytotravelhub.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.databinding.VaccineInfoBottomSheetFragmentBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubVaccineResultsViewModel
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.data2.entity.readytotravelhub.request.Dose
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/**
 * Must be created through newInstance, because onCreateView calls requireArguments, which throws
 * when no arguments were set.
 */
class VaccineInfoBottomSheet : BottomSheetDialogFragment(), Injectable {
    /**
     * Set in onCreate and used only to show the failure dialog; it stays null until onCreate runs.
     */
    private var fragmentActivity: AmericanActivity? = null

    /**
     * Filled by injection through Injectable and needed before onCreateView builds both view
     * models.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var binding: VaccineInfoBottomSheetFragmentBinding
    /**
     * Activity-scoped, so it holds state shared with the hub screens, such as the upload token
     * passed when posting.
     */
    private lateinit var sharedViewModel: ReadyToFlyHubPassengerStatusViewModel
    private lateinit var viewModel: ReadyToTravelHubVaccineResultsViewModel

    // 14 days in milliseconds
    private val fourteenDays = 1209600000L

    // 17 days in milliseconds
    private val seventeenDays = 1468800000L
    /**
     * Backs the first brand dropdown with each approved vaccine name once. dose2 backs the second
     * dropdown with only the names that have a second dose, and it also decides whether the
     * second-dose section is shown.
     */
    private val dose1 = arrayListOf<String>()
    private val dose2 = arrayListOf<String>()
    /**
     * Ensures the failure observer is registered only once, so repeated Verify taps do not stack
     * observers that would each open the same dialog.
     */
    private var failureObserved = false


    /**
     * Posts only when createVaccineDocument returns a document, but the failure observer is
     * attached on the first call either way. It observes with the fragment itself as owner rather
     * than the view lifecycle.
     */
    private fun verify() {
        val vaccineDocument = viewModel.createVaccineDocument()
        vaccineDocument?.let {
            viewModel.postVaccineResult(
                vaccineDocument,
                sharedViewModel.vaccineDocumentsUploadedToken
            )
        }
        if (failureObserved) return
        failureObserved = true
        viewModel.vaccineResponseApiFailure.observe(this) { response ->
            val buttonList = arrayListOf<String>()
            // The primary name is added first, so when it is present it is index 0 in the dialog
            // callback below.
            response?.primaryButton?.name?.let { name -> buttonList.add(name) }
            response?.secondaryButton?.name?.let { name -> buttonList.add(name) }
            fragmentActivity?.dialogs?.show(
                MwsIconType.ALERT,
                response?.title,
                response?.message,
                null,
                false,
                buttonList
            ) { di: DialogInterface, i: Int ->
                if (i == 0) {
                    // navigationType is nullable, and Kotlin's String?.equals returns false for
                    // null, so a missing type falls through to dismiss().
                    if (response?.primaryButton?.navigationType.equals("playStore")) {
                        response?.primaryButton?.action?.let { action ->
                            ReadyToTravelHubUtil.goToPlayStore(
                                action
                            )
                        }
                    } else {
                        dismiss()
                    }
                } else {
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity is not an AmericanActivity.
        fragmentActivity = requireActivity() as AmericanActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, while the next line scopes the shared model to the activity, so
        // the two models live for different lengths of time.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            ReadyToTravelHubVaccineResultsViewModel::class.java
        )
        sharedViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ReadyToFlyHubPassengerStatusViewModel::class.java]

        // Without a traveler id, the view model is not given a traveler document.
        requireArguments().getString(TRAVELER_ID)?.let {
            viewModel.updateWithTraveler(ReadyToTravelHubManager.getIndividualTravellerDoc(it))
        }
        // Stores null when the argument is absent.
        viewModel.imageString.value = requireArguments().getString(IMAGE_STRING)

        // Deduplicates by name against dose1 only. For example, [A(second), B(single), A(second)]
        // gives dose1 = [A, B] and dose2 = [A]. A name first seen without a second dose is never
        // added to dose2 later.
        ReadyToTravelHubManager.approvedVaccinesList.forEach {
            if (it.hasSecondDose && !dose1.contains(it.vaccineName)) {
                dose2.add(it.vaccineName)
                dose1.add(it.vaccineName)
            } else if (!it.hasSecondDose && !dose1.contains(it.vaccineName)) {
                dose1.add(it.vaccineName)
            }
        }

        // Forces the sheet fully open when shown, so the whole form is visible instead of the
        // collapsed peek height.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet)
                    .setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        // Checking isAdded before show avoids adding the same dialog fragment twice.
        viewModel.showLoadingSpinner.observe(viewLifecycleOwner) {
            if (it) {
                if (!viewModel.loadingSpinner.isAdded) {
                    activity?.let { safeActivity ->
                        safeActivity.supportFragmentManager?.let { fragmentManager ->
                            viewModel.loadingSpinner.show(
                                fragmentManager,
                                VACCINE_RESULTS_TAG
                            )
                        }
                    }
                }
            } else {
                // Hiding a spinner that was showing also signals the sheet to close, so a finished
                // request dismisses the form. postValue delivers the signal on the main thread
                // afterwards.
                if (viewModel.loadingSpinner.isAdded) {
                    viewModel.loadingSpinner.dismissAllowingStateLoss()
                    viewModel.dismissBottomSheet.postValue(true)
                }
            }
        }
        // Closes the sheet and logs the upload reports screen view, the same as the back arrow
        // does.
        viewModel.dismissBottomSheet.observe(viewLifecycleOwner) { isDismissable ->
            if (isDismissable) {
                dismiss()
                ReadyToTravelHubUploadReportsFragment.analyticsTrackState()
            }
        }
        // The binding is attached to this view in onViewCreated.
        return inflater.inflate(R.layout.vaccine_info_bottom_sheet_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = VaccineInfoBottomSheetFragmentBinding.bind(view)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // UTC midnight of today in milliseconds. The two selected dates start at 0L, which means
        // no date has been picked, and are captured and changed by the click listeners below.
        val today = MaterialDatePicker.todayInUtcMilliseconds()
        var selectedDate1 = 0L
        var selectedDate2 = 0L

        binding.backArrow.setOnClickListener {
            dismissOnBackClick(it)
        }
        val adapter1 = ArrayAdapter(
            requireActivity(),
            android.R.layout.select_dialog_item,
            dose1
        )
        binding.input1.threshold = 0
        binding.input1.setAdapter(adapter1)

        val adapter2 = ArrayAdapter(
            requireActivity(),
            android.R.layout.select_dialog_item,
            dose2
        )
        binding.input2.threshold = 0
        binding.input2.setAdapter(adapter2)

        // Runs whenever the brand dropdown closes, whether or not a brand was picked.
        binding.input1.setOnDismissListener {
            onFirstInputDismissed()
        }

        // These four watchers only clear an error once text is entered. Emptying a field does not
        // bring the error back until Verify is tapped again.
        binding.site1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.tvSite1.error = null
                    binding.tvSite1.hint = getString(R.string.vaccination_site)
                }
            }
        })

        binding.lot1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.tvLot1.error = null
                    binding.tvLot1.hint = getString(R.string.vaccination_lot_number)
                }
            }
        })

        binding.site2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.tvSite2.error = null
                    binding.tvSite2.hint = getString(R.string.vaccination_site)
                }
            }
        })

        binding.lot2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.tvLot2.error = null
                    binding.tvLot2.hint = getString(R.string.vaccination_lot_number)
                }
            }
        })

        binding.input2.setOnDismissListener {
            onSecondInputDismissed()
        }
        // The first dose may only be on or before today minus 14 days. For example, today =
        // 1,700,000,000,000 allows up to 1,698,790,400,000, and the picker opens on that date.
        binding.date1.setOnClickListener {
            val builder = CalendarConstraints.Builder()
                .setValidator(
                    DateValidatorPointBackward.before(
                        today - fourteenDays
                    )
                )
            val datePicker =
                MaterialDatePicker.Builder.datePicker()
                    .setCalendarConstraints(
                        builder
                            .build()
                    )
                    .setSelection(
                        today - fourteenDays
                    )
                    .setTheme(R.style.DatePickerTheme)
                    .setTitleText(getString(R.string.select_date))
                    .build()
            // The listener is added right after show, before the user can tap a button, and it
            // overwrites selectedDate1 on each confirmation.
            datePicker.show(parentFragmentManager, "tag")
            datePicker.addOnPositiveButtonClickListener { date: Long ->
                binding.date1.setText(datePicker.headerText)
                selectedDate1 = date
                binding.tvDate.error = null
                binding.tvDate.hint = getString(R.string.hint_date)
            }
        }

        binding.date2.setOnClickListener {
            // Both checks are needed because choosing a brand resets the date1 text to the
            // placeholder but leaves selectedDate1 holding the old value.
            if (selectedDate1 == 0L || binding.date1.text?.toString().equals(getString(R.string.select_date), true)) {
                // A blank error flags the field while the hint carries the message text.
                binding.tvDate.error = " "
                binding.tvDate.hint = getString(R.string.error_hint_date)
            } else {
                val builder = CalendarConstraints.Builder()
                // Allows second-dose dates from the first date plus 17 days up to today minus 14
                // days. If the first date is later than today minus 31 days, no date satisfies
                // both rules.
                val constraintsBuilder = CompositeDateValidator.allOf(
                    listOf(
                        DateValidatorPointForward.from(selectedDate1 + seventeenDays),
                        DateValidatorPointBackward.before(
                            today - fourteenDays
                        )
                    )
                )
                builder.setValidator(constraintsBuilder)
                val datePicker =
                    MaterialDatePicker.Builder.datePicker()
                        .setCalendarConstraints(builder.build())
                        .setSelection(selectedDate1 + seventeenDays)
                        .setTitleText(getString(R.string.select_date))
                        .setTheme(R.style.DatePickerTheme)
                        .build()
                datePicker.show(parentFragmentManager, "tag")
                datePicker.addOnPositiveButtonClickListener { date: Long ->
                    binding.date2.setText(datePicker.headerText)
                    selectedDate2 = date
                    binding.tvDate2.error = null
                    binding.tvDate2.hint = getString(R.string.hint_date)
                }
            }
        }

        // Passes the dates held at the moment of the tap.
        binding.btVerify.setOnClickListener {
            onVerifyClick(selectedDate1, selectedDate2, it)
        }
        // Logs a screen view each time the view is created.
        analyticsTrackState()
    }

    private fun analyticsTrackState() {
        EventUtils.trackEvent(Event.ScreenView(Screen.READY_TO_FLY_VACCINATION_INFO))
    }

    override fun getTheme(): Int {
        return R.style.vaccineInfoBottomSheet
    }

    /**
     * The view parameter is not read.
     */
    private fun dismissOnBackClick(it: View) {
        dismiss()
        ReadyToTravelHubUploadReportsFragment.analyticsTrackState()
    }

    /**
     * Resets the date text on every close, so changing the brand forces the first date to be
     * picked again. The second section stays visible while no brand is chosen or the brand has a
     * second dose. For example, a single-dose brand hides frame2, and its fields are then skipped
     * by onVerifyClick.
     */
    private fun onFirstInputDismissed() {
        binding.date1.setText(getString(R.string.select_date))
        if (!binding.input1.text.toString().equals(getString(R.string.select_vaccine_brand))) {
            binding.menu.error = null
            binding.menu.hint = getString(R.string.hint_brand)
        }
        if (binding.input1.text.toString().equals(getString(R.string.select_vaccine_brand)) || dose2.contains(
                binding.input1.text.toString()
            )
        ) {
            binding.frame2.visibility = View.VISIBLE
        } else {
            binding.frame2.visibility = View.GONE
        }
    }

    private fun onSecondInputDismissed() {
        if (!binding.input2.text.toString().equals(getString(R.string.select_vaccine_brand))) {
            binding.menu2.error = null
            binding.menu2.hint = getString(R.string.hint_brand)
        }
    }

    /**
     * Checks every field instead of stopping at the first failure, so all invalid fields are
     * marked at once. firstDose is stored even when errors are found, and formatDate receives 0L
     * if no date was picked.
     */
    private fun onVerifyClick(firstDoseDate: Long, secondDoseDate: Long, view: View) {
        var error = false
        if (binding.input1.text?.toString()
                .equals(getString(R.string.select_vaccine_brand), true)
        ) {
            binding.menu.error = " "
            binding.menu.hint = getString(R.string.error_hint)
            error = true
        }
        if (binding.date1.text?.toString().equals(getString(R.string.select_date), true)) {
            binding.tvDate.error = " "
            binding.tvDate.hint = getString(R.string.error_hint_date)
            error = true
        }
        if (binding.site1.text.isNullOrEmpty()) {
            binding.tvSite1.error = " "
            binding.tvSite1.hint = getString(R.string.error_hint_site)
            error = true
        }
        if (binding.lot1.text.isNullOrEmpty()) {
            binding.tvLot1.error = " "
            binding.tvLot1.hint = getString(R.string.error_hint_lot)
            error = true
        }
        viewModel.firstDose.value =
            Dose(
                viewModel.formatDate(firstDoseDate),
                binding.input1.text.toString(),
                binding.site1.text.toString(),
                binding.lot1.text.toString()
            )
        // The second dose is validated and stored only while its section is visible.
        if (binding.frame2.visibility == View.VISIBLE) {
            if (binding.input2.text?.toString()
                    .equals(getString(R.string.select_vaccine_brand), true)
            ) {
                binding.menu2.error = " "
                binding.menu2.hint = getString(R.string.error_hint)
                error = true
            }
            if (binding.date2.text?.toString().equals(getString(R.string.select_date), true)) {
                binding.tvDate2.error = " "
                binding.tvDate2.hint = getString(R.string.error_hint_date)
                error = true
            }
            if (binding.site2.text.isNullOrEmpty()) {
                binding.tvSite2.error = " "
                binding.tvSite2.hint = getString(R.string.error_hint_site)
                error = true
            }
            if (binding.lot2.text.isNullOrEmpty()) {
                binding.tvLot2.error = " "
                binding.tvLot2.hint = getString(R.string.error_hint_lot)
                error = true
            }
            viewModel.secondDose.value =
                Dose(
                    viewModel.formatDate(secondDoseDate),
                    binding.input2.text.toString(),
                    binding.site2.text.toString(),
                    binding.lot2.text.toString()
                )
        }
        // Submits only when every visible field passed.
        if (!error) {
            verify()
        }
    }

    companion object {
        /**
         * Used as the fragment tag for the loading spinner.
         */
        const val VACCINE_RESULTS_TAG = "Vaccine results"
        const val TRAVELER_ID = "traveler_id"
        const val IMAGE_STRING = "image_string"

        @JvmStatic
        fun newInstance(travelerId: String, imageString: String): VaccineInfoBottomSheet {
            return VaccineInfoBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(TRAVELER_ID, travelerId)
                    putString(IMAGE_STRING, imageString)
                }
            }
        }
    }
}
