/*
 * Collects and checks a traveler's passport details for a reservation, then submits the update and
 * returns a result to the caller. onCreate inflates the data-bound layout, binds it to
 * ValidatePassportViewModel, and feeds the launch extras (plus any scanned PassportData) into that
 * view model. Observers keep the country and state spinners and the green-card and
 * temporary-address validators in step with view model LiveData. onConfirmClicked snapshots the
 * form, has the view model validate every field, and paints errors through
 * processFieldValidationResults and updateOnScreenErrors. Only when nothing is invalid does
 * updateReservation run and watch the update status, ending in succeedAndFinish, a modal message,
 * or an error dialog.
 */
package com.aa.android.international.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.Spinner

import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.international.R
import com.aa.android.international.databinding.ActivityValidatePassportBinding
import com.aa.android.international.model.PassportInfo
import com.aa.android.international.model.PassportRequiredField
import com.aa.android.international.model.PassportRequiredField.COUNTRY_OF_RESIDENCE
import com.aa.android.international.model.PassportRequiredField.GREEN_CARD_EXPIRATION
import com.aa.android.international.model.PassportRequiredField.GREEN_CARD_FIRST
import com.aa.android.international.model.PassportRequiredField.GREEN_CARD_LAST
import com.aa.android.international.model.PassportRequiredField.GREEN_CARD_NATIONALITY
import com.aa.android.international.model.PassportRequiredField.GREEN_CARD_NUMBER
import com.aa.android.international.model.PassportRequiredField.PASSPORT_DATE_OF_BIRTH
import com.aa.android.international.model.PassportRequiredField.PASSPORT_EXPIRATION
import com.aa.android.international.model.PassportRequiredField.PASSPORT_FIRST_NAME
import com.aa.android.international.model.PassportRequiredField.PASSPORT_LAST_NAME
import com.aa.android.international.model.PassportRequiredField.PASSPORT_NATIONALITY
import com.aa.android.international.model.PassportRequiredField.PASSPORT_NUMBER
import com.aa.android.international.model.PassportRequiredField.TEMP_ADDRESS_ADDRESS
import com.aa.android.international.model.PassportRequiredField.TEMP_ADDRESS_CITY
import com.aa.android.international.model.PassportRequiredField.TEMP_ADDRESS_STATE
import com.aa.android.international.model.PassportRequiredField.TEMP_ADDRESS_ZIPCODE
import com.aa.android.international.model.ResidentCardModel
import com.aa.android.international.model.TemporaryAddressModel
import com.aa.android.international.model.UpdateResStatus
import com.aa.android.international.util.PassportAnalyticUtils
import com.aa.android.international.viewModel.PassportStatusViewModel
import com.aa.android.international.viewModel.ValidatePassportViewModel
import com.aa.android.model.AAError
import com.aa.android.model.Codes
import com.aa.android.model.enums.DatePickerType
import com.aa.android.model.international.PassportData
import com.aa.android.model.international.ResidentCard
import com.aa.android.model.messages.AAMessage
import com.aa.android.network.exceptions.AAErrorException
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.ui.american.widget.adapter.CodesSpinnerAdapter
import com.aa.android.util.CanError
import com.aa.android.util.IsValid2
import com.aa.android.util.ViewSwitcherCanError
import com.aa.android.view.widget.AASpinnerAdapter
import com.aa.android.widget.AADatePickerDialog
import com.aa.android.widget.AAModalDialogFragment
import com.aa.android.widget.callout.CalloutMessageType
import com.aa.android.widget.callout.CalloutType
import com.aa.android.widget.callout.CalloutViewModelFactory
import com.aa.android.widget.textview.asCanError

import org.joda.time.DateTime

import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * Form screen backed by ValidatePassportViewModel; every result it returns goes through setResult
 * followed by finish.
 */
