/*
 * Runs a sign-up form whose fields are bound to EnrollmentViewModel through data binding, and
 * sends the user on once enrollment succeeds. onCreate inflates the binding, asks the view model
 * to load its lists, then wires spinner listeners that push each chosen item's apiValue into the
 * view model. LiveData observers turn the loaded lists into spinner adapters, show field errors
 * and server errors, toggle a progress dialog, and react to success. The submit button clears the
 * error views recorded from the last attempt before calling onSubmit, so every submit starts from
 * a clean set of field errors.
 */
package com.aa.android.view

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.DebugLog
import com.aa.android.authentication.UserManager
import com.aa.android.enrollment.R
import com.aa.android.enrollment.databinding.ActivityEnrollmentBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.feature.loyalty.AAFeatureWebSsoLogin
import com.aa.android.model.enums.DatePickerType
import com.aa.android.model.enums.MobileLink
import com.aa.android.nav.NavUtils
import com.aa.android.network.exceptions.AAErrorException
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.MobileLinksManager
import com.aa.android.viewmodel.EnrollmentViewModel
import com.aa.android.widget.AADatePickerDialog
import com.aa.android.widget.DialogProvider
import com.aa.android.widget.adapter.EnrollmentSpinnerAdapter
import com.aa.android.widget.adapter.EnrollmentSpinnerItem
import com.aa.authentication2.sso.SsoUtils
import com.aa.authentication2.sso.store.PkceStore
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import javax.inject.Inject

class EnrollmentActivity : AmericanActivity(), Injectable {

    /**
     * Holds the dialog from the most recent true progress value so the next false value can
     * dismiss it; it is null until progress is first shown.
     */
    private var progressSpinner: Dialog? = null
    private lateinit var enrollmentViewModel: EnrollmentViewModel

    private lateinit var binding: ActivityEnrollmentBinding

    /**
     * Built when the state lists arrive but not attached; the address-country observer attaches
     * one to stateCodeSpinner only for US or CA. Both stay null until their lists are observed.
     */
    private var canadaStatesSpinnerAdapter: EnrollmentSpinnerAdapter? = null
    private var usStatesSpinnerAdapter: EnrollmentSpinnerAdapter? = null

    /**
     * Handed to SsoUtils.launchSsoFlow after a successful enrollment when web SSO login is
     * enabled.
     */
    @Inject
    lateinit var pkceStore: PkceStore

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // finish() only schedules the close, so the setup below still runs for a logged-in user.
        if (UserManager.isLoggedIn) {
            finish()
        }

        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        enrollmentViewModel = ViewModelProvider(this, viewModelFactory)
            .get(EnrollmentViewModel::class.java)

