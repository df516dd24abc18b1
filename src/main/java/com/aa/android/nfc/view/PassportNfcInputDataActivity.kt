/*
 * Collects a passport number, expiration date and date of birth on one screen, then sends the
 * traveler either to an NFC chip scan or straight to manual passport validation. The activity
 * binds its layout to PassportNfcInputDataViewModel, which holds the field values, the validation
 * results, and the traveler and flight data parsed from the launching intent. Text edits and
 * picker choices go into that view model, and field error states are painted from it. Results from
 * launched screens come back through onActivityResult, where the view model maps each one to a
 * PassportInputFlowRequest that opens validation, closes this screen with the result, or defers to
 * the superclass.
 */
package com.aa.android.nfc.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.international.R
import com.aa.android.international.databinding.PassportNfcInputLayoutBinding
import com.aa.android.international.model.TravelerModel
import com.aa.android.international.util.PassportAnalyticUtils
import com.aa.android.international.util.PassportAnalyticUtils.ScreenName
import com.aa.android.international.view.ValidatePassportActivity
import com.aa.android.international.viewModel.PassportStatusViewModel
import com.aa.android.model.enums.DatePickerType
import com.aa.android.model.reservation.FlightData
import com.aa.android.nfc.model.PassportInputDate
import com.aa.android.nfc.model.PassportInputFlowRequest
import com.aa.android.nfc.validation.NfcInputFieldValidator.Type
import com.aa.android.nfc.viewmodel.PassportNfcInputDataViewModel
import com.aa.android.ui.american.coaching.CoachingDialogFragment
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.widget.AADatePickerDialog
import com.aa.android.widget.textview.asCanError
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTime

class PassportNfcInputDataActivity : AmericanActivity(), Injectable {
    /**
     * Assigned in onCreate, as is binding; reading either before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PassportNfcInputDataViewModel
    lateinit var binding: PassportNfcInputLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.passport_nfc_input_layout, null, false)
        // viewModelFactory is not declared here and comes from the superclass; scoping the
        // provider to this activity keeps the same view model, and so the entered values, across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[PassportNfcInputDataViewModel::class.java]
        binding.viewModel = viewModel
        binding.activity = this
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh the
        // views.
        binding.lifecycleOwner = this
        setContentView(binding.root)
        // The three setup calls only register listeners and observers; parseExtras then loads the
        // intent's traveler and flight data into the view model.
        setupStrings()
        setupPassportNumber()
        setupCoachingScreens()
        viewModel.parseExtras(intent.extras)
        //Track Screen view Analytics
        EventUtils.trackEvent(Event.ScreenView(
                ScreenName.PASSPORT_KEY.screen,
                PassportAnalyticUtils.buildTrackStateObject(ScreenName.PASSPORT_KEY)))
    }

    fun setupStrings() {
        // The spinner stays up until loadStringsState emits true; a false emission leaves it
        // showing, and the ?. covers showSpinner returning null.
        val progress = dialogs.showSpinner(R.string.loading)
        viewModel.loadStringsState.observe(this, {
            if (it) progress?.dismiss()
        })
        viewModel.loadStrings()
    }

    fun setupPassportNumber() {
        binding.nfcInputPassportNumberInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The whole current text is pushed on every edit, so the view model always
                    // holds the latest passport number.
                    viewModel.updatePassportNumber(it.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Each focus change passes the new focus state to maskifyPassportNumber.
        binding.nfcInputPassportNumberInput.setOnFocusChangeListener { _, hasFocus ->
            viewModel.maskifyPassportNumber(hasFocus)
        }
    }

    fun showDatePickerDialog(dateListener: AADatePickerDialog.OnDateSetListener,
                       dialogType: DatePickerType,
                       dateTime: DateTime?) {
        // A null date opens the picker on today; Calendar.MONTH is zero-based, so 5 March yields
        // 2, which is the base the picker expects.
        val dateToShow = (dateTime ?: DateTime.now()).toCalendar(Locale.US)
        val pickerDialog = AADatePickerDialog(
                this,
                dateListener,
                dateToShow[Calendar.YEAR],
                dateToShow[Calendar.MONTH],
                dateToShow[Calendar.DAY_OF_MONTH],
                dialogType,
                null,
                null
        )
        pickerDialog.show()
    }

    fun onExpirationDateClicked() {
        // The date fields open a dialog instead of taking typed text, so any keyboard left open
        // from the passport number field is closed first.
        hideKeyboard()
        showDatePickerDialog(object : AADatePickerDialog.OnDateSetListener{
            override fun onCancel(dialog: DialogInterface?) {
            }

            override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                // The picker's month is zero-based: choosing March gives monthOfYear 2, stored as
                // month 3.
                viewModel.expirationDateInput.value = PassportInputDate(year, monthOfYear + 1, dayOfMonth)
            }
        },
                DatePickerType.PASSPORT_EXPIRY, viewModel.getDateTimeForExpirationFieldInput())
    }

    fun onDobDateClicked() {
        hideKeyboard()
        showDatePickerDialog(object : AADatePickerDialog.OnDateSetListener{
            override fun onCancel(dialog: DialogInterface?) {
            }

            override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                viewModel.dobDateInput.value = PassportInputDate(year, monthOfYear +1, dayOfMonth)
            }
        },
                DatePickerType.DOB, viewModel.getDateTimeForDobFieldInput())
    }

    fun setupCoachingScreens() {
        viewModel.shouldShowCoachingScreensOnLoad.observe(this, { shouldShowScreens ->
            if (shouldShowScreens) {
                // The coaching dialog opens automatically when the view model asks for it; the
                // help menu item reaches the same method.
                onCoachButtonClicked()
            }
        })
    }

    fun onCoachButtonClicked() {
        // The trailing lambda records the coaching state as true through passportStateManager;
        // when it runs is decided by CoachingDialogFragment.
        val coach = CoachingDialogFragment(PassportNfcCoachingAdapter()) {
            viewModel.passportStateManager.saveCoachingScreenState(true)
        }
        val ft = supportFragmentManager.beginTransaction()
        coach.show(ft, "passport-nfc-coach")
    }

    fun onSubmitClicked() {
        // Validation must run before updateAllFields and before allFieldsValid is read, because
        // both use its results; errors are painted even when the form is invalid and nothing is
        // launched.
        viewModel.validateAllFields()
        updateAllFields()
        if (viewModel.allFieldsValid) {
            if (viewModel.shouldSkipNfcScan()) {
                // Manual validation uses request code 790, the same code as the GO_TO_VALIDATION
                // path, so both results return here identically.
                startActivityForResult(Intent(this, ValidatePassportActivity::class.java).apply {
                    putExtras(viewModel.buildPassportValidationBundle())
                    putExtra("SHOULD_FORCE_MANUAL_PASSPORT_VALIDATION", true)
                }, 790)
            } else {
                val intent = Intent(this, PassportNfcScanActivity::class.java)
                // The scan screen receives the passport key, traveler and flight data; its result
                // returns under REQUEST_SCAN_CODE.
                intent.putExtra("passport_nfc_key", viewModel.getPassportKey())
                intent.putExtra(TravelerModel.extraKey, viewModel.traveler)
                intent.putExtra(FlightData.getExtraKey(), viewModel.flightData)
                startActivityForResult(intent, REQUEST_SCAN_CODE)
            }
        }
    }

    fun updateAllFields() {
        // For each field, showFieldError decides whether an error is shown, and the style argument
        // is what the field reverts to when it is cleared.
        with (Type.PASSPORT_NUMBER) {
            updateFieldValidation(this, viewModel.showFieldError(this), R.style.PassportDetail_EditText)
        }
        with (Type.PASSPORT_EXPIRY_DATE) {
            updateFieldValidation(this, viewModel.showFieldError(this), R.style.PassportDetail_TextView_Spinner)
        }
        with (Type.PASSENGER_DATE_OF_BIRTH) {
            updateFieldValidation(this, viewModel.showFieldError(this), R.style.PassportDetail_TextView_Spinner)
        }
    }

    fun updateFieldValidation(validatorType: Type, hasError: Boolean, clearErrorStyle: Int) {
        // Neither when expression has an else branch, so a new Type value will not compile until
        // it is mapped to a view here.
        val textInputLayout = when (validatorType) {
            Type.PASSPORT_NUMBER -> binding.nfcInputPassportNumberGroup
            Type.PASSPORT_EXPIRY_DATE -> binding.nfcInputPassportExpirationInGroup
            Type.PASSENGER_DATE_OF_BIRTH -> binding.nfcInputPassportDobInGroup
        }
        val labelView = when (validatorType) {
            Type.PASSPORT_NUMBER -> binding.nfcInputPassportNumberLabel
            Type.PASSPORT_EXPIRY_DATE -> binding.nfcInputPassportExpirationLabel
            Type.PASSENGER_DATE_OF_BIRTH -> binding.nfcInputPassportDobLabel
        }
        if (hasError) {
            // The message is set on both the input group and its label, so the error shows in two
            // places; clearing restores the field's style and the fixed label style.
            textInputLayout.error = viewModel.getValidationErrorMessage(validatorType)
            labelView.asCanError().error = viewModel.getValidationErrorMessage(validatorType)
        } else {
            textInputLayout.clearError(clearErrorStyle)
            labelView.asCanError().clearError(R.style.PassportNfcInput_Label)
        }
    }

    fun hideKeyboard() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.help_menu, menu)
        // The help item is forced visible whatever the menu resource declares.
        menu.findItem(R.id.menu_help).isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_help) {
            onCoachButtonClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view model turns the raw result into a flow decision and also decides whether
        // returning here counts as a fresh screen view for analytics.
        val resultState = viewModel.processOnActivityResults(requestCode, resultCode, data)

        if (viewModel.shouldLogTrackStateEvent(requestCode, resultState)) {
            EventUtils.trackEvent(Event.ScreenView(
                ScreenName.PASSPORT_KEY.screen,
                PassportAnalyticUtils.buildTrackStateObject(
                    ScreenName.PASSPORT_KEY)))
        }

        when (resultState) {
            PassportInputFlowRequest.GO_TO_VALIDATION -> {
                val intent = Intent(this, ValidatePassportActivity::class.java)
                // When data is null, an empty bundle is used so validation still starts, just with
                // no extras.
                intent.putExtras(data?.extras ?: Bundle())
                startActivityForResult(intent, 790)
            }
            PassportInputFlowRequest.POP_BACK_STACK -> {
                // The child's result code and data are passed up unchanged to whoever started this
                // screen.
                setResult(resultCode, data)
                finish()
            }
            PassportInputFlowRequest.CALL_SUPER -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
            else -> {
            }
        }
    }

    override fun onBackPressed() {
        val resultIntent = Intent()
        // The result carries the traveler id, set before finish so the caller receives it; with no
        // traveler, the extra is put as null.
        setResult(Activity.RESULT_CANCELED, resultIntent.putExtra("com.aa.android.extra.traveler.id", viewModel.traveler?.getID()))
        finish()
        super.onBackPressed()
    }

    fun goToPassportVerifyOptions(view: View?) {
        EventUtils.trackEvent(Event.ScreenView(
            Screen.PASSPORT_KEY,
            PassportAnalyticUtils.buildTrackActionObject(PassportAnalyticUtils.EventCategory.DYNAMIC_CONTENT,
                    PassportAnalyticUtils.EventName.NFC_SCAN, PassportAnalyticUtils.EventAction.MORE_OPTIONS,
                PassportAnalyticUtils.ScreenName.NFC_PASSPORT_KEY)))

        // Like the back path, this returns the traveler id, but under the more-options result code
        // instead of RESULT_CANCELED.
        val resultIntent = Intent()
        // RESULT_MORE_OPTIONS is a custom result code, distinct from RESULT_OK (-1) and
        // RESULT_CANCELED (0), so the caller can tell this exit from a plain cancel.
        setResult(PassportStatusViewModel.RESULT_MORE_OPTIONS, resultIntent.putExtra("com.aa.android.extra.traveler.id", viewModel.traveler?.getID()))
        finish()
    }

    companion object {
        /**
         * Identifies results from PassportNfcScanActivity; validation results use 790 instead.
         */
        const val REQUEST_SCAN_CODE = 1
    }
}