class ValidatePassportActivity : AmericanActivity(), Injectable {
    /**
     * Assigned at the start of onCreate; every method below reads it, so none of them may run
     * before onCreate.
     */
    lateinit var binding: ActivityValidatePassportBinding
    lateinit var viewModel: ValidatePassportViewModel
    /**
     * The last observer registered on passportNationality. updatePassportNationalitySelector
     * removes it before adding a new one, so repeated country-code emissions don't pile up
     * observers that each rebuild the spinner.
     */
    private var passportNationalityObserver: Observer<Any?>? = null

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with a null parent and attachToRoot false, which is why the InflateParams lint
        // is suppressed; the binding root then becomes the content view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_validate_passport, null, false)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ValidatePassportViewModel::class.java)
        // The layout variables and lifecycle owner are set before setContentView, so the binding
        // expressions can call the view model and the activity and follow LiveData from the first
        // frame.
        binding.apply {
            viewModel = this@ValidatePassportActivity.viewModel
            activity = this@ValidatePassportActivity
            lifecycleOwner = this@ValidatePassportActivity
        }
        setContentView(binding.root)

        // initialize runs before processInputOnCreate, and the extras are passed through even when
        // they are null.
        viewModel.apply {
            initialize()
            processInputOnCreate(intent.extras)
        }

        // Scanned passport data is applied only when the extras hold a PassportData parcelable
        // under its own key, and only after the regular input has been processed.
        if (intent.extras?.getParcelable<PassportData>(PassportData.getExtraKey()) != null) {
            viewModel.processPhotoScanBundle(intent?.extras)
        }

        // Spinner and validator observers are registered only after the view model has been
        // initialized and fed the extras.
        observeCountryAndStateCodes()

        /**
         * View visibility changes by toggles should just be handled by the view model validators
         */
        observeVisibilityChanges()

        setupOnFocusChangeListeners()