        // Inflated with no parent and no attach, then set as the content view.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_enrollment,
            null,
            false
        )

        binding.viewModel = enrollmentViewModel
        // Needed so LiveData-backed expressions in the layout refresh as values change.
        binding.lifecycleOwner = this

        setContentView(binding.root)

        // Observers are registered after this call; LiveData delivers its latest value when an
        // observer is added, so lists that load first are not missed.
        enrollmentViewModel.retrieveData()

        // Defaults to false when the extra is absent; the success observer uses it to decide
        // whether to set RESULT_OK.
        val enrollFromLogin = intent.getBooleanExtra(
            "com.aa.android.enrollFromLogin",
            false,
        )

        setupListeners()
        setupEnrollmentObservers(enrollFromLogin)
        setupAAdvantageTermsConditionsSpan()
        setupBirthDateField()
    }

    @Suppress("ReturnCount")
    private fun setupListeners() {
        // Errors from the previous attempt are removed first, so only messages produced by this
        // onSubmit remain visible.
        binding.submit.setOnClickListener {
            clearErrorMessages()
            enrollmentViewModel.onSubmit()
        }

        // Each spinner listener below follows the same path: position to adapter item to apiValue,
        // with an empty string sent when no item can be read.
        binding.suffixSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                val selectedItem = getSelectedItem(parent, position)
                enrollmentViewModel.onSuffixSelected(selectedItem?.apiValue ?: "")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // no op
            }
        }
        binding.phoneCountryCodeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    val selectedItem = getSelectedItem(parent, position)
                    enrollmentViewModel.onPhoneCountryCodeSelected(selectedItem?.apiValue ?: "")
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // no op
                }
            }
        binding.countryCodeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    val selectedItem = getSelectedItem(parent, position)
                    enrollmentViewModel.onAddressCountryCodeSelected(selectedItem?.apiValue ?: "")
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // no op
                }
            }

        // When the state adapter is null, no item is selected and this listener is not called, so
        // the last state code sent stays in the view model.
        binding.stateCodeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    val selectedItem = getSelectedItem(parent, position)
                    enrollmentViewModel.onAddressStateCodeSelected(selectedItem?.apiValue ?: "")
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // no op
                }
            }
    }

    @Suppress("UnsafeCast")
    private fun getSelectedItem(parent: AdapterView<*>?, position: Int): EnrollmentSpinnerItem? {
        return try {
            val adapter = parent?.adapter as EnrollmentSpinnerAdapter?
            adapter?.getItem(position)
        } catch (e: Exception) {
            DebugLog.d(TAG, e.message)
            null
        }
    }

    @Suppress("LongMethod")
    private fun setupEnrollmentObservers(enrollFromLogin: Boolean) {
        // Sets each message on its TextInputLayout; ids that resolve to other views or to nothing
        // are skipped. Only the first layout reached in the map's iteration order gets focus.
        enrollmentViewModel
            .fieldErrorMap.observe(
                this,
                Observer { map: Map<Int, String> ->
                    var isFirstFieldDisplayed = true
                    map.forEach { (viewId, msg) ->
                        val view = findViewById<View>(viewId)
                        if (view is TextInputLayout) {
                            view.error = msg
                            if (isFirstFieldDisplayed) {
                                DebugLog.d(TAG, "requesting focus to $view")
                                view.requestFocus()
                                isFirstFieldDisplayed = false
                            }
                        }
                    }
                },
            )

        // Only a true value acts; false is ignored, so nothing happens until success is reported.
        enrollmentViewModel
            .isSuccessfulEnrollment.observe(
                this,
                Observer { isSuccessful: Boolean ->
                    if (isSuccessful) {
                        if (AAFeatureWebSsoLogin.isEnabled()) {
                            SsoUtils.launchSsoFlow(this, pkceStore)
                        } else {
                            startAAdvantageCardActivity(enrollFromLogin)
                        }
                    }
                },
            )

        enrollmentViewModel.enrollmentError.observe(
            this,
            Observer { error -> onEnrollmentError(error) },
        )

        // Each new list replaces the whole adapter, which resets that spinner's selection.
        enrollmentViewModel.countryCodes.observe(
            this,
            Observer { list ->
                val items = list.map { EnrollmentSpinnerItem(it.key, it.value) }

                val adapter = EnrollmentSpinnerAdapter(
                    this,
                    items,
                    getString(R.string.enroll_address_country_region),
                )

                binding.countryCodeSpinner.adapter = adapter
            },
        )

        enrollmentViewModel.phoneCountryCodes.observe(
            this,
            Observer { list ->
                val items = list.map { EnrollmentSpinnerItem(it.key, it.value) }

                val adapter = EnrollmentSpinnerAdapter(
                    this,
                    items,
                    getString(R.string.enroll_phone_country_region_code),
                )

                binding.phoneCountryCodeSpinner.adapter = adapter
            },
        )

        enrollmentViewModel
            .nameSuffixes.observe(
                this,
                Observer { list ->
                    val items = list.map { EnrollmentSpinnerItem(it.key, it.value) }

                    val adapter = EnrollmentSpinnerAdapter(
                        this,
                        listOf(EnrollmentSpinnerItem("None", "")) + items,
                    )

                    binding.suffixSpinner.adapter = adapter
                },
            )

        enrollmentViewModel
            .usStates.observe(
                this,
                Observer { list ->
                    val items = list.map { EnrollmentSpinnerItem(it.key, it.value) }
                    // Stored only; the address-country observer decides when this adapter is
                    // shown.
                    usStatesSpinnerAdapter = EnrollmentSpinnerAdapter(
                        this,
                        items,
                        getString(R.string.enroll_address_state),
                    )
                },
            )

        enrollmentViewModel
            .canadaStates.observe(
                this,
                Observer { list ->
                    val items = list.map { EnrollmentSpinnerItem(it.key, it.value) }
                    canadaStatesSpinnerAdapter = EnrollmentSpinnerAdapter(
                        this,
                        items,
                        getString(R.string.enroll_address_state),
                    )
                },
            )

        // Uppercasing with Locale.ROOT lets "us" or "ca" match. Any other code, or a matching code
        // whose list has not arrived yet, leaves the state spinner with no adapter.
        enrollmentViewModel
            .formData.addressCountryCode.observe(
                this,
                Observer { countryCode: String ->

                    when (countryCode.uppercase(Locale.ROOT)) {
                        "US" -> binding.stateCodeSpinner.adapter = usStatesSpinnerAdapter
                        "CA" -> binding.stateCodeSpinner.adapter = canadaStatesSpinnerAdapter
                        else -> binding.stateCodeSpinner.adapter = null
                    }
                },
            )
        // Each true value opens a new dialog and overwrites the stored reference, so only the
        // latest one is dismissed on false.
        enrollmentViewModel.isEnrollmentInProgress.observe(
            this,
            Observer { isEnrollmentInProgress ->
                if (isEnrollmentInProgress) {
                    progressSpinner = dialogs.showSpinner(R.string.getting_enroll)
                } else {
                    progressSpinner?.dismiss()
                }
            },
        )
    }

    /**
     * Shows a dialog only for two title patterns. A title starting with "Error" gets the localized
     * enrollment error title with the server message. A title containing "Duplicate enrollment" is
     * shown as sent. Any other title, or a null title, shows nothing beyond the debug log.
     */
    private fun onEnrollmentError(e: Throwable) {
        val wrapped = AAErrorException.wrap(e)
        val error = wrapped.aaError
        val title = error.title
        val message = error.message
        DebugLog.d(TAG, "title: %s, message: %s", title, message)
        // The "Error" prefix is checked first, so a title matching both patterns gets the generic
        // title.
        if (title != null && title.startsWith("Error")) {
            dialogs.show(getString(R.string.enrollment_error), message)
        } else if (title != null && title.contains("Duplicate enrollment")) {
            dialogs.show(title, message)
        }
    }

    /**
     * Turns part of the terms text into a link only when the link holder and its URL both exist;
     * otherwise the checkbox shows plain text.
     */
    private fun setupAAdvantageTermsConditionsSpan() {
        val acceptTermsString = SpannableString(resources.getString(R.string.enroll_accept_terms))
        val mobileLinkHolder = MobileLinksManager
            .getMobileLinkHolder(MobileLink.AAD_TERMS_AND_CONDITIONS)
        if (mobileLinkHolder != null) {
            val url = mobileLinkHolder.stringValue
            if (url != null) {
                // Both spans cover indices 15 up to 35 (20 characters) of the resource string.
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
                acceptTermsString.setSpan(StyleSpan(Typeface.NORMAL), 15, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                acceptTermsString.setSpan(
                    URLSpanNoUnderline(url),
                    15,
                    35,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }

        binding.acceptTermsCheckBox.apply {
            this.text = acceptTermsString
            // Without LinkMovementMethod, taps on the URLSpan would not reach its onClick.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    // to avoid showing underline for aadvantage links
    private inner class URLSpanNoUnderline(url: String?) : URLSpan(url) {
        /**
         * super.onClick opens the URL, then the tap is recorded as a user-action event.
         */
        override fun onClick(widget: View) {
            super.onClick(widget)
            EventUtils.trackEvent(Event.UserAction(UserActionType.ENROLL_TERMS_AND_CONDITIONS_CLICKED, null))
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the link color and underline; clearing the underline afterwards keeps
            // the color.
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    private fun setupBirthDateField() {
        binding.birthDateEditText.setOnClickListener {
            // The picker opens on the last chosen date, or today when none is stored.
            val selectedDate = enrollmentViewModel.selectedBirthDate ?: Calendar.getInstance()
            AADatePickerDialog(
                this,
                object : AADatePickerDialog.OnDateSetListener {
                    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
                        // Month is zero-based, as in Calendar, and passes through unchanged:
                        // picking 5 March 1990 stores year 1990, month 2, day 5.
                        enrollmentViewModel.selectedBirthDate = GregorianCalendar(year, month, day)
                    }

                    override fun onCancel(dialog: DialogInterface) {
                        // no-op
                    }
                },
                selectedDate[Calendar.YEAR],
                selectedDate[Calendar.MONTH],
                selectedDate[Calendar.DAY_OF_MONTH],
                DatePickerType.DOB,
                null,
                null,
            ).show()
        }
        // Returning false from onCreateActionMode blocks the text-selection toolbar, so the birth
        // date can only be set through the picker.
        binding.birthDateEditText.customSelectionActionModeCallback =
            object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {}
            }
    }

    private fun clearErrorMessages() {
        // Uses the ids the view model recorded for the last errors; a null list clears nothing.
        // Turning isErrorEnabled off also collapses the error area of each layout.
        enrollmentViewModel.errorViewIdsLastTime.value?.forEach { idToClear ->
            val viewToClear = findViewById<View>(idToClear)
            if (viewToClear is TextInputLayout) {
                viewToClear.error = null
                viewToClear.isErrorEnabled = false
            }
        }
    }

    /**
     * super is not called, so back only leaves after the user confirms, with RESULT_CANCELED;
     * choosing no keeps the form open.
     */
    override fun onBackPressed() {
        dialogs.showYesNoDialog(
            getString(R.string.enroll_cancel_title),
            getString(R.string.enroll_cancel_desc),
            object : DialogProvider.OnYesNoDialogListener {
                override fun onYesClick() {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }

                override fun onNoClick() {}
            },
        )
    }

    /**
     * takes the user to the aadvantage card screen after completion.  @param enrollFromLogin if enrolling from login
     * we need to set the RESULT_OK and finish
     */
    private fun startAAdvantageCardActivity(enrollFromLogin: Boolean) {
        val bundle = Bundle()
        // These flags tell the card screen it was reached from enrollment and whether that
        // enrollment started from login.
        bundle.putBoolean("com.aa.android.enrollment", true)
        bundle.putBoolean("com.aa.android.enrollFromLogin", enrollFromLogin)
        NavUtils.startActivity("com.aa.android.action.aadvantage_card", bundle)
        // RESULT_OK is set only when enrollment started from login; otherwise the result is left
        // unchanged.
        if (enrollFromLogin) {
            setResult(Activity.RESULT_OK)
        }
        // Finishing after the launch keeps the form off the back stack behind the card screen.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, so coming back to this screen from another activity counts as
        // a new view.
        EventUtils.trackEvent(Event.ScreenView(Screen.ENROLL, null))
    }

    companion object {
        /**
         * Class simple name, used as the debug log tag.
         */
        private val TAG: String = EnrollmentActivity::class.java.simpleName
    }
}
