/*
 * Collects a lap infant's first name, last name and date of birth and passes them to
 * SSRAddLapInfantViewModel to add. onCreate copies the intent extras into the view model, starts
 * the eligibility and regex requests, then attaches observers and listeners. The observers show
 * popups or a progress dialog, reveal the form and store the name patterns. Typing checks a field
 * without showing errors. Continue forces every check and, only if all pass, stores the names and
 * calls addLapInfant. A popup button URL containing "FlightCard", or any child activity returning
 * RESULT_OK, ends the screen with RESULT_OK.
 */
package com.aa.android.ssr

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.SsrAddLapInfantBinding
import com.aa.android.model.enums.DatePickerType
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.validateField
import com.aa.android.util.validateFieldSpecialCharacters
import com.aa.android.webview.WebViewActivity
import com.aa.android.widget.AADatePickerDialog
import com.aa.android.widget.multimessage.view.MultiMessageDialog
import com.aa.util2.data.RegexDefault
import com.aa.util2.data.RegexUtil
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import java.util.Locale
import kotlin.text.Regex
import org.joda.time.DateTime

@Suppress("TooManyFunctions")
class SSRAddLapInfantActivity : AmericanActivity(), Injectable {
    private lateinit var binding: SsrAddLapInfantBinding
    /**
     * Not private, and parseExtras writes into it, so parseExtras can only run after this is
     * assigned in onCreate.
     */
    lateinit var viewModel: SSRAddLapInfantViewModel
    /**
     * Stays null until the regex LiveData emits; while null, the name fields skip the
     * special-character check even on Continue.
     */
    private var lastNameRegex: Regex? = null
    private var firstNameRegex: Regex? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.ssr_add_lap_infant, null, false)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory)[SSRAddLapInfantViewModel::class.java]
        // Must come after the view model is created, because parseExtras writes straight into its
        // LiveData.
        intent.extras?.let {
            parseExtras(it)
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Both requests start before the observers attach; this still works because LiveData hands
        // the latest value to an observer once it becomes active.
        viewModel.getLapInfantEligibility()
        viewModel.retrieveRegex()
        setupObservers()
        setupListeners()
    }

    private fun setupObservers() {
        // A fresh transaction is begun on every emission, and a null model shows nothing.
        viewModel.lapInfantPopupModel.observe(this) { popupModel ->
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            popupModel?.let {
                MultiMessageDialog.createAndShowDialog(
                    fragmentTransaction,
                    it,
                    "ssr-lap-infant-dialog"
                )
            }
        }

        viewModel.lapInfantPopupCtaButtonTappedUrl.observe(this) { url ->
            url?.let { showNativeFlow(it) }
        }

        viewModel.loadingDialogVisibility.observe(this) { show ->
            if (show) {
                dialogs.showProgressDialog(this, getString(R.string.loading))
            } else {
                dialogs.dismissProgressDialog(this)
            }
        }

        // The form stays hidden until a true value arrives; a later false does not hide it again.
        viewModel.displayScreen.observe(this) {
            if (it) {
                binding.addLapInfantLayout.visibility = View.VISIBLE
            }
        }

        viewModel.regex.observe(this) { serviceRegex ->
            firstNameRegex = RegexUtil.regexOrDefault(serviceRegex, RegexDefault.FIRST_NAME).toRegex()
            lastNameRegex = RegexUtil.regexOrDefault(serviceRegex, RegexDefault.LAST_NAME).toRegex()
        }
    }

    private fun setupListeners() {
        with(binding) {
            dobLayout.setOnClickListener { onLapInfantDobClick() }
            dobField.setOnClickListener { onLapInfantDobClick() }
            // Typing passes forceError false and no regex, so styling always returns to neutral,
            // which clears any error shown by Continue as soon as the user edits.
            firstNameField.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    validate(firstNameField, firstNameLayout, false, firstNameTitle, firstNameErrorIcon)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
            lastNameField.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    validate(lastNameField, lastNameLayout, false, lastNameTitle, lastNameErrorIcon)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
            // Also fires when onDateSet writes the formatted date into this field.
            dobField.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    validate(dobField, dobLayout, false, dobTitle, dobErrorIcon)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
            url.setOnClickListener { onUrlClick() }
            continueButton.setOnClickListener { onContinueClick() }
        }
    }

    /**
     * Uses the URL of the first review-modal button. Nothing opens if any value in the chain is
     * null or there is no button.
     */
    private fun onUrlClick() {
        // Uses the URL of the first review-modal button. Nothing opens if any value in the chain
        // is null or there is no button.
        viewModel.lapInfantEligibilityDetails.value?.reviewModal?.buttons?.firstOrNull()?.url?.let {
            showWebView(it)
        }
    }

    /**
     * The names are stored only on an infant that already exists, and only the date picker creates
     * one.
     */
    private fun onContinueClick() {
        if (validateForm()) {
            viewModel.infant.value?.updateName(
                binding.firstNameField.text.toString(),
                binding.lastNameField.text.toString()
            )
            viewModel.addLapInfant()
        }
    }

    /**
     * With no calendar dates the tap does nothing. The picker opens at its first value, and the
     * pair is also passed as the range.
     */
    private fun onLapInfantDobClick() {
        // With no calendar dates the tap does nothing. The picker opens at its first value, and
        // the pair is also passed as the range.
        viewModel.getCalendarDates()?.let {
            hideKeyboard()
            showDatePickerDialog(object : AADatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                    viewModel.infant.value?.apply {
                        updateDob(month, dayOfMonth, year)
                    } ?: run {
                        viewModel.infant.value = SSRAddLapInfantViewModel.Infant(
                            "",
                            "",
                            month,
                            dayOfMonth,
                            year
                        )
                    }
                    // Fills the date field from the view model's formatted string, or clears it if
                    // there is no infant, so the field's validation reflects the stored date.
                    binding.dobField.setText(viewModel.infant.value?.displayDobString ?: "", TextView.BufferType.EDITABLE)
                }

                override fun onCancel(dialog: DialogInterface?) {}
            }, DatePickerType.SSR_LAP_INFANT_DOB, DateTime(it.first), it)
        }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun showDatePickerDialog(
        onDateSetListener: AADatePickerDialog.OnDateSetListener,
        type: DatePickerType,
        startDate: DateTime?,
        dateRange: Pair<Long, Long>
    ) {
        // Falls back to the current time when no start date is given.
        val selectedDate = startDate ?: DateTime.now()
        val calendar = selectedDate.toCalendar(Locale.US)
        // Calendar.MONTH is zero-based, for example March gives 2, and that value is what the
        // picker receives.
        AADatePickerDialog(
            this,
            onDateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            type,
            dateRange.first,
            dateRange.second
        ).show()
    }

    private fun showNativeFlow(url: String) {
        // For example, a URL such as ".../FlightCard?x=1" closes this screen with RESULT_OK; any
        // other URL does nothing.
        if (url.contains("FlightCard")) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun showWebView(uri: String) {
        startActivity(
            WebViewActivity.IntentBuilder(this)
                .setURI(uri)
                .build()
        )
    }

    /**
     * The field is valid only if validateField passes and, when a regex is given, the
     * special-character check passes too. Worked case: forceError true and an empty name make the
     * condition false, so the title turns afterburner and the icon shows. With forceError false
     * the styling is neutral whatever the result.
     */
    private fun validate(field: EditText, layout: TextInputLayout, forceError: Boolean, title: AppCompatTextView, icon: ImageView, fieldRegex: Regex? = null): Boolean {
        val validity = validateField(field, layout, forceError)
        val specialCharactersValidity = if (fieldRegex != null) {
            validateFieldSpecialCharacters(field, layout, forceError, fieldRegex)
        } else {
            true
        }
        // error styling is only shown when the check is forced
        if (validity && specialCharactersValidity || !forceError) {
            title.setTextColor(ContextCompat.getColor(this, R.color.american_blue_gray))
            icon.visibility = View.GONE
        } else {
            title.setTextColor(ContextCompat.getColor(this, R.color.american_afterburner))
            icon.visibility = View.VISIBLE
        }
        // The result is returned even when forceError is false, though the typing watchers ignore
        // it.
        return validity && specialCharactersValidity
    }

    @Suppress("ReturnCount")
    private fun validateForm(): Boolean {
        // Text made only of whitespace, such as "  ", is replaced with "" so the forced check sees
        // an empty field. This setText also fires the watcher, which resets the styling first.
        if (binding.firstNameField.text.isNullOrBlank()) {
            binding.firstNameField.setText("")
        }
        if (binding.lastNameField.text.isNullOrBlank()) {
            binding.lastNameField.setText("")
        }
        // Each result goes into its own value, so all three checks run and every invalid field
        // shows its error at once, not just the first.
        val firstNameValidator = validate(binding.firstNameField, binding.firstNameLayout, true, binding.firstNameTitle, binding.firstNameErrorIcon, firstNameRegex)
        val lastNameValidator = validate(binding.lastNameField, binding.lastNameLayout, true, binding.lastNameTitle, binding.lastNameErrorIcon, lastNameRegex)
        val dobValidator = validate(binding.dobField, binding.dobLayout, true, binding.dobTitle, binding.dobErrorIcon)
        return firstNameValidator && lastNameValidator && dobValidator
    }

    /**
     * Any RESULT_OK finishes this screen with RESULT_OK, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Missing keys give null strings, 0 for the slice index and false for multipax, following
     * Bundle's defaults.
     */
    fun parseExtras(extras: Bundle) {
        viewModel.passengerName.value = extras.getString("com.aa.android.fullName")
        viewModel.recordLocator.value = extras.getString("com.aa.android.pnr")
        viewModel.travelerId.value = extras.getString("com.aa.android.extra.traveler.id")
        viewModel.sliceIndex.value = extras.getInt("com.aa.android.slice")
        viewModel.multipax.value = extras.getBoolean("com.aa.android.multiple_passengers")
        viewModel.setRequestedTravelerId(extras.getString("com.aa.android.extra.requested_traveler.id"))
    }
}