        // The screen-view event is sent only when the passport has no scanned data; its map
        // carries a single flag whose value is the string "true".
        if (!viewModel.passportHasScannedData()) {
            val map: MutableMap<String, Any?> = HashMap()
            map["amr.passport_reservation"] = "true"
            EventUtils.trackEvent(Event.ScreenView(Screen.PASSPORT_VALIDATION, map))
        }
        // The callout styling and the info-icon click are set up last, once the binding and view
        // model exist.
        setUpValidatePassportCallout()
        binding.infoIcon.setOnClickListener { _: View ->
            showInfoDialog()
        }
    }

    /**
     * Each emission of country codes is wrapped as a Codes object and refreshes three spinners.
     * The passport nationality spinner is the exception: it is rebuilt through its own observer
     * and reads the codes from the LiveData's current value rather than from this map.
     */
    fun observeCountryAndStateCodes() {
        viewModel.countryCodesLiveData.observe(
            this
        ) { codesMap: Map<String, String> ->
            val codes = object : Codes<String, String> {
                override fun getMap(): Map<String, String> = codesMap
            }
            updatePassportNationalitySelector()
            updateCountryResidenceSelect(codes)
            updateResidentNationalitySelect(codes)
        }
        // US state codes feed only the temporary-address state spinner.
        viewModel.usStateCodesLiveData.observe(
            this
        ) { codesMap: Map<String, String> ->
            val codes = object : Codes<String, String> {
                override fun getMap(): Map<String, String> = codesMap
            }
            updateStateCodesSelector(codes)
        }
    }

    /**
     * Visibility flags are passed straight back to the view model, so it updates its own
     * validators whenever a field group is shown or hidden.
     */
    fun observeVisibilityChanges() {
        viewModel.showGreenCardFieldGroup.observe(this) {
            viewModel.updateGreenCardValidators(it)
        }
        viewModel.temporaryAddressAreFieldsVisible.observe(this) {
            viewModel.updateTemporaryAddressInUsValidators(it)
        }
    }

    /**
     * The old observer is removed first, so at most one observer from this method is ever
     * registered on passportNationality. Because LiveData delivers its current value to a newly
     * active observer, the spinner is rebuilt on registration and again on every nationality
     * change.
     */
    fun updatePassportNationalitySelector() {
        passportNationalityObserver?.let { viewModel.passportNationality.removeObserver(it) }
        val observer = Observer<Any?> {
            // The start entry has a null key and the saved issuing-country code as its value; the
            // adapter's getPosition uses it to pick the row selected initially.
            val defaultSelectedEntryInList = object : Map.Entry<String?, String?> {
                override val key: String? = null
                override val value: String? = viewModel.editedTravelDocs.passportCountryOfIssue
            }
            // the codes are read from the live data each time the adapter asks for them
            updateCodesSpinner(
                Codes<String, String> { viewModel.countryCodesLiveData.value ?: emptyMap() },
                R.string.select_passport_nationality,
                binding.passportNationalitySelect,
                defaultSelectedEntryInList,
                CodesSpinnerAdapter.CountryCodeFormatter()
            ) { v: String? ->
                viewModel.onPassportNationalityUpdated(v)
            }
        }
        passportNationalityObserver = observer
        viewModel.passportNationality.observe(this@ValidatePassportActivity, observer)
    }

    /**
     * The first call creates a CodesSpinnerAdapter, adding the prompt string when initialItemRes
     * is non-null. Later calls swap in new data through setData instead. Both paths then reset the
     * selection and replace the listener. Any adapter already set on the spinner must be a
     * CodesSpinnerAdapter, or the casts throw ClassCastException.
     */
    @Suppress("SameParameterValue")
    fun updateCodesSpinner(
        codes: Codes<String, String>,
        @StringRes initialItemRes: Int? = null,
        spinner: Spinner,
        defaultEntryInListToSelect: Map.Entry<String?, String?>,
        itemFormatter: AASpinnerAdapter.ItemFormatter<Map.Entry<String, String>> = CodesSpinnerAdapter.DefaultItemFormatter(),
        onItemSelectedAction: (String?) -> Unit
    ) {
        when (spinner.adapter) {
            null -> {
                spinner.adapter =
                    initialItemRes?.let {
                        CodesSpinnerAdapter(
                            this,
                            codes,
                            itemFormatter,
                            CodesSpinnerAdapter.DefaultItemFormatter(),
                            it
                        )
                    } ?: CodesSpinnerAdapter(this, codes, itemFormatter, CodesSpinnerAdapter.DefaultItemFormatter())
            }
            else -> {
                // This path is taken only when an earlier call has already installed the adapter.
                val adapter = spinner.adapter as CodesSpinnerAdapter
                adapter.setData(codes)
            }
        }
        // Both branches leave a CodesSpinnerAdapter in place, so this cast reads back whichever
        // one was created or kept.
        val adapter = spinner.adapter as CodesSpinnerAdapter
        // The selection is set before the new listener is attached.
        spinner.setSelection(
            adapter.getPosition(defaultEntryInListToSelect)
        )
        // The listener is replaced on every call, so only the latest onItemSelectedAction receives
        // selections.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The item is cast to a nullable entry, so a null row passes null to the action.
                // Otherwise the entry's value is passed, the same side that the start entry fills
                // from editedTravelDocs.
                val selectedItem = adapter.getItem(position) as Map.Entry<String, String>?
                onItemSelectedAction(selectedItem?.value)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                // no special handling needed
            }
        }
    }

    /**
     * Country-of-residence spinner: it starts on the stored countryOfResidence, shows the
     * country-region prompt, formats rows as countries, and reports picks to
     * onCountryOfResidenceUpdated.
     */
    fun updateCountryResidenceSelect(codes: Codes<String, String>) {
        val defaultSelectedEntryInList = object : Map.Entry<String?, String?> {
            override val key: String? = null
            override val value: String? = viewModel.editedTravelDocs.countryOfResidence
        }
        updateCodesSpinner(
            codes,
            R.string.select_country_region,
            binding.countryResidenceSelect,
            defaultSelectedEntryInList,
            CodesSpinnerAdapter.CountryCodeFormatter()
        ) { v: String? ->
            viewModel.onCountryOfResidenceUpdated(v)
        }
    }

    /**
     * State spinner: it passes no prompt resource and uses the default item formatter, starting on
     * the stored tempAdrsState.
     */
    fun updateStateCodesSelector(codes: Codes<String, String>) {
        val defaultSelectedEntryInList = object : Map.Entry<String?, String?> {
            override val key: String? = null
            override val value: String? = viewModel.editedTravelDocs.tempAdrsState
        }
        updateCodesSpinner(
            codes,
            null,
            binding.stateSelect,
            defaultSelectedEntryInList
        ) { v: String? ->
            viewModel.onTemporaryAddressStateUpdated(v)
        }
    }

    /**
     * Resident-card nationality spinner: it starts on rcCountryOfIssue and shares the country
     * formatter and the country-region prompt with the residence spinner.
     */
    fun updateResidentNationalitySelect(
        codes: Codes<String, String>
    ) {
        val defaultSelectedEntryInList = object : Map.Entry<String?, String?> {
            override val key: String? = null
            override val value: String? = viewModel.editedTravelDocs.rcCountryOfIssue
        }
        updateCodesSpinner(
            codes,
            R.string.select_country_region,
            binding.residentNationalitySelect,
            defaultSelectedEntryInList,
            CodesSpinnerAdapter.CountryCodeFormatter()
        ) { v: String? ->
            viewModel.onResidentNationalityUpdated(v)
        }
    }

    /**
     * Adds the traveler id from the original passport data to the result; the extra is null when
     * originalPassportData or its passenger is null.
     */
    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode, Intent().putExtra("com.aa.android.extra.traveler.id", viewModel.originalPassportData?.passenger?.id))
        finish()
    }

    /**
     * Back sets RESULT_CANCELED with the same traveler-id extra before finishing, so the caller
     * still learns which traveler was being edited.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED, Intent().putExtra("com.aa.android.extra.traveler.id", viewModel.originalPassportData?.passenger?.id))
        finish()
        super.onBackPressed()
    }

    /**
     * Shows the green-card info layout in a cancelable dialog; its OK button dismisses it, and
     * back dismisses it as well.
     */
    private fun showInfoDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_green_card_info, null)
        val dialog: AlertDialog = AlertDialog.Builder(
            this,
            R.style.MyAlertDialogTheme
        ).setView(view).setCancelable(true).create()
        val btnOk = view.findViewById<Button>(R.id.btnOk)
        btnOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The two date fields open a picker as soon as they gain focus. The two number fields report
     * their current text to the view model on both gaining and losing focus, together with the
     * focus state.
     */
    fun setupOnFocusChangeListeners() {
        binding.passportExpireDateEdit.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) onPassportExpirationDateTap()
                // pop up calendar when focused
            }
        binding.residentCardExpireDateEdit.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) onResidentCardExpirationDateTap()
                // pop up calendar when focused
            }
        binding.passportNumberEdit.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            viewModel.onPassportNumberFieldClicked(binding.passportNumberEdit.text.toString(), hasFocus)
        }
        binding.residentCardNumEdit.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            viewModel.onResidentCardNumberClicked(binding.residentCardNumEdit.text.toString(), hasFocus)
        }
    }

    /**
     * An empty or null stored expiry gives a null time, so the picker opens on today's date;
     * otherwise the stored month-day-year string is parsed to set the starting date.
     */
    fun onPassportExpirationDateTap() {
        showDatePickerDialog(
            dialogType = DatePickerType.PASSPORT_EXPIRY,
            time = if (viewModel.editedTravelDocs.passportExpDate.isNullOrEmpty())
                null
            else
                AADateTimeUtils.fromSabreMonthDayYear(viewModel.editedTravelDocs.passportExpDate)
        ) { y: Int, m: Int, d: Int ->
            viewModel.onPassportExpirationDateSelected(y, m, d)
        }
    }

    /**
     * Same pattern as the expiry picker, but with the DOB picker type and the stored
     * passportDateOfBirth.
     */
    fun onPassportBirthDateTap() {
        showDatePickerDialog(
            dialogType = DatePickerType.DOB,
            time = if (viewModel.editedTravelDocs.passportDateOfBirth.isNullOrEmpty())
                null
            else
                AADateTimeUtils.fromSabreMonthDayYear(viewModel.editedTravelDocs.passportDateOfBirth)
        ) { y: Int, m: Int, d: Int ->
            viewModel.onPassportBirthDateSelected(y, m, d)
        }
    }

    /**
     * Unlike the passport pickers, this one passes rcExpDate to the parser without an empty check
     * and uses the DEFAULT picker type.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun onResidentCardExpirationDateTap() {
        showDatePickerDialog(
            dialogType = DatePickerType.DEFAULT,
            time = AADateTimeUtils.fromSabreMonthDayYear(viewModel.editedTravelDocs.rcExpDate)
        ) { y, m, d -> viewModel.onResidentExpirationDateSelected(y, m, d) }
    }

    /**
     * Snapshots the form, validates it through the view model, shows every field's result, and
     * submits only when no field came back invalid.
     */
    fun onConfirmClicked() {
        val passportInfo = PassportInfo(
            firstName = binding.passportFirstNameEdit.text.toString(),
            lastName = binding.passportLastNameEdit.text.toString(),
            middleName = binding.passportMiddleNameEdit.text.toString(),
            documentNumber = binding.passportNumberEdit.text.toString()
        )

        // The resident-card model is built only while residentFirstNameEdit is visible; otherwise
        // null is passed as greenCard.
        val residentCardModel = when (binding.residentFirstNameEdit.visibility) {
            View.VISIBLE -> ResidentCardModel(object : ResidentCard {
                override fun getResidentFirstName() = binding.residentFirstNameEdit.text.toString()
                override fun getResidentLastName() = binding.residentLastNameEdit.text.toString()
                override fun getResidentMiddleName() = binding.residentMiddleNameEdit.text.toString()
                override fun getResidentDocumentNumber() = binding.residentCardNumEdit.text.toString()
                override fun getResidentExpireDate() = DateTime()
                override fun getResidentExpireDateFormatted() = ""
                override fun getResidentIssuingCountryCode() = ""
                override fun setResidentFirstName(residentFirstName: String?) {}
                override fun setResidentLastName(residentLastName: String?) {}
                override fun setResidentMiddleName(residentMiddleName: String?) {}
                override fun setResidentDocumentNumber(rcDocumentNumber: String?) {}
                override fun setResidentExpireDate(rcExpDate: DateTime?) {}
                override fun setResidentIssuingCountryCode(rcCountryOfIssue: String?) {}
            })
            else -> null
        }

        // The temporary address is included only while addressUsLayout is visible; province and
        // countryCode are passed as empty strings.
        val temporaryAddressModel = when (binding.addressUsLayout.visibility) {
            View.VISIBLE -> TemporaryAddressModel(
                province = "",
                city = binding.cityEdit.text.toString(),
                countryCode = "",
                zipCode = binding.zipcodeEdit.text.toString(),
                addressLine1 = binding.addressEdit.text.toString()
            )
            else -> null
        }

        // Returns one IsValid2 per field that the view model checks; the keys decide which fields
        // processFieldValidationResults touches.
        val fieldValidationResults: Map<PassportRequiredField, IsValid2> = viewModel.validateAllFields(
            passportInfo = passportInfo,
            greenCard = residentCardModel,
            temporaryAddressModel = temporaryAddressModel
        )

        // Only an explicit isValid of false counts as invalid; a missing or null validator does
        // not block submission.
        val invalidFields = mutableListOf<PassportRequiredField>().apply {
            fieldValidationResults.keys.forEach { field ->
                if (fieldValidationResults[field]?.isValid == false) {
                    add(field)
                }
            }
        }

        // Results are painted before the submit decision, so valid fields have their errors
        // cleared even when another field fails.
        processFieldValidationResults(fieldValidationResults)

        // An empty list means every checked field passed, so the update request is sent.
        if (invalidFields.isEmpty()) {
            updateReservation()
        }
    }

    /**
     * Maps each field's result to its label and error views. Passport fields use the enabled or
     * disabled label style depending on isInEditMode; the country-of-residence, green-card and
     * address fields always use PassportDetail_TextView.
     */
    fun processFieldValidationResults(fieldValidationResults: Map<PassportRequiredField, IsValid2>) {
        // A null isInEditMode counts as not editing, so the disabled style is chosen.
        val style = if (viewModel.isInEditMode.value == true) { R.style.PassportDetail_TextView }
        else { R.style.PassportDetail_TextView_Disabled }
        fieldValidationResults.keys.forEach { field ->
            val validator = fieldValidationResults[field]
            when (field) {
                PASSPORT_FIRST_NAME -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            style,
                            binding.passportFirstNameLabel.asCanError(),
                            binding.passportFirstNameError
                        )
                    }

                }
                PASSPORT_LAST_NAME -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            style,
                            binding.passportLastNameLabel.asCanError(),
                            binding.passportLastNameError
                        )
                    }
                }
                PASSPORT_NUMBER -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            style,
                            binding.passportNumberLabel.asCanError(),
                            binding.passportNumberError
                        )
                    }
                }
                // Date and select fields have no error text view. The label is styled in one call,
                // and a second call with style 0 flips the divider to its error variant through
                // ViewSwitcherCanError.
                PASSPORT_DATE_OF_BIRTH -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            style,
                            binding.passportBirthDateLabel.asCanError()
                        )
                        updateOnScreenErrors(
                            it,
                            0,
                            ViewSwitcherCanError(binding.passportBirthDateSelectDivider, binding.passportBirthDateSelectDividerError)
                        )
                    }
                }
                PASSPORT_EXPIRATION -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            style,
                            binding.passportExpireDateLabel.asCanError()
                        )
                        updateOnScreenErrors(
                            it,
                            0,
                            ViewSwitcherCanError(binding.passportExpireDateSelectDivider, binding.passportExpireDateSelectDividerError)
                        )
                    }
                }
                PASSPORT_NATIONALITY -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            style,
                            binding.passportNationalityLabel.asCanError()
                        )
                        updateOnScreenErrors(
                            it,
                            0,
                            ViewSwitcherCanError(binding.passportNationalitySelectDivider, binding.passportNationalitySelectDividerError)
                        )
                    }
                }
                COUNTRY_OF_RESIDENCE -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            R.style.PassportDetail_TextView,
                            binding.countryResidenceLabel.asCanError()
                        )
                        updateOnScreenErrors(
                            it,
                            0,
                            ViewSwitcherCanError(binding.countryResidenceSelectDivider, binding.countryResidenceSelectError)
                        )
                    }
                }

                GREEN_CARD_FIRST -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            R.style.PassportDetail_TextView,
                            binding.residentFirstNameLabel.asCanError(),
                            binding.residentFirstNameError
                        )
                    }
                }
                GREEN_CARD_LAST -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            R.style.PassportDetail_TextView,
                            binding.residentLastNameLabel.asCanError(),
                            binding.residentLastNameError
                        )
                    }
                }
                GREEN_CARD_NUMBER -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            R.style.PassportDetail_TextView,
                            binding.residentCardNumLabel.asCanError(),
                            binding.residentCardNumError
                        )
                    }
                }
                GREEN_CARD_EXPIRATION -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            R.style.PassportDetail_TextView,
                            binding.residentCardExpireDateLabel.asCanError()
                        )
                        updateOnScreenErrors(
                            it,
                            0,
                            ViewSwitcherCanError(binding.residentCardExpireDateSelectDivider, binding.residentCardExpireDateSelectDividerError)
                        )
                    }
                }
                GREEN_CARD_NATIONALITY -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            R.style.PassportDetail_TextView,
                            binding.residentNationalityLabel.asCanError()
                        )
                        updateOnScreenErrors(
                            it,
                            0,
                            ViewSwitcherCanError(binding.residentNationalitySelectDivider, binding.residentNationalitySelectDividerError)
                        )
                    }
                }
                TEMP_ADDRESS_ADDRESS -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            R.style.PassportDetail_TextView,
                            binding.addressLabel.asCanError(),
                            binding.addressError
                        )
                    }
                }
                TEMP_ADDRESS_CITY -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            R.style.PassportDetail_TextView,
                            binding.cityLabel.asCanError(),
                            binding.cityError
                        )
                    }
                }
                TEMP_ADDRESS_STATE -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            R.style.PassportDetail_TextView,
                            binding.stateLabel.asCanError()
                        )
                        updateOnScreenErrors(
                            it,
                            0,
                            ViewSwitcherCanError(binding.stateSelectDivider, binding.stateSelectDividerError)
                        )
                    }
                }
                TEMP_ADDRESS_ZIPCODE -> {
                    validator?.let {
                        updateOnScreenErrors(
                            it,
                            R.style.PassportDetail_TextView,
                            binding.zipcodeLabel.asCanError(),
                            binding.zipcodeError
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * A valid result clears every element. A popup error shows one dialog per call and clears the
     * elements. Any other error sets the message on each element. For example, a popup error on a
     * label and an error text view shows the dialog once and clears both. The shown flag is local
     * to one call, and processFieldValidationResults makes two calls for date and select fields.
     */
    fun updateOnScreenErrors(validator: IsValid2, @StyleRes style: Int, vararg elements: CanError) {
        var shown = false
        elements.forEach { element ->
            if (validator.isValid) {
                element.clearError(style)
            } else if (validator.isPopupError) {
                if (!shown) {
                    dialogs.show(
                        validator.title,
                        validator.message,
                        null
                    )
                    shown = true
                }
                element.clearError(style)
            } else {
                element.setError(validator.message)
            }
        }
    }

    /**
     * Shows a progress dialog, logs the attempt, and observes the LiveData the view model returns
     * for this request.
     */
    fun updateReservation() {
        dialogs.showProgressDialog(this, getString(R.string.validating_passport))

        val eventObject = viewModel.buildAnalyticsObjectForUpdateReservationEvent()
        EventUtils.trackEvent(Event.Log(LogType.PASSPORT_UPDATING_RESERVATION, eventObject))

        // A new observer is attached on each confirm; None statuses leave the progress dialog up.
        viewModel.updateReservation().observe(this) { status ->
            if (status !is UpdateResStatus.None) {
                dialogs.dismissProgressDialog(this)
                val eventObjectForResult = viewModel.buildAnalyticsObjectForUpdateReservationResultEvent(status)

                if (!eventObjectForResult.isNullOrEmpty()) {
                    EventUtils.trackEvent(Event.Log(LogType.PASSPORT_UPDATE_RESERVATION_RESULT, eventObjectForResult))
                }
            }

            // When a Success status has neither the success flag nor messages, nothing follows
            // apart from the dismissal above.
            if (status is UpdateResStatus.Success) {
                if (status.resResponse?.fields?.isUpdateResSuccess == true) {
                    succeedAndFinish()
                } else if (status.resResponse?.fields?.messages?.isNotEmpty() == true) {
                    // The response's messages are merged into one title and message pair for the
                    // modal.
                    val messages = AAMessage.toSingleTitleAndMessage(status.resResponse!!.fields)
                    val builder: AAModalDialogFragment.Builder = AAModalDialogFragment.Builder(this)
                        .withTitle(messages.first)
                        .withMessage(messages.second)
                        .addButton(getString(android.R.string.ok)) { dialog: DialogInterface?, _: Int ->
                            dialog?.dismiss()
                            // A locked reservation finishes with result 906, the same code
                            // onActivityResult passes through for request 790.
                            if (status.resResponse?.fields?.isReservationLocked == true) {
                                finishWithResult(906)
                            }
                            if (status.resResponse?.fields?.isPassportMismatch == true) {
                                // The mismatch counter is incremented with postValue only when it
                                // already holds a value; a null value is left as is.
                                viewModel.passportMismatchFailures.apply {
                                    var updatedValue = value
                                    updatedValue?.let {
                                        updatedValue = updatedValue!! + 1
                                        postValue(updatedValue)
                                    }
                                }
                            }
                        }
                    builder.show(supportFragmentManager, "com.aa.android.fragment.modal_dialog")

                    val eventObjectForModal =
                        viewModel.buildAnalyticsObjectForModal(
                            errorTitle = messages.first,
                            errorMessage = messages.second,
                            errorCode = status.resResponse?.fields?.messages?.firstOrNull()?.first ?: ""
                        )
                    EventUtils.trackEvent(Event.Log(LogType.PASSPORT_UPDATE_RESERVATION_RESULT, eventObjectForModal))
                }
            } else if (status is UpdateResStatus.Error) {
                // A null throwable shows no dialog; the progress dialog was already dismissed
                // above because the status was not None.
                val throwable = status.error
                if (throwable != null) {
                    dialogs.dismissProgressDialog(this)
                    // The throwable is wrapped so that its title and message can fill the modal.
                    val aaError: AAError = AAErrorException.wrap(throwable).aaError
                    AAModalDialogFragment.Builder(this)
                        .withTitle(aaError.title)
                        .withMessage(aaError.message)
                        .addButton(getString(android.R.string.ok)
                        ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                        .show(supportFragmentManager, "com.aa.android.fragment.modal_dialog")
                }
            }
        }
    }

    /**
     * Success returns RESULT_OK with the view model's finishing intent, which finishActivity tags
     * with the double-check flag.
     */
    fun succeedAndFinish() {
        finishActivity(RESULT_OK, viewModel.buildIntentToFinish())
    }

    /**
     * Opens an AADatePickerDialog on the given time, or on now when time is null, unless the
     * activity is finishing. Calendar months are zero-based, and both the start month and the
     * picked month pass through unchanged. For example, 15 March 2030 opens with year 2030, month
     * 2 and day 15, and a pick of that date calls onDateSelected(2030, 2, 15).
     */
    fun showDatePickerDialog(
        onDateCanceled: (() -> Unit)? = null,
        dialogType: DatePickerType,
        time: DateTime? = null,
        onDateSelected: ((Int, Int, Int) -> Unit)? = null
    ) {
        // Showing a dialog on a finishing activity is skipped.
        if (isFinishing) {
            return
        }
        val dateTime = time ?: DateTime.now()
        // The Joda DateTime is turned into a Calendar with Locale.US to read its year, month and
        // day fields.
        val calendar = dateTime.toCalendar(Locale.US)

        val onDateSetListener = object : AADatePickerDialog.OnDateSetListener {
            // Cancel and set are routed to the optional callbacks; a null callback makes that
            // event a no-op.
            override fun onCancel(dialog: DialogInterface?) {
                onDateCanceled?.invoke()
            }

            override fun onDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                onDateSelected?.invoke(year, month, dayOfMonth)
            }
        }
        AADatePickerDialog(this, onDateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            dialogType, null, null).show()
    }

    /**
     * The edit-button tap is tracked as a PASSPORT_VALIDATION screen view with an action map from
     * PassportAnalyticUtils.
     */
    fun goToPassportVerifyOptions() {
        val eventObject: Map<String, Any?> = PassportAnalyticUtils.buildTrackActionObject(
            PassportAnalyticUtils.EventCategory.DYNAMIC_CONTENT, PassportAnalyticUtils.EventName.EDIT_BUTTON,
            PassportAnalyticUtils.EventAction.CLICK, PassportAnalyticUtils.ScreenName.PASSPORT_VALIDATION
        )
        EventUtils.trackEvent(Event.ScreenView(Screen.PASSPORT_VALIDATION, eventObject))
        // RESULT_MORE_OPTIONS tells the caller to return to the verify options. The traveler id
        // goes with it, and the double-check flag is not added.
        finishWithResult(PassportStatusViewModel.RESULT_MORE_OPTIONS)
    }

    /**
     * For request 790, RESULT_OK finishes as a success, and 906 is passed back with an empty
     * intent plus the double-check flag. Other result codes for 790 are ignored, and other request
     * codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            790 -> when (resultCode) {
                RESULT_OK -> succeedAndFinish()
                906 -> finishActivity(resultCode, Intent())
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * This overload takes a result code and data, not a request code. It adds the
     * double-check-viewed flag to the given intent before setting it as the result and finishing.
     */
    fun finishActivity(resultCode: Int, data: Intent) {
        setResult(resultCode, data.putExtra("com.aa.android.extra.double_check_passport_info", viewModel.wasDoubleCheckPopupViewed()))
        finish()
    }

    /**
     * Fills the callout with a body-only alert message, then sets its left pane background to a
     * color drawable and its body text to a fixed color.
     */
    fun setUpValidatePassportCallout() {
        binding.passportValidateCallout.updateContent(
            CalloutViewModelFactory().createStandardMessageCallout(
                CalloutType.ALERT, CalloutMessageType.BodyOnly(getString(R.string.check_passport_information)))
        )
        binding.passportValidateCallout.mBinding.calloutLeftPaneGroup.background = resources.getDrawable(
            R.color.systemOrange)

        binding.passportValidateCallout.mBinding.calloutBodyText.setTextColor(getColor(
            R.color.american_vantablack
        ))
    }
}
