/*
 * A form input that lets the user choose a date, configured from a Component's JSON content. At
 * construction it reads the placeholder, label, assistive text, display format, min/max bounds and
 * disabled dates. It then builds one of two layouts: a dropdown listing every allowed date, used
 * when the range is valid and some dates are disabled, or a tappable text row that opens the
 * platform date dialog. Both layouts store the choice in selectedDate, which feeds value, and both
 * set inputView and errorTextView so the shared state and accessibility helpers work on either
 * one. API errors, missing-input checks and action starts switch the view between error and normal
 * styling.
 */
package com.dradalin.chatsdk.views.cui

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.style.ComponentStyleProperty
import com.dradalin.chatsdk.databinding.AsappInputDatePickerRowBinding
import com.dradalin.chatsdk.databinding.AsappInputDateSpinnerBinding
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.srs.ASAPPInputViewInterface
import com.dradalin.chatsdk.utils.ASAPPDateUtil
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getErrorColor
import com.dradalin.chatsdk.utils.getTextBodyColor
import com.dradalin.chatsdk.utils.getTextHintColor
import com.dradalin.chatsdk.utils.getTextInputBackgroundSelector
import com.dradalin.chatsdk.utils.getTextInputErrorBackground
import com.dradalin.chatsdk.utils.getDropDownBackgroundDrawable
import com.dradalin.chatsdk.utils.isDarkMode
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("ViewConstructor")
internal class ASAPPDateInput(context: Context, val component: Component) :
    ConstraintLayout(context), ASAPPInputViewInterface, ComponentViewInterface, ApiErrorListener,
    ActionStartedListener, MissingInputListener {

    private var placeholder: String? = null
    private var label: String? = null
    private var assistiveText: String? = null
    /**
     * Null when the key is absent or empty, so the formatter is then called with a null format.
     */
    private var selectedDateFormat: String? = null
    private var minDate: Date? = null
    private var maxDate: Date? = null
    /**
     * Entries that fail to parse as ISO dates are dropped rather than kept as nulls.
     */
    private var disabledDates: List<Date>? = null

    private val textColor: Int = context.getTextBodyColor()
    private val hintColor: Int = context.getTextHintColor()

    override val asappId: String?
        get() = component.id

    override val name: String?
        get() = component.name

    /**
     * Formats with the one-argument call and does not pass selectedDateFormat, so the submitted
     * string is not tied to the display format; null until a date is chosen.
     */
    override val value: Any?
        get() = selectedDate?.let { ASAPPDateUtil.getFormattedStringForDateAndFormat(it) }

    override val view: View = this

    /**
     * Assigned by whichever setup method init runs; the state helpers use it for the background
     * and the combined accessibility description.
     */
    private var inputView: View? = null
    private var assistiveTextView: AppCompatTextView? = null
    private var errorTextView: AppCompatTextView? = null
    private var pickerView: View? = null

    private var selectedDate: Date? = null
    /**
     * The value part of the accessibility description: the accessibility label before a choice,
     * then the formatted date text.
     */
    private var valueContentDescription: String? = null

    /**
     * True only when both bounds parsed and min is strictly earlier than max, so equal bounds or a
     * missing bound give false.
     */
    private val validRange: Boolean
        get() {
            val minDate = minDate
            val maxDate = maxDate
            return if (minDate != null && maxDate != null) {
                minDate < maxDate
            } else {
                false
            }
        }

    /**
     * The calendar path only applies min and max, so the list is used when specific dates must be
     * excluded; a valid range with no disabled dates still uses the calendar.
     */
    private val shouldUseList: Boolean
        get() {
            return validRange && !disabledDates.isNullOrEmpty()
        }

    init {
        val content = component.content
        if (content != null) {
            // optString without a default yields an empty string for a missing key, so these
            // fields become blank rather than null; setupTextView then hides the blank views.
            this.placeholder = component.content?.optString("placeholder")
            this.label = component.content?.optString("label", "")
            this.assistiveText = component.content?.optString("assistiveText")
            val selectedDateFormatValue = content.optString("selectedDateFormat")
            this.selectedDateFormat =
                if (selectedDateFormatValue.isEmpty()) null else selectedDateFormatValue
            this.minDate = ASAPPDateUtil.getDateFromISOString(content.optString("minDate"))
            this.maxDate = ASAPPDateUtil.getDateFromISOString(content.optString("maxDate"))
            // A missing array leaves this null; an array whose entries all fail to parse gives an
            // empty list, which shouldUseList treats the same as none.
            this.disabledDates = content.optJSONArray("disabledDates")?.let { jsonArray ->
                ArrayList<Date>().apply {
                    for (i in 0 until jsonArray.length()) {
                        ASAPPDateUtil.getDateFromISOString(jsonArray.getString(i))
                            ?.let { add(it) }
                    }
                }
            }
        }

        // The container is skipped by accessibility services; inputView carries the combined
        // description instead.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        if (shouldUseList) {
            setupSpinnerView()
        } else {
            setupCalendarView()
        }
        // Must run after setup so inputView exists; with no error, the description is label plus
        // value plus assistive text.
        updateContentDescription()
    }

    /**
     * A blank message hides the error text, but the error background is still applied.
     */
    private fun setErrorState(errorString: String) {
        errorTextView?.let {
            it.visibility = if (errorString.isNotBlank()) VISIBLE else GONE
            it.text = errorString
        }

        updateContentDescription(errorString)
        inputView?.background = context.getTextInputErrorBackground()
    }

    private fun setGoodState() {
        errorTextView?.visibility = GONE
        updateContentDescription()
        inputView?.background = context.getTextInputBackgroundSelector()
    }

    @VisibleForTesting
    lateinit var pickerRowBinding: AsappInputDatePickerRowBinding

    @VisibleForTesting
    lateinit var spinnerBinding: AsappInputDateSpinnerBinding

    private fun setupCalendarView() {
        // Inflates the row directly into this layout, which becomes its parent.
        pickerRowBinding = AsappInputDatePickerRowBinding.inflate(LayoutInflater.from(context), this)

        val pickerView = pickerRowBinding.datePickerValue
        val iconView = pickerRowBinding.dateRowPickerIcon

        iconView.setColorFilter(textColor)
        iconView.alpha = ICON_UNSET_OPACITY

        inputView = pickerRowBinding.datePickerValue
        assistiveTextView = pickerRowBinding.datePickerAssistiveText
        errorTextView = pickerRowBinding.datePickerErrorText

        pickerView.background = pickerView.context.getTextInputBackgroundSelector()
        pickerView.setTextColor(textColor)
        pickerView.setHintTextColor(hintColor)
        pickerRowBinding.datePickerLabel.setTextColor(textColor)
        pickerRowBinding.datePickerErrorText.setTextColor(context.getErrorColor())
        pickerRowBinding.datePickerAssistiveText.setTextColor(textColor)

        // Shared by the date listener and the click handler, so reopening the dialog starts on the
        // last picked date; it starts at the current time, and its time-of-day fields carry into
        // selectedDate.
        val calendar = Calendar.getInstance()

        val dateValueListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

            selectedDate = calendar.time

            pickerView.setTextColor(if (selectedDate != null) textColor else hintColor)
            iconView.alpha = if (selectedDate != null) ICON_SET_OPACITY else ICON_UNSET_OPACITY

            // If the formatter returns null, the text falls back to "YYYY-MM-DD".
            val placeholderText =
                selectedDate?.let {
                    ASAPPDateUtil.getFormattedStringForDateAndFormat(
                        it,
                        selectedDateFormat
                    )
                } ?: "yyyy-MM-dd".uppercase(Locale.getDefault())
            // The shown text also becomes the value part of the accessibility description, which
            // setGoodState refreshes.
            valueContentDescription = placeholderText
            pickerView.text = placeholderText
            setGoodState()
        }

        val typeConfig = TextType.findByStringValue(
            component.style.styleStringByType(ComponentStyleProperty.Property.TEXT_TYPE)
        ) ?: TextType.BODY
        // A new dialog is built on each tap, themed light or dark to match the current mode.
        pickerView.setOnClickListener {
            val theme =
                if (context.isDarkMode()) android.R.style.Theme_DeviceDefault_Dialog else android.R.style.Theme_DeviceDefault_Light_Dialog

            DatePickerDialog(
                context,
                theme,
                dateValueListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).apply {
                // Each bound is applied on its own, so a single bound still limits the dialog even
                // when validRange is false.
                this@ASAPPDateInput.minDate?.let { this.datePicker.minDate = it.time }
                this@ASAPPDateInput.maxDate?.let { this.datePicker.maxDate = it.time }
                show()
            }
        }

        val config = ASAPPTextTypeManager.getInstance().getConfigForTextType(context, typeConfig)
        pickerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.fontSize.toFloat())
        // Until a date is picked, the row shows the case-styled placeholder in the hint colour.
        pickerView.setTextColor(hintColor)
        pickerView.typeface = config.typeface
        pickerView.text = placeholder?.let { ASAPPUtil.applyCaseStyle(config.case, it) }
        pickerView.letterSpacing = ASAPPUtil.convertSpToEm(config.letterSpacing)

        pickerRowBinding.datePickerLabel.setupTextView(TextType.BODY_BOLD2, label)
        pickerRowBinding.datePickerAssistiveText.setupTextView(TextType.DETAIL2, assistiveText)
        // Replaced by the formatted date once the user picks one.
        valueContentDescription = component.accessibility?.label
        this.pickerView = pickerView
    }

    private fun setupSpinnerView() {
        spinnerBinding = AsappInputDateSpinnerBinding.inflate(LayoutInflater.from(context), this)

        val spinnerView = spinnerBinding.dateSpinner
        val iconView = spinnerBinding.dateSpinnerIcon

        iconView.setColorFilter(textColor)
        iconView.alpha = ICON_UNSET_OPACITY

        // Index 0 is the placeholder option with no date value; every later option carries its
        // Date.
        val dateOptions = ArrayList<ASAPPSpinnerOption>()

        inputView = spinnerBinding.dateSpinner
        assistiveTextView = spinnerBinding.dateSpinnerAssistiveText
        errorTextView = spinnerBinding.dateSpinnerErrorText

        spinnerBinding.dateLabel.setTextColor(textColor)
        spinnerBinding.dateSpinnerErrorText.setTextColor(context.getErrorColor())
        spinnerBinding.dateSpinnerAssistiveText.setTextColor(textColor)

        val typeConfig = TextType.findByStringValue(
            component.style.styleStringByType(ComponentStyleProperty.Property.TEXT_TYPE)
        ) ?: TextType.BODY
        val config = ASAPPTextTypeManager.getInstance().getConfigForTextType(context, typeConfig)

        val capitalizedPlaceholder =
            ASAPPUtil.applyCaseStyle(
                config.case,
                placeholder
            )
        dateOptions.add(ASAPPSpinnerOption(capitalizedPlaceholder))

        // Allowed dates come from the bounds minus the disabled dates, each labelled in the
        // display format.
        val dateList = ASAPPDateUtil.getDatesInRange(minDate, maxDate, disabledDates).map {
            ASAPPSpinnerOption(
                ASAPPDateUtil.getFormattedStringForDateAndFormat(it, selectedDateFormat),
                it
            )
        }
        dateOptions.addAll(dateList)

        val dateSpinnerAdapter = ASAPPSpinnerListAdapter(
            context,
            dateOptions,
            component.style,
            false,
            true
        )
        spinnerView.adapter = dateSpinnerAdapter
        spinnerView.setPopupBackgroundDrawable(
            context.getDropDownBackgroundDrawable())
        spinnerView.background = ColorDrawable(Color.BLACK)

        spinnerView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Choosing the placeholder entry yields a null selectedDate, so value is null and
                // isValueFilled is false.
                val spinner = spinnerView.adapter.getItem(position) as? ASAPPSpinnerOption
                selectedDate = spinner?.value as? Date
                iconView.alpha = if (selectedDate != null) ICON_SET_OPACITY else ICON_UNSET_OPACITY
                selectedDate?.let {
                    ASAPPDateUtil.getFormattedStringForDateAndFormat(it, selectedDateFormat)
                        ?.let { formattedTimeString ->
                            valueContentDescription = formattedTimeString
                            setGoodState()
                            // Returns from onItemSelected, skipping the accessibility-label
                            // fallback below.
                            return
                        }
                }
                // Reached for the placeholder entry, or when formatting the date returns null.
                valueContentDescription = component.accessibility?.label
                setGoodState()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        spinnerBinding.dateLabel.setupTextView(TextType.BODY_BOLD2, label)
        spinnerBinding.dateSpinnerAssistiveText.setupTextView(TextType.DETAIL2, assistiveText)
        valueContentDescription = component.accessibility?.label

        this.pickerView = spinnerView
    }

    /**
     * Null or blank text hides the view and leaves its text as it was; otherwise the text is
     * case-styled for the given type and shown.
     */
    private fun AppCompatTextView.setupTextView(
        textType: TextType,
        text: String?,
    ) {
        val isTextEmpty = text.isNullOrBlank()
        if (!isTextEmpty) {
            val config = ASAPPTextTypeManager.getInstance().getConfigForTextType(context, textType)
            this.text = ASAPPUtil.applyCaseStyle(config.case, text)
        }
        this.visibility = if (isTextEmpty) GONE else VISIBLE
    }

    /**
     * Builds a sentence-style description, for example label "Start", value "Friday" and error
     * "Required" give "Start. Friday. Required."; the assistive text is appended the same way.
     */
    private fun updateContentDescription(errorString: String? = null) {
        val textLabelDescription =
            (label?.takeIf { it.isNotBlank() }?.let { "$it." }).orEmpty()
        val textValueDescription =
            valueContentDescription?.let { " $it." }.orEmpty()
        val textErrorDescription =
            errorString.takeIf { !it.isNullOrBlank() }?.let { " $it." }
                .orEmpty()
        val thisAssistiveTextDescription =
            assistiveText?.takeIf { it.isNotBlank() }?.let { " $it." }.orEmpty()

        val updatedDescription =
            textLabelDescription + textValueDescription + textErrorDescription + thisAssistiveTextDescription

        inputView?.run {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            contentDescription = updatedDescription
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    override fun onApiError(event: ApiRequestErrorChatRepositoryEvent) {
        // Errors are keyed by this input's name; if no entry matches, any earlier error styling is
        // cleared.
        val inputError = event.apiError?.invalidInputs?.get(name)
        if (inputError == null) {
            setGoodState()
        } else {
            setErrorState(inputError)
        }
    }

    override fun reactToMissingInput() {
        // Only required inputs are flagged; an optional empty input keeps its current state.
        if (component.isRequired && !isValueFilled()) {
            setErrorState(context.getString(R.string.asapp_form_required_field))
        }
    }

    /**
     * True only when value is a non-empty string.
     */
    override fun isValueFilled(): Boolean = (value as? String)?.isNotEmpty() ?: false

    /**
     * Starting any action clears the error styling.
     */
    override fun onCUIActionStarted(action: ASAPPAction) {
        setGoodState()
    }

    companion object {
        /**
         * Icon opacity once a date is chosen, versus the dimmed opacity before that.
         */
        private const val ICON_SET_OPACITY = 1f
        private const val ICON_UNSET_OPACITY = .5f
    }
}
